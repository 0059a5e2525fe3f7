// Part of the backend stand-in: the paths of the app's start (update check, launch page, guide,
// tab bar, view type, popups, clipboard search, push read receipts).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.State.str;

final class StartRoutes {

    private static final Pattern ITEM_ID = Pattern.compile("[?&](?:id|itemId|goods_id)=(\\d+)");

    private final State state;
    private final JsonObject start;

    StartRoutes(State state) {
        this.state = state;
        this.start = state.seed.getAsJsonObject("start");
    }

    void register(Map<String, BackendServer.Route> routes) {
        routes.put("/api/operationserver/appIndex/checkUpdate", this::checkUpdate);
        routes.put("/api/operationserver/guide/init", c -> start.get("launch"));
        routes.put("/api/operationserver/guide/guide", c -> start.get("guide"));
        routes.put("/api/operationserver/appMine/tabBar", c -> start.get("tabBar"));
        routes.put("/api/operationserver/bus/reslove", this::viewType);
        routes.put("/api/operationserver/dialog/getDialog", this::dialogs);
        routes.put("/api/operationserver/noLogin/getAppPopupInfo", this::guestPopup);
        routes.put("/api/operationserver/search/smartSearch/v3", this::smartSearch);
        routes.put("/api/operationserver/app/msg/read", this::readReceipt);
    }

    /** needUpdate "1" when the app's version is below the latest; upgradeFlag for the channels the seed names. */
    private Object checkUpdate(Call c) {
        JsonObject app = start.getAsJsonObject("app");
        String latest = str(app, "latestVersion");
        JsonObject out = new JsonObject();
        out.addProperty("appVersion", latest);
        out.addProperty("needUpdate", compareVersions(c.param("appVersion"), latest) < 0 ? "1" : "0");
        out.addProperty("updateNote", str(app, "updateNote"));
        out.addProperty("updateUrl", str(app, "updateUrl"));
        boolean reduced = false;
        for (JsonElement ch : app.getAsJsonArray("reducedChannels")) {
            reduced |= ch.getAsString().equalsIgnoreCase(c.param("channel"));
        }
        out.addProperty("upgradeFlag", reduced);
        return out;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object viewType(Call c) {
        JsonObject out = new JsonObject();
        String type = c.user == null ? "" : str(c.user, "viewType");
        out.addProperty("viewType", type.isEmpty() ? "A" : type);
        return out;
    }

    /** The open popups of the page type asked for that the user's stored records don't mark as shown today. */
    private Object dialogs(Call c) throws ApiError {
        c.requireUser();
        String pageType = c.param("popupPageType");
        String shown = c.param("popupInfoList");
        JsonArray out = new JsonArray();
        for (JsonElement e : start.getAsJsonArray("popups")) {
            JsonObject p = e.getAsJsonObject();
            boolean onceADay = "2".equals(str(p, "popupFrequencyType"));
            boolean seenToday = onceADay && c.param("date").equals(java.time.LocalDate.now().format(State.DAY))
                    && shown.contains("\"popupId\":" + str(p, "popupId"));
            if (str(p, "popupPageType").equals(pageType) && p.get("isOpen").getAsBoolean() && !seenToday) {
                out.add(p);
            }
        }
        return out;
    }

    private Object guestPopup(Call c) {
        JsonObject popups = start.getAsJsonObject("guestPopups");
        JsonElement p = popups.get(c.param("popupType"));
        return p != null ? p : popups.get("default");
    }

    /** A pasted text: an activity link, a link or title that names a known item, or nothing found. */
    private Object smartSearch(Call c) {
        String word = c.param("word");
        JsonObject out = new JsonObject();
        boolean activity = false;
        for (JsonElement host : start.getAsJsonArray("activityHosts")) {
            activity |= word.contains(host.getAsString());
        }
        JsonObject product = null;
        Matcher m = ITEM_ID.matcher(word);
        if (m.find()) {
            product = state.goods(m.group(1));
        }
        for (JsonObject g : state.goods) {
            if (product == null && word.length() >= 4 && (str(g, "title").contains(word) || word.contains(str(g, "title")))) {
                product = g;
            }
        }
        out.addProperty("isActivity", activity);
        out.addProperty("hasProduct", product != null);
        if (product != null) out.add("product", product);
        return out;
    }

    private Object readReceipt(Call c) throws ApiError {
        state.readBy(c.requireUser()).add(c.param("msgId"));
        return true;
    }
}
