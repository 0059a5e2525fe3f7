// Part of the backend stand-in: the paths of the common layer's Api classes (com.ixrito.common.api).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.State.money;
import static server.State.str;

final class CommonRoutes {

    private static final DateTimeFormatter COUPON_DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final State state;

    CommonRoutes(State state) {
        this.state = state;
    }

    void register(Map<String, BackendServer.Route> routes) {
        routes.put("/api/operationserver/cat/findCategoryList", this::categories);
        routes.put("/api/operationserver/app/config/getValueByKey", this::config);
        routes.put("/api/operationserver/hotSearch/getAllHostSearchKeyword", c -> state.hotWords);
        routes.put("/api/operationserver/app/msg/getMsgByUserId", this::messages);
        routes.put("/api/operationserver/app/notice/getAllSysNotice", c -> c.paged("list", newest(state.notices, "createTime")));
        routes.put("/api/operationserver/app/msg/readAllMsg", this::readAllMessages);
        routes.put("/api/operationserver/app/notice/readAllNotice", this::readAllNotices);
        routes.put("/api/operationserver/app/msg/hasNoReadMsg", c -> unreadMessages(c.requireUser()));
        routes.put("/api/operationserver/app/notice/hasNoReadNoticeOrMsg", c -> unreadNotices(c.requireUser()) || unreadMessages(c.user));
        routes.put("/api/productserver/common/cps/getProductList", c -> c.rows(findGoods(c)));
        routes.put("/api/productserver/product/searchOptimusMaterial", c -> c.page(findGoods(c)));
        routes.put("/api/productserver/shareProduct/checkCoupon", this::checkCoupon);
        routes.put("/api/productserver/common/cps/turnChain", this::turnChain);
        routes.put("/api/orderserver/app/order/findOrderCommissionList", this::orderList);
        routes.put("/api/orderserver/app/order/findSettlementList", this::settlements);
        routes.put("/api/orderserver/app/order/findUserApplyList", this::withdrawals);
        routes.put("/api/orderserver/app/order/findMyEarnings", this::earnings);
        routes.put("/api/orderserver/app/order/findOrderCommissionStatistics", this::statistics);
        routes.put("/api/payserver/cashier/pay", this::pay);
    }

    // ---- operation: categories, configs, messages

    private Object categories(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject cat : state.categories) {
            if (matches(c, "platform", cat) && matches(c, "type", cat)) {
                out.add(cat);
            }
        }
        return out;
    }

    /** The value kept for "key", "" for a key the state has no value for. */
    private Object config(Call c) {
        JsonElement value = state.configs.get(c.param("key"));
        return value == null ? "" : value;
    }

    private Object messages(Call c) throws ApiError {
        String userId = str(c.requireUser(), "id");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : state.messages) {
            if (str(m, "userId").equals(userId)) {
                mine.add(m);
            }
        }
        return c.paged("list", newest(mine, "createTime"));
    }

    private Object readAllMessages(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        for (JsonObject m : state.messages) {
            if (str(m, "userId").equals(str(user, "id"))) {
                state.readBy(user).add(str(m, "id"));
            }
        }
        return true;
    }

    private Object readAllNotices(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        for (JsonObject n : state.notices) {
            state.readBy(user).add(str(n, "id"));
        }
        return true;
    }

    private boolean unreadMessages(JsonObject user) {
        for (JsonObject m : state.messages) {
            if (str(m, "userId").equals(str(user, "id")) && !state.readBy(user).contains(str(m, "id"))) {
                return true;
            }
        }
        return false;
    }

    private boolean unreadNotices(JsonObject user) {
        for (JsonObject n : state.notices) {
            if (!state.readBy(user).contains(str(n, "id"))) {
                return true;
            }
        }
        return false;
    }

    // ---- product: goods lists, coupon check, promotion links

    /**
     * Goods filtered by platform, materialId (category), keyWord (title or shop, every word),
     * hasCoupon, and for itemId the other goods of that item's platform; sorted by sortKey
     * ("1" sales, "2" earn, "5" price) in sortType order ("1" high to low, "2" low to high).
     */
    private List<JsonObject> findGoods(Call c) {
        String platform = c.param("platform");
        String itemId = c.param("itemId");
        JsonObject item = state.goods(itemId);
        if (platform.isEmpty() && item != null) {
            platform = str(item, "platform");
        }
        String[] words = c.param("keyWord").toLowerCase(Locale.ROOT).split("\\s+");
        boolean couponOnly = c.param("hasCoupon").equals("true") || c.param("hasCoupon").equals("1");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : state.goods) {
            String text = (str(g, "title") + " " + str(g, "shopTitle")).toLowerCase(Locale.ROOT);
            boolean ok = (platform.isEmpty() || platform.equals(str(g, "platform")))
                    && (c.param("materialId").isEmpty() || g.getAsJsonArray("materialIds").contains(new JsonPrimitive(c.param("materialId"))))
                    && (!couponOnly || State.money(g, "couponAmount").signum() > 0)
                    && !str(g, "itemId").equals(itemId);
            for (String w : words) {
                ok &= text.contains(w);
            }
            if (ok) {
                out.add(g);
            }
        }
        String sortField = Map.of("1", "sales", "2", "earn", "5", "price").get(c.param("sortKey"));
        if (sortField != null) {
            Comparator<JsonObject> order = Comparator.comparing(g -> State.money(g, sortField));
            out.sort(c.param("sortType").equals("2") ? order : order.reversed());
        }
        return out;
    }

    /** Success while the item is listed and its coupon runs; 400002 unknown item, 400004 coupon ended. */
    private Object checkCoupon(Call c) throws ApiError {
        JsonObject g = listedGoods(c);
        if (LocalDate.parse(str(g, "couponEndTime"), COUPON_DAY).isBefore(LocalDate.now())) {
            throw new ApiError("400004", "优惠券已失效");
        }
        return true;
    }

    private Object turnChain(Call c) throws ApiError {
        return promotionLinks(listedGoods(c), c.user);
    }

    /** The promotion links of the item, carrying the user's id (0 for a guest). */
    static JsonObject promotionLinks(JsonObject g, JsonObject user) {
        String uid = user == null ? "0" : str(user, "id");
        String key = str(g, "platform") + "/" + str(g, "itemId") + "?uid=" + uid;
        String code = Integer.toString(Math.abs(key.hashCode()), 36);
        JsonObject links = new JsonObject();
        links.addProperty("longUrl", "https://union.click.example/" + key);
        links.addProperty("shortUrl", "https://s.click.example/" + code);
        links.addProperty("mobileLongUrl", "https://m.union.click.example/" + key);
        links.addProperty("mobileShortUrl", "https://s.click.example/m" + code);
        return links;
    }

    private JsonObject listedGoods(Call c) throws ApiError {
        JsonObject g = state.goods(c.param("itemId"));
        if (g == null || !c.param("platform").isEmpty() && !c.param("platform").equals(str(g, "platform"))) {
            throw new ApiError("400002", "该商品已售罄");
        }
        return g;
    }

    // ---- orders and income of the user: own orders and those of the users they invited (team)

    /**
     * Orders of the user ("team" "1": of their team), in the date range "type" ("0" all, "1" today,
     * "2" yesterday, "3" this month, "4" last month, "5" the month before), of status "queryType"
     * (settlementStatus "0" paid, "1" settled, "2" invalid, "3" refund claim; "" all) and platform.
     */
    private Object orderList(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        boolean team = c.param("team").equals("1");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : newest(state.orders, "orderCreateTime")) {
            JsonObject buyer = state.users.get(str(o, "userId"));
            boolean related = team ? isTeam(buyer, user) : user.equals(buyer);
            if (!related || !inRange(str(o, "orderCreateTime"), c.param("type"))
                    || !matches(c, "platform", o)
                    || !c.param("queryType").isEmpty() && !c.param("queryType").equals(str(o, "settlementStatus"))) {
                continue;
            }
            out.add(orderRow(o, team));
        }
        return c.rows(out);
    }

    /** The order as OrderInfo, without its owner; commissionFee is the buyer's own, or for "team" the team share. */
    JsonObject orderRow(JsonObject o, boolean team) {
        JsonObject buyer = state.users.get(str(o, "userId"));
        JsonObject row = o.deepCopy();
        row.remove("userId");
        row.remove("teamCommission");
        row.addProperty("commissionFee", team ? str(o, "teamCommission") : str(o, "commissionFee"));
        row.addProperty("fnOrderStatus", str(o, "settlementStatus").equals("0") ? "已付款" : "");
        row.addProperty("relationType", team ? "团队订单" : "自购订单");
        row.addProperty("distance", team ? "1" : "0");
        row.addProperty("nickname", buyer == null ? "" : str(buyer, "nickname"));
        row.addProperty("headImgurl", buyer == null ? "" : str(buyer, "headImgurl"));
        return row;
    }

    /** The user's commission (own and team share) from orders of a settlementStatus in "statuses", created in the range "type". */
    BigDecimal commission(JsonObject user, String statuses, String type) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : state.orders) {
            BigDecimal share = share(o, user);
            if (share != null && statuses.contains(str(o, "settlementStatus")) && inRange(str(o, "orderCreateTime"), type)) {
                sum = sum.add(share);
            }
        }
        return sum;
    }

    /** One row per settled order of the user or their team, newest settlement first. */
    private Object settlements(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : state.orders) {
            BigDecimal share = share(o, user);
            if (share == null || !str(o, "settlementStatus").equals("1")) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("typeRemark", isTeam(state.users.get(str(o, "userId")), user) ? "团队订单结算" : "自购订单结算");
            row.addProperty("settlementTime", str(o, "settlementTime"));
            row.addProperty("createTime", str(o, "orderCreateTime"));
            row.addProperty("commissionFee", money(share));
            row.addProperty("platform", str(o, "platform"));
            out.add(row);
        }
        return c.rows(newest(out, "settlementTime"));
    }

    /** The user's withdrawal applications, optionally of one "status", newest first. */
    private Object withdrawals(Call c) throws ApiError {
        String userId = str(c.requireUser(), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : state.withdrawals) {
            if (str(w, "userId").equals(userId) && matches(c, "status", w)) {
                JsonObject row = w.deepCopy();
                row.remove("userId");
                out.add(row);
            }
        }
        return c.rows(newest(out, "createTime"));
    }

    private Object earnings(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        BigDecimal unsettled = BigDecimal.ZERO, settled = BigDecimal.ZERO, withdrawn = BigDecimal.ZERO;
        BigDecimal[] byRange = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (JsonObject o : state.orders) {
            BigDecimal share = share(o, user);
            String status = str(o, "settlementStatus");
            if (share == null || !"01".contains(status)) {
                continue;
            }
            if (status.equals("0")) {
                unsettled = unsettled.add(share);
            } else {
                settled = settled.add(share);
            }
            for (int i = 0; i < 4; i++) {
                if (inRange(str(o, "orderCreateTime"), String.valueOf(i + 1))) {
                    byRange[i] = byRange[i].add(share);
                }
            }
        }
        for (JsonObject w : state.withdrawals) {
            if (str(w, "userId").equals(str(user, "id")) && str(w, "status").equals("2")) {
                withdrawn = withdrawn.add(State.money(w, "money"));
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("unsettled", money(unsettled));
        info.addProperty("today", money(byRange[0]));
        info.addProperty("yesterday", money(byRange[1]));
        info.addProperty("month", money(byRange[2]));
        info.addProperty("lastMonth", money(byRange[3]));
        info.addProperty("cumulativeProfit", money(settled));
        info.addProperty("cumulativeWithdrawal", money(withdrawn));
        return info;
    }

    /** Per platform, the user's own and team paid or settled orders and their commission in the date range "type". */
    private Object statistics(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        JsonArray out = new JsonArray();
        for (JsonObject p : state.platforms) {
            BigDecimal self = BigDecimal.ZERO, team = BigDecimal.ZERO;
            int selfCount = 0, teamCount = 0;
            for (JsonObject o : state.orders) {
                BigDecimal share = share(o, user);
                if (share == null || !"01".contains(str(o, "settlementStatus")) || !str(o, "platform").equals(str(p, "platform"))
                        || !inRange(str(o, "orderCreateTime"), c.param("type"))) {
                    continue;
                }
                if (isTeam(state.users.get(str(o, "userId")), user)) {
                    team = team.add(share);
                    teamCount++;
                } else {
                    self = self.add(share);
                    selfCount++;
                }
            }
            JsonObject row = p.deepCopy();
            row.addProperty("selfCommission", money(self));
            row.addProperty("selfOrderCnt", String.valueOf(selfCount));
            row.addProperty("teamCommission", money(team));
            row.addProperty("teamOrderCnt", String.valueOf(teamCount));
            out.add(row);
        }
        return out;
    }

    /** The user's commission from an order: the buyer's own, or the team share of an invitee's; null if neither. */
    BigDecimal share(JsonObject order, JsonObject user) {
        JsonObject buyer = state.users.get(str(order, "userId"));
        if (user.equals(buyer)) {
            return State.money(order, "commissionFee");
        }
        return isTeam(buyer, user) ? State.money(order, "teamCommission") : null;
    }

    private static boolean isTeam(JsonObject buyer, JsonObject user) {
        return buyer != null && str(buyer, "inviterId").equals(str(user, "id"));
    }

    static boolean inRange(String time, String type) {
        LocalDate day = State.day(time);
        LocalDate today = LocalDate.now();
        switch (type) {
            case "1": return day.equals(today);
            case "2": return day.equals(today.minusDays(1));
            case "3": return day.withDayOfMonth(1).equals(today.withDayOfMonth(1));
            case "4": return day.withDayOfMonth(1).equals(today.withDayOfMonth(1).minusMonths(1));
            case "5": return day.withDayOfMonth(1).equals(today.withDayOfMonth(1).minusMonths(2));
            default: return true;
        }
    }

    // ---- pay: buying a member card

    /**
     * Creates an unpaid pay record for the card "cardType" ("money", when given, overrides its
     * price) and answers what the chosen "payType" needs: an Alipay order string, or WeChat's
     * prepay fields.
     */
    private Object pay(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        JsonObject card = null;
        for (JsonObject k : state.cards) {
            if (str(k, "cardType").equals(c.param("cardType"))) {
                card = k;
            }
        }
        if (card == null) {
            throw new ApiError("500001", "会员卡类型不存在");
        }
        String payType = c.param("payType");
        if (!payType.equals("wechat_pay") && !payType.equals("ali_pay")) {
            throw new ApiError("500002", "不支持的支付方式");
        }
        String orderNo = String.format("P%08d", state.payments.size() + 1);
        String amount = c.param("money").isEmpty() ? str(card, "price") : money(new BigDecimal(c.param("money")));
        keepPayment(state, orderNo, str(user, "id"), str(card, "cardType"), amount, payType, c.param("tradeType"));
        return payInfo(orderNo, amount, payType, str(card, "title"));
    }

    /** Keeps an unpaid pay record of the order on the channel "payType" ("ali_pay"/"wechat_pay"). */
    static void keepPayment(State state, String orderNo, String userId, String cardType, String money, String payType,
            String tradeType) {
        JsonObject record = new JsonObject();
        record.addProperty("orderNo", orderNo);
        record.addProperty("userId", userId);
        record.addProperty("cardType", cardType);
        record.addProperty("money", money);
        record.addProperty("payType", payType);
        record.addProperty("tradeType", tradeType);
        record.addProperty("status", "0");
        record.addProperty("createTime", LocalDateTime.now().format(TIME));
        state.payments.add(record);
    }

    /** What the pay channel "payType" ("ali_pay"/"wechat_pay") needs to pay the amount of the order. */
    static JsonObject payInfo(String orderNo, String amount, String payType, String subject) {
        JsonObject info = new JsonObject();
        info.addProperty("orderNo", orderNo);
        info.addProperty("money", amount);
        info.addProperty("payType", payType);
        if (payType.equals("ali_pay")) {
            info.addProperty("aliPayTradeNo", "method=alipay.trade.app.pay&out_trade_no=" + orderNo
                    + "&total_amount=" + amount + "&subject=" + subject);
        } else {
            info.addProperty("appId", "wx0000000000000000");
            info.addProperty("partnerId", "1000000001");
            info.addProperty("prepayId", "wx" + orderNo);
            info.addProperty("packageValue", "Sign=WXPay");
            info.addProperty("nonceStr", Integer.toHexString((orderNo + amount).hashCode()));
            info.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            info.addProperty("sign", Integer.toHexString((orderNo + payType).hashCode()).toUpperCase(Locale.ROOT));
        }
        return info;
    }

    // ---- helpers

    /** True when the param is absent or equals the record's field of the same name. */
    private static boolean matches(Call c, String key, JsonObject record) {
        return c.param(key).isEmpty() || c.param(key).equals(str(record, key));
    }

    private static List<JsonObject> newest(List<JsonObject> records, String timeKey) {
        List<JsonObject> out = new ArrayList<>(records);
        out.sort(Comparator.comparing((JsonObject r) -> str(r, timeKey)).reversed());
        return out;
    }
}
