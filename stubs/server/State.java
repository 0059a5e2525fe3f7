// Part of the backend stand-in: the in-memory state of one server, loaded from seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Records are Gson objects as the seed gives them. A seed text of the form "@-N HH:mm:ss" ("@+N …") is a time
 * N days before (after) today and is turned into "yyyy-MM-dd HH:mm:ss" on load, so "today" and "this
 * month" always have data.
 */
final class State {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** The whole seed, for the route classes that keep their data under a key of their own. */
    final JsonObject seed;
    final JsonObject configs;
    final List<JsonObject> platforms;
    final List<JsonObject> categories;
    final JsonArray hotWords;
    final List<JsonObject> goods;
    final List<JsonObject> cards;
    final Map<String, JsonObject> users = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final List<JsonObject> orders;
    final List<JsonObject> withdrawals;
    final List<JsonObject> messages;
    final List<JsonObject> notices;
    final List<JsonObject> payments = new ArrayList<>();
    /**
     * Privilege orders (card coupons, top-ups) of all users, from the seed's "priv"."orders": status 0 unpaid,
     * 6 paid, 15 closed by hand, 18 closed on timeout ({@link PrivRoutes#status} closes overdue ones).
     */
    final List<JsonObject> privilegeOrders;
    /**
     * The coupons users hold, from "priv"."userCoupons": {userCouponId, userId, couponId (of "priv"."coupons"),
     * status 0 unused / 1 used, receiveTime, orderId of the unpaid order that holds it or ""}.
     */
    final List<JsonObject> userCoupons;
    /**
     * The SMS codes sent (userserver/user/findVcode) by phone + "/" + type, in sending order: {"code", "sentAt"
     * (epoch ms), "verified" once checked}; LoginRoutes.checkCode / useCode check and use them.
     */
    final Map<String, JsonObject> smsCodes = new LinkedHashMap<>();
    /** Ids of the messages and notices each user (by id) has read. */
    final Map<String, Set<String>> read = new HashMap<>();

    private State(JsonObject seed) {
        resolveDates(seed);
        this.seed = seed;
        configs = seed.getAsJsonObject("configs");
        platforms = list(seed, "platforms");
        categories = list(seed, "categories");
        hotWords = seed.getAsJsonArray("hotWords");
        goods = list(seed, "goods");
        cards = list(seed, "cards");
        for (JsonObject u : list(seed, "users")) {
            users.put(str(u, "id"), u);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tokens").entrySet()) {
            tokens.put(e.getKey(), e.getValue().getAsString());
        }
        orders = list(seed, "orders");
        withdrawals = list(seed, "withdrawals");
        messages = list(seed, "messages");
        notices = list(seed, "notices");
        privilegeOrders = list(seed.getAsJsonObject("priv"), "orders");
        userCoupons = list(seed.getAsJsonObject("priv"), "userCoupons");
    }

    /** Reads the seed from the system property server.seed, else stubs/server/seed.json, else the class path. */
    static State load() {
        try {
            String prop = System.getProperty("server.seed");
            Path file = prop != null ? Path.of(prop) : Path.of("stubs", "server", "seed.json");
            String text = new String(read(file, "seed.json"), StandardCharsets.UTF_8);
            return new State(JsonParser.parseString(text).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The file, else /server/NAME on the class path. */
    static byte[] read(Path file, String name) throws IOException {
        if (Files.exists(file)) {
            return Files.readAllBytes(file);
        }
        try (InputStream in = State.class.getResourceAsStream("/server/" + name)) {
            if (in == null) {
                throw new IOException(name + " not found (" + file.toAbsolutePath() + ", class path /server/" + name + ")");
            }
            return in.readAllBytes();
        }
    }

    JsonObject userOf(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    JsonObject goods(String itemId) {
        for (JsonObject g : goods) {
            if (str(g, "itemId").equals(itemId)) {
                return g;
            }
        }
        return null;
    }

    Set<String> readBy(JsonObject user) {
        return read.computeIfAbsent(str(user, "id"), k -> new HashSet<>());
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** The user's member level, 0 when it isn't a number. */
    static int level(JsonObject user) {
        try {
            return Integer.parseInt(str(user, "level"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static BigDecimal money(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The day part of a "yyyy-MM-dd HH:mm:ss" time. */
    static LocalDate day(String time) {
        return LocalDate.parse(time.substring(0, 10), DAY);
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static void resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().matches("@[-+]\\d+ .*")) {
                    String[] parts = v.getAsString().substring(1).split(" ");
                    String day = LocalDate.now().plusDays(Integer.parseInt(parts[0])).format(DAY);
                    entry.setValue(new JsonPrimitive(day + " " + parts[1]));
                } else {
                    resolveDates(v);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) {
                resolveDates(v);
            }
        }
    }
}
