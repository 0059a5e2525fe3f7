// Part of the backend stand-in: the paths of the home page, search, goods detail, seckill, zero purchase,
// link conversion and the scratch red packets.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.State.level;
import static server.State.money;
import static server.State.str;

/**
 * The seed key "home" holds the page configs, themes, comments, shop pages, upgrade rules, seckill
 * sessions and products, zero-purchase items and the red packets. Goods are the shared
 * {@link State#goods}; a seckill product names its item. The users a seckill product reminds are kept
 * in its own record ("remindUserIds"), so every reader of the seed sees them; claims and marks are
 * records of this class.
 */
final class HomeRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern LINK = Pattern.compile("https?://[^\\s，。；、\"'<>]+");
    private static final Pattern LINK_ITEM = Pattern.compile("(?:[?&](?:id|itemId|goods_id|sku)=|/)(\\d{5,})(?:\\.html)?(?:[&#/]|$)");

    private final State state;
    private final JsonObject home;
    private final List<JsonObject> burialPoints = new ArrayList<>();
    /** Zero-purchase marks by user id: {itemId, createTime}. */
    private final Map<String, JsonObject> zeroMarks = new HashMap<>();
    /** Red packet claims: {userId, redPacketId, chanceDate, amount, createTime}. */
    private final List<JsonObject> claims = new ArrayList<>();

    HomeRoutes(State state) {
        this.state = state;
        this.home = state.seed.getAsJsonObject("home");
    }

    void register(Map<String, BackendServer.Route> routes) {
        routes.put("/api/operationserver/appIndex/getAppIndexConfig", c -> indexConfig());
        routes.put("/api/operationserver/appIndex/getAppActivityConfig", c -> activityConfig());
        routes.put("/api/operationserver/appIndex/getIndexSearch", c -> indexSearch());
        routes.put("/api/operationserver/goodsBurialPoint/addGoodsBurialPoint", this::burialPoint);
        routes.put("/api/productserver/app/productTheme/getThemeProductListByThemeId", this::themeGoods);
        routes.put("/api/productserver/app/productTheme/getThemeBanner", this::themeBanner);
        routes.put("/api/productserver/common/cps/searchSuggest", this::suggest);
        routes.put("/api/productserver/common/cps/getProductDetails", this::details);
        routes.put("/api/productserver/product/getComment", this::comments);
        routes.put("/api/productserver/product/getShopH5", this::shopPage);
        routes.put("/api/userserver/user/app/findUpgradeInfo", c -> upgradeInfo(c.requireUser()));
        routes.put("/api/operationserver/seckill/product/details", c -> seckillView(seckill(c.param("id")), c.user));
        routes.put("/api/operationserver/seckill/user/add", this::remind);
        routes.put("/api/operationserver/seckill/user/page", this::winners);
        routes.put("/api/productserver/zeroPurchaseProduct/orderProduct", this::zeroPurchase);
        routes.put("/api/operationserver/turnChain/turnChainLink/v5", this::convertLinks);
        routes.put("/api/operationserver/redPacketManager/getRedPacketPageV3", this::redPackets);
        routes.put("/api/operationserver/redPacketManager/obtainV2", this::obtainRedPacket);
    }

    // ---- home page: index config, activity modules, themes

    private JsonObject indexConfig() {
        JsonObject out = home.getAsJsonObject("index").deepCopy();
        out.add("bannerList", live(out.getAsJsonArray("bannerList")));
        return out;
    }

    /**
     * The seed's modules; goods floors (type "3" allowance, "4" free buy) get their floorList from their
     * itemIds, and the notice bar (modelType 15) lists the newest notices.
     */
    private JsonObject activityConfig() {
        JsonArray modules = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("activity")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            if (m.has("appFloorList")) {
                for (JsonElement f : m.getAsJsonArray("appFloorList")) {
                    JsonObject floor = f.getAsJsonObject();
                    if (floor.has("itemIds")) {
                        floor.add("floorList", floorGoods(floor));
                        floor.remove("itemIds");
                        floor.remove("itemRoute");
                    }
                }
            }
            if (m.get("modelType").getAsInt() == 15) {
                JsonArray bar = new JsonArray();
                for (JsonObject n : newest(state.notices)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", str(n, "id"));
                    item.addProperty("name", str(n, "title"));
                    item.addProperty("imgUrl", str(n, "imgUrl"));
                    item.addProperty("redirectTarget", str(n, "routeUrl"));
                    bar.add(item);
                }
                m.add("barList", bar);
            }
            modules.add(m);
        }
        JsonObject out = new JsonObject();
        out.add("activityList", modules);
        return out;
    }

    private JsonArray floorGoods(JsonObject floor) {
        boolean free = "4".equals(str(floor, "type"));
        JsonArray out = new JsonArray();
        for (JsonElement id : floor.getAsJsonArray("itemIds")) {
            JsonObject g = state.goods(id.getAsString());
            if (g != null) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(g, "itemId"));
                item.addProperty("name", str(g, "title"));
                item.addProperty("imgUrl", str(g, "pictUrl"));
                item.addProperty("redirectTarget", str(floor, "itemRoute"));
                item.addProperty("price", free ? "0.00" : str(g, "price"));
                item.addProperty("origPrice", str(g, "origPrice"));
                out.add(item);
            }
        }
        return out;
    }

    /** The theme's goods ("terrace": of that platform only), sorted like the goods lists, as {list, total, isLastPage}. */
    private Object themeGoods(Call c) throws ApiError {
        JsonObject theme = theme(c.param("themeId"));
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement id : theme.getAsJsonArray("itemIds")) {
            JsonObject g = state.goods(id.getAsString());
            if (g != null && (c.param("terrace").isEmpty() || c.param("terrace").equals(str(g, "platform")))) {
                goods.add(g);
            }
        }
        sort(goods, c);
        JsonObject out = c.paged("list", goods);
        out.addProperty("isLastPage", Math.max(1, c.intParam("page", 1)) * Math.max(1, c.intParam("size", 10)) >= goods.size());
        return out;
    }

    private Object themeBanner(Call c) throws ApiError {
        JsonObject out = new JsonObject();
        out.addProperty("bannerUrl", str(theme(c.param("themeId")), "bannerUrl"));
        return out;
    }

    private JsonObject theme(String id) throws ApiError {
        for (JsonElement e : home.getAsJsonArray("themes")) {
            if (str(e.getAsJsonObject(), "themeId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("600001", "专题活动已结束");
    }

    private Object burialPoint(Call c) {
        JsonObject p = new JsonObject();
        p.addProperty("userId", c.user != null ? str(c.user, "id") : c.param("userId"));
        for (String key : new String[]{"sourceType", "sourceId", "indexType", "stayTimes", "businessName"}) {
            p.addProperty(key, c.param(key));
        }
        p.addProperty("createTime", LocalDateTime.now().format(TIME));
        burialPoints.add(p);
        return true;
    }

    // ---- search

    /** The shared hot words (the first three flagged hot), the search banners and the ranking. */
    private JsonObject indexSearch() {
        JsonObject search = home.getAsJsonObject("search");
        JsonArray hot = new JsonArray(), words = new JsonArray();
        for (int i = 0; i < state.hotWords.size(); i++) {
            (i < 3 ? hot : words).add(state.hotWords.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("hotWords", hot);
        out.add("words", words);
        out.add("banners", live(search.getAsJsonArray("banners")));
        out.add("searchBanners", live(search.getAsJsonArray("searchBanners")));
        out.add("hotSearch", search.get("hotSearch"));
        return out;
    }

    /** Up to 10 hot words and goods titles that contain "kw". */
    private Object suggest(Call c) {
        String kw = c.param("kw").toLowerCase(Locale.ROOT);
        Set<String> found = new LinkedHashSet<>();
        for (JsonElement w : state.hotWords) {
            if (w.getAsString().toLowerCase(Locale.ROOT).contains(kw)) {
                found.add(w.getAsString());
            }
        }
        for (JsonObject g : state.goods) {
            if (str(g, "title").toLowerCase(Locale.ROOT).contains(kw)) {
                found.add(str(g, "title"));
            }
        }
        JsonArray list = new JsonArray();
        for (String w : found) {
            if (!kw.isEmpty() && list.size() < 10) {
                JsonObject o = new JsonObject();
                o.addProperty("keyWords", w);
                list.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.add("searchSuggestList", list);
        return out;
    }

    // ---- goods detail: the item, its comments, its shop, the upgrade rules

    private Object details(Call c) throws ApiError {
        JsonObject g = state.goods(c.param("itemId"));
        if (g == null || !c.param("platform").isEmpty() && !c.param("platform").equals(str(g, "platform"))) {
            throw new ApiError("400002", "该商品已售罄");
        }
        return g;
    }

    /** The item's comments, newest first, and their tags counted. */
    private Object comments(Call c) {
        JsonElement seeded = home.getAsJsonObject("comments").get(c.param("goodsId"));
        List<JsonObject> list = new ArrayList<>();
        Map<String, Integer> tags = new LinkedHashMap<>();
        if (seeded != null) {
            for (JsonElement e : seeded.getAsJsonArray()) {
                JsonObject comment = e.getAsJsonObject().deepCopy();
                for (JsonElement t : comment.getAsJsonArray("tags")) {
                    tags.merge(t.getAsString(), 1, Integer::sum);
                }
                comment.remove("tags");
                if (!comment.has("images")) {
                    comment.add("images", new JsonArray());
                }
                list.add(comment);
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "commentDate")).reversed());
        JsonArray tagList = new JsonArray();
        tags.forEach((tag, count) -> {
            JsonObject t = new JsonObject();
            t.addProperty("tag", tag);
            t.addProperty("count", String.valueOf(count));
            tagList.add(t);
        });
        JsonArray commentList = new JsonArray();
        list.forEach(commentList::add);
        JsonObject out = new JsonObject();
        out.addProperty("commentCount", String.valueOf(list.size()));
        out.add("commentList", commentList);
        out.add("tagList", tagList);
        return out;
    }

    /** The shop page of a shop that lists goods on the platform. */
    private Object shopPage(Call c) throws ApiError {
        String platform = c.param("platform");
        JsonElement base = home.getAsJsonObject("shopUrls").get(platform);
        if (base == null) {
            throw new ApiError("400006", "该平台暂不支持进店");
        }
        for (JsonObject g : state.goods) {
            if (str(g, "shopId").equals(c.param("shopId")) && str(g, "platform").equals(platform)) {
                JsonObject out = new JsonObject();
                out.addProperty("shopUrl", base.getAsString() + c.param("shopId"));
                return out;
            }
        }
        throw new ApiError("400005", "店铺不存在");
    }

    /**
     * The user's progress towards the next level (rules of the seed by level; level "0" uses "1"'s):
     * paid direct invitees, level-2 direct invitees, paid members of the two-level team, and the
     * settled commission of own and direct invitees' orders.
     */
    private JsonObject upgradeInfo(JsonObject user) {
        String id = str(user, "id");
        int black = 0, golden = 0, teamBlack = 0;
        for (JsonObject u : state.users.values()) {
            JsonObject inviter = state.users.get(str(u, "inviterId"));
            boolean direct = inviter == user;
            boolean team = direct || inviter != null && str(inviter, "inviterId").equals(id);
            boolean paid = str(u, "payFlag").equals("1");
            black += direct && paid ? 1 : 0;
            golden += direct && level(u) >= 2 ? 1 : 0;
            teamBlack += team && paid ? 1 : 0;
        }
        BigDecimal settled = BigDecimal.ZERO;
        for (JsonObject o : state.orders) {
            JsonObject buyer = state.users.get(str(o, "userId"));
            if (buyer != null && str(o, "settlementStatus").equals("1")) {
                if (buyer == user) {
                    settled = settled.add(State.money(o, "commissionFee"));
                } else if (str(buyer, "inviterId").equals(id)) {
                    settled = settled.add(State.money(o, "teamCommission"));
                }
            }
        }
        JsonObject rules = home.getAsJsonObject("upgradeRules");
        JsonObject rule = rules.getAsJsonObject(String.valueOf(Math.max(1, level(user))));
        JsonObject out = new JsonObject();
        out.addProperty("blackCardNum", String.valueOf(black));
        out.addProperty("goldenCardNum", String.valueOf(golden));
        out.addProperty("teamBlackCardNum", String.valueOf(teamBlack));
        out.addProperty("commissionFee", money(settled));
        for (String key : new String[]{"blackCardNumRule", "goldenCardNumRule", "teamBlackCardNumRule", "commissionFeeRule"}) {
            out.addProperty(key, rule == null || !rule.has(key) ? "0" : str(rule, key));
        }
        return out;
    }

    // ---- seckill: sessions start daily at their effectTime and run until the next one starts

    private JsonObject seckill(String id) throws ApiError {
        for (JsonElement e : home.getAsJsonObject("seckill").getAsJsonArray("products")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("600101", "秒杀商品不存在");
    }

    /** The seckill product as SeckillGoodsInfo: its item, prices, stock and session state for now. */
    private JsonObject seckillView(JsonObject p, JsonObject user) throws ApiError {
        JsonObject g = state.goods(str(p, "itemId"));
        if (g == null) {
            throw new ApiError("600101", "秒杀商品不存在");
        }
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime[] span = session(str(p, "skillSessionsId"), now);
        boolean running = !now.isBefore(span[0]) && now.isBefore(span[1]);
        LocalDateTime next = running || span[0].isAfter(now) ? span[0] : span[0].plusDays(1);
        int total = p.get("totalNum").getAsInt();
        int sold = running ? Math.min(total, p.get("sold").getAsInt()) : 0;
        BigDecimal price = State.money(g, "origPrice"), skill = State.money(p, "skillPriceYuan");
        JsonArray reminded = p.getAsJsonArray("remindUserIds");

        JsonObject out = g.deepCopy();
        out.remove("materialIds");
        out.addProperty("id", str(p, "id"));
        out.addProperty("itemTitle", str(g, "title"));
        out.addProperty("mainPic", str(g, "pictUrl"));
        out.addProperty("skillSessionsId", str(p, "skillSessionsId"));
        out.addProperty("skillPriceYuan", money(skill));
        out.addProperty("seckillDownPriceYuan", money(price.subtract(skill).max(BigDecimal.ZERO)));
        out.addProperty("skillDiscountYuan", price.signum() == 0 ? "10" : skill.multiply(BigDecimal.TEN).divide(price, 1, RoundingMode.HALF_UP).toPlainString());
        out.addProperty("skillNum", String.valueOf(total));
        out.addProperty("totalNum", String.valueOf(total));
        out.addProperty("totalCount", String.valueOf(sold));
        out.addProperty("actualOrderNum", sold);
        out.addProperty("progress", BigDecimal.valueOf(sold).divide(BigDecimal.valueOf(total), 3, RoundingMode.DOWN).toPlainString());
        out.addProperty("skillType", running && sold >= total ? 1 : 0);
        out.addProperty("followUserNum", p.get("followBase").getAsInt() + reminded.size());
        out.addProperty("startCurrentSessions", running);
        out.addProperty("isNeedRemind", !running && (user == null || !reminded.contains(user.get("id"))));
        out.addProperty("isOnline", true);
        out.addProperty("effectDate", next.toLocalDate().format(State.DAY));
        out.addProperty("effectTime", sessionTime(str(p, "skillSessionsId")));
        JsonObject s = new JsonObject();
        s.addProperty("id", Integer.parseInt(str(p, "skillSessionsId")));
        s.addProperty("effectDate", next.toLocalDate().format(State.DAY));
        s.addProperty("effectTime", sessionTime(str(p, "skillSessionsId")));
        s.addProperty("statusCode", running ? "PROCESS_CRAZY_ROB" : "NOT_STARTED");
        s.addProperty("statusDisplayName", running ? "抢购中" : "即将开抢");
        s.addProperty("currentDateTime", now.format(TIME));
        // Running: counts down to the session's end; otherwise to its (next) start.
        s.addProperty("thisEndTime", (running ? span[1] : next).format(TIME));
        out.add("seckillSessions", s);
        return out;
    }

    /** Today's start and end of the session: it runs until the next session's start (or midnight). */
    private LocalDateTime[] session(String id, LocalDateTime now) {
        LocalTime start = LocalTime.parse(sessionTime(id));
        LocalDateTime end = now.toLocalDate().plusDays(1).atStartOfDay();
        for (JsonElement e : home.getAsJsonObject("seckill").getAsJsonArray("sessions")) {
            LocalTime t = LocalTime.parse(str(e.getAsJsonObject(), "effectTime"));
            if (t.isAfter(start) && now.toLocalDate().atTime(t).isBefore(end)) {
                end = now.toLocalDate().atTime(t);
            }
        }
        return new LocalDateTime[]{now.toLocalDate().atTime(start), end};
    }

    private String sessionTime(String id) {
        for (JsonElement e : home.getAsJsonObject("seckill").getAsJsonArray("sessions")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return str(e.getAsJsonObject(), "effectTime");
            }
        }
        return "00:00";
    }

    /** Sets a start reminder for the user (before the session runs; again is fine). */
    private Object remind(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        JsonObject p = seckill(c.param("id"));
        if (seckillView(p, user).get("startCurrentSessions").getAsBoolean()) {
            throw new ApiError("600102", "已开抢，快去抢购吧");
        }
        JsonArray reminded = p.getAsJsonArray("remindUserIds");
        if (!reminded.contains(user.get("id"))) {
            reminded.add(str(user, "id"));
        }
        return true;
    }

    /** Who got a sold-out product of the running session, phones masked. */
    private Object winners(Call c) throws ApiError {
        JsonObject p = seckill(c.param("id"));
        JsonArray out = new JsonArray();
        if (seckillView(p, c.user).get("skillType").getAsInt() == 1) {
            for (JsonElement e : p.getAsJsonArray("winners")) {
                String phone = str(e.getAsJsonObject(), "phone");
                JsonObject w = new JsonObject();
                w.addProperty("phone", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
                w.addProperty("time", str(e.getAsJsonObject(), "time"));
                out.add(w);
            }
        }
        return out;
    }

    // ---- zero purchase: a new user (joined in the last 7 days, no order yet) picks one item

    private Object zeroPurchase(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        String itemId = c.param("itemId");
        boolean listed = false;
        for (JsonElement id : home.getAsJsonObject("zeroPurchase").getAsJsonArray("itemIds")) {
            listed |= id.getAsString().equals(itemId);
        }
        if (!listed || state.goods(itemId) == null) {
            throw new ApiError("600201", "该商品不参与0元购");
        }
        String created = str(user, "createTime");
        boolean newcomer = !created.isEmpty() && !State.day(created).isBefore(LocalDate.now().minusDays(7));
        for (JsonObject o : state.orders) {
            newcomer &= !str(o, "userId").equals(str(user, "id"));
        }
        if (!newcomer) {
            throw new ApiError("600202", "0元购仅限新用户首单");
        }
        JsonObject mark = new JsonObject();
        mark.addProperty("itemId", itemId);
        mark.addProperty("createTime", LocalDateTime.now().format(TIME));
        zeroMarks.put(str(user, "id"), mark);
        return true;
    }

    // ---- link conversion of pasted text

    /**
     * Every link in "word" that names a listed item becomes the user's promotion link; the others stay
     * and are listed in errorList. Taobao items need the user's Taobao relation (110110), Pinduoduo
     * items the Pinduoduo authorization (120120).
     */
    Object convertLinks(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        String word = c.param("word");
        Matcher m = LINK.matcher(word);
        StringBuilder text = new StringBuilder();
        JsonArray errors = new JsonArray(), products = new JsonArray();
        int links = 0;
        while (m.find()) {
            links++;
            Matcher id = LINK_ITEM.matcher(m.group());
            JsonObject g = id.find() ? state.goods(id.group(1)) : null;
            if (g == null) {
                errors.add(m.group());
                m.appendReplacement(text, Matcher.quoteReplacement(m.group()));
                continue;
            }
            if ((str(g, "platform").equals("2") || str(g, "platform").equals("3")) && str(user, "taobaoRelationId").isEmpty()) {
                throw new ApiError("110110", "请先完成淘宝授权");
            }
            if ("4".equals(str(g, "platform")) && !"1".equals(str(user, "pddAuthorization"))) {
                throw new ApiError("120120", "请先完成拼多多授权");
            }
            m.appendReplacement(text, Matcher.quoteReplacement(str(CommonRoutes.promotionLinks(g, user), "shortUrl")));
            JsonObject product = new JsonObject();
            for (String key : new String[]{"itemId", "title", "platform", "pictUrl", "shopTitle", "origPrice", "couponAmount", "earn", "price", "sales"}) {
                product.addProperty(key, str(g, key));
            }
            JsonObject row = new JsonObject();
            row.add("product", product);
            products.add(row);
        }
        m.appendTail(text);
        if (links == 0) {
            throw new ApiError("110001", "未识别到可转换的链接");
        }
        JsonObject out = new JsonObject();
        out.addProperty("word", text.toString());
        out.addProperty("turnResult", errors.size() == 0 ? 1 : products.size() == 0 ? 2 : 3);
        out.addProperty("success", products.size());
        out.addProperty("error", errors.size());
        out.add("errorList", errors);
        out.add("turnChainList", products);
        return out;
    }

    // ---- scratch red packets: each packet is one chance a day within its hours; the amount goes to "balance"

    /** Today's packets that are open now or that the user has claimed today (a guest sees none). */
    private Object redPackets(Call c) {
        JsonObject config = home.getAsJsonObject("redPacket");
        LocalDateTime now = LocalDateTime.now();
        String today = now.toLocalDate().format(State.DAY);
        JsonArray list = new JsonArray();
        for (JsonElement e : c.user == null ? new JsonArray() : config.getAsJsonArray("packets")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject claim = claim(str(c.user, "id"), p.get("redPacketId").getAsInt(), today);
            if (claim == null && !open(p, now)) {
                continue;
            }
            JsonObject vo = new JsonObject();
            vo.addProperty("redPacketId", p.get("redPacketId").getAsInt());
            vo.addProperty("chanceDate", today);
            vo.addProperty("currentTime", now.format(TIME));
            vo.addProperty("startTime", today + " " + str(p, "startTime"));
            vo.addProperty("endTime", today + " " + str(p, "endTime"));
            vo.addProperty("isObtain", claim != null);
            vo.addProperty("userObtainAmountYuan", claim == null ? "" : str(claim, "amount"));
            list.add(vo);
        }
        JsonObject out = new JsonObject();
        out.add("redAdVo", config.get("ad"));
        out.add("redPacketVOList", list);
        return out;
    }

    /** Claims today's open packet once: a share of the packet's amount range, up to its daily count of claims. */
    private Object obtainRedPacket(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        LocalDateTime now = LocalDateTime.now();
        String today = now.toLocalDate().format(State.DAY);
        int id = c.intParam("redPacketId", -1);
        JsonObject packet = null;
        for (JsonElement e : home.getAsJsonObject("redPacket").getAsJsonArray("packets")) {
            if (e.getAsJsonObject().get("redPacketId").getAsInt() == id) {
                packet = e.getAsJsonObject();
            }
        }
        if (packet == null || !c.param("chanceDate").equals(today) || !open(packet, now)) {
            throw new ApiError("800001", "刮刮卡已失效");
        }
        if (claim(str(user, "id"), id, today) != null) {
            throw new ApiError("800002", "今日已领取");
        }
        int taken = 0;
        for (JsonObject k : claims) {
            taken += k.get("redPacketId").getAsInt() == id && str(k, "chanceDate").equals(today) ? 1 : 0;
        }
        if (taken >= packet.get("dailyCount").getAsInt()) {
            throw new ApiError("800003", "今日现金已抢完");
        }
        BigDecimal min = State.money(packet, "minYuan"), max = State.money(packet, "maxYuan");
        int cents = max.subtract(min).movePointRight(2).intValue();
        BigDecimal amount = min.add(BigDecimal.valueOf(Math.floorMod((str(user, "id") + today + id).hashCode(), cents + 1), 2));
        JsonObject claim = new JsonObject();
        claim.addProperty("userId", str(user, "id"));
        claim.addProperty("redPacketId", id);
        claim.addProperty("chanceDate", today);
        claim.addProperty("amount", money(amount));
        claim.addProperty("createTime", now.format(TIME));
        claims.add(claim);
        user.addProperty("balance", money(State.money(user, "balance").add(amount)));
        return money(amount);
    }

    private JsonObject claim(String userId, int packetId, String day) {
        for (JsonObject k : claims) {
            if (str(k, "userId").equals(userId) && k.get("redPacketId").getAsInt() == packetId && str(k, "chanceDate").equals(day)) {
                return k;
            }
        }
        return null;
    }

    private static boolean open(JsonObject packet, LocalDateTime now) {
        LocalTime t = now.toLocalTime();
        return !t.isBefore(LocalTime.parse(str(packet, "startTime"))) && !t.isAfter(LocalTime.parse(str(packet, "endTime")));
    }

    // ---- helpers

    /** The entries whose startTime..endTime (when given) holds now, without those two keys. */
    private static JsonArray live(JsonArray entries) {
        String now = LocalDateTime.now().format(TIME);
        JsonArray out = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if ((!o.has("startTime") || str(o, "startTime").compareTo(now) <= 0) && (!o.has("endTime") || str(o, "endTime").compareTo(now) >= 0)) {
                o.remove("startTime");
                o.remove("endTime");
                out.add(o);
            }
        }
        return out;
    }

    /** Sorted by sortKey ("1" sales, "2" earn, "5" price) in sortType order ("2" low to high, else high to low). */
    private static void sort(List<JsonObject> goods, Call c) {
        String field = Map.of("1", "sales", "2", "earn", "5", "price").get(c.param("sortKey"));
        if (field != null) {
            Comparator<JsonObject> order = Comparator.comparing(g -> State.money(g, field));
            goods.sort(c.param("sortType").equals("2") ? order : order.reversed());
        }
    }

    private static List<JsonObject> newest(List<JsonObject> records) {
        List<JsonObject> out = new ArrayList<>(records);
        out.sort(Comparator.comparing((JsonObject r) -> str(r, "createTime")).reversed());
        return out;
    }
}
