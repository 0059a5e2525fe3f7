// Part of the backend stand-in: the paths of the mine area (the Mine tab, wallet and withdrawals, Alipay
// binding, coupons, order lists and recovery, team and inviter, phone change, bindings, notice switches,
// link conversion, walking steps).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static server.State.money;
import static server.State.str;

/**
 * The seed key "mine" holds the Mine tab's configs (withdraw tips, capsules, floating window, game entry),
 * the default notice switches, the posters, the recommended coupons, the date ranges, the order banners by
 * modelType, the withdraw tiers and remarks, and today's steps by user. The wallet is the user's "balance"
 * (yuan), the points are {@link IntegralRoutes}'; withdrawals are the shared {@link State#withdrawals}.
 * Coupons and privilege orders are read from {@link PrivRoutes}, recharge orders from {@link WebRoutes},
 * orders and commissions from {@link CommonRoutes}, so each has one owner.
 */
final class MineRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The key the app encrypts ID card numbers with (AESUtil: "shared with the server"). */
    private static final String ID_CARD_KEY = "ixr1t0IdCardK3y!";
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private final State state;
    private final JsonObject mine;
    private final CommonRoutes common;
    private final IntegralRoutes integral;
    private final HomeRoutes home;
    private final WebRoutes web;
    private final PrivRoutes priv;
    /** Notice switches by user id (the seed's defaults until changed). */
    private final Map<String, JsonObject> notices = new HashMap<>();
    /** Users who have unbound Taobao: each may do it once. */
    private final Set<String> taobaoUnbound = new HashSet<>();

    MineRoutes(State state, CommonRoutes common, IntegralRoutes integral, HomeRoutes home, WebRoutes web, PrivRoutes priv) {
        this.state = state;
        this.mine = state.seed.getAsJsonObject("mine");
        this.common = common;
        this.integral = integral;
        this.home = home;
        this.web = web;
        this.priv = priv;
    }

    void register(Map<String, BackendServer.Route> routes) {
        String o = "/api/orderserver/app/order/";
        routes.put(o + "getWalletBalance", this::walletBalance);
        routes.put(o + "getWithdrawDicConfigTip", c -> mine.get("withdrawTips"));
        routes.put("/api/operationserver/appMine/capsule", c -> mine.get("capsules"));
        routes.put("/api/operationserver/appMine/getMineFloatingWindow", c -> mine.get("floatingWindow"));
        routes.put("/api/operationserver/profile/icon/gaming", c -> mine.get("gameEntry"));
        routes.put("/api/userserver/user/app/unbundling", this::unbind);
        routes.put("/api/userserver/user/notice", c -> notice(c.requireUser()));
        routes.put("/api/userserver/app/user/notice/change", this::changeNotice);
        routes.put("/api/operationserver/app/shareInfo/getAllShareInfo", this::posters);
        routes.put("/api/operationserver/sysCoupon/getSettings", c -> couponSettings());
        routes.put("/api/operationserver/turnChain/turnChainLink/my/v6", home::convertLinks);
        routes.put("/api/operationserver/app/operation/userCoupon/coupons", this::myCoupons);
        routes.put("/api/operationserver/app/coupon/myGoodCoupons", this::goodCoupons);
        routes.put(o + "getProfitReport", this::profitReport);
        routes.put(o + "getDateTypeParams", c -> mine.get("dateTypes"));
        routes.put("/api/operationserver/appBanner", this::banners);
        routes.put(o + "getWalletTip", c -> mine.get("walletTip"));
        routes.put("/api/operationserver/app/rights/getCommonOrderList", this::orderList);
        routes.put("/api/privilegeserver/app/index/router", this::brandPage);
        routes.put("/api/operationserver/app/recharge/rechargeNotice", c -> mine.get("rechargeNotice"));
        routes.put("/api/operationserver/app/recharge/cancelOrder", this::cancelRecharge);
        routes.put(o + "recoveryOrder", this::recoverOrder);
        routes.put("/api/userserver/user/verificationCode", this::verifyPhone);
        routes.put("/api/userserver/user/updatePhone", this::updatePhone);
        routes.put("/api/userserver/user/myTeam", this::team);
        routes.put("/api/userserver/user/invitePeople", this::bindInviter);
        routes.put(o + "getWithdrawTagList", c -> withdrawTags());
        routes.put(o + "getWithdrawalInfo", c -> mine.get("withdrawalInfo"));
        routes.put(o + "applyWithdrawal", this::applyWithdrawal);
        routes.put(o + "findUserAppDetail", this::withdrawal);
        routes.put("/api/userserver/user/checkAliPayInfo", this::checkAlipay);
        routes.put("/api/userserver/user/updateUserAliPayNo", this::bindAlipay);
        routes.put("/api/operationserver/app/onlineEarning/walk/findSteps", this::steps);
    }

    // ---- the Mine tab and the wallet

    private Object walletBalance(Call c) throws ApiError {
        JsonObject out = new JsonObject();
        out.addProperty("balance", money(State.money(c.requireUser(), "balance")));
        return out;
    }

    /**
     * Estimated commission (own and team, paid or settled): all, this month, last month; the unsettled part;
     * the wallet ("balance"), the points as cash and their sum.
     */
    private Object profitReport(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        BigDecimal balance = State.money(user, "balance");
        BigDecimal points = integral.cashValue(str(user, "id"));
        JsonObject out = new JsonObject();
        out.addProperty("totalEarn", money(common.commission(user, "01", "0")));
        out.addProperty("currentMouthAffirmBalance", money(common.commission(user, "01", "3")));
        out.addProperty("lastMouthAffirmBalance", money(common.commission(user, "01", "4")));
        out.addProperty("allAffirmBalance", money(common.commission(user, "0", "0")));
        out.addProperty("balance", money(balance));
        out.addProperty("pointsBalance", money(points));
        out.addProperty("newWalletTotalBalance", money(balance.add(points)));
        return out;
    }

    private Object banners(Call c) {
        JsonElement list = mine.getAsJsonObject("banners").get(c.param("modelType"));
        return list != null ? list : new JsonArray();
    }

    private Object posters(Call c) {
        JsonElement list = mine.getAsJsonObject("posters").get(c.param("type"));
        return list != null ? list : new JsonArray();
    }

    private Object steps(Call c) throws ApiError {
        JsonElement steps = mine.getAsJsonObject("walkSteps").get(str(c.requireUser(), "id"));
        return steps != null ? steps.getAsString() : "0";
    }

    // ---- settings: bindings and notice switches

    /** Unbinds "type" "1" WeChat, "2" Alipay, "3" Taobao (once per user). */
    private Object unbind(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        switch (c.param("type")) {
            case "1":
                if (str(user, "wxOpenid").isEmpty()) {
                    throw new ApiError("130001", "尚未绑定微信");
                }
                if (str(user, "phone").isEmpty()) {
                    throw new ApiError("130002", "请先绑定手机号");
                }
                clear(user, "wxOpenid", "wxNickname", "wxHeadImgurl");
                break;
            case "2":
                if (str(user, "aliNo").isEmpty()) {
                    throw new ApiError("130003", "尚未绑定支付宝");
                }
                clear(user, "aliNo", "aliName", "idCardEncrypt");
                break;
            case "3":
                if (str(user, "taobaoRelationId").isEmpty()) {
                    throw new ApiError("130004", "尚未授权淘宝");
                }
                if (!taobaoUnbound.add(str(user, "id"))) {
                    throw new ApiError("130005", "每位用户只能解绑一次");
                }
                clear(user, "taobaoRelationId");
                break;
            default:
                throw new ApiError("130006", "解绑类型不正确");
        }
        return true;
    }

    private static void clear(JsonObject user, String... keys) {
        for (String key : keys) {
            user.addProperty(key, "");
        }
    }

    private JsonObject notice(JsonObject user) {
        return notices.computeIfAbsent(str(user, "id"), k -> mine.getAsJsonObject("notice").deepCopy());
    }

    /** Sets the switches sent as "true"/"false" and answers all three. */
    private Object changeNotice(Call c) throws ApiError {
        JsonObject switches = notice(c.requireUser());
        for (String key : new String[]{"openSelf", "openTeam", "individuality"}) {
            if (c.param(key).equals("true") || c.param(key).equals("false")) {
                switches.addProperty(key, Boolean.parseBoolean(c.param(key)));
            }
        }
        return switches;
    }

    // ---- coupons: the user's (held ones), and the recommended ones they can still receive

    private Object couponSettings() {
        JsonObject out = new JsonObject();
        out.addProperty("couponDescription", priv.couponDescription());
        return out;
    }

    /** The user's coupons of "status" (0 unused, 1 used, 2 expired; all when absent). */
    private Object myCoupons(Call c) throws ApiError {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject k : priv.heldCoupons(c.requireUser())) {
            if (c.param("status").isEmpty() || c.param("status").equals(str(k, "status"))) {
                rows.add(k);
            }
        }
        return c.rows(rows);
    }

    /** The recommended coupons the user can receive now (receiving one, operationserver/app/coupon/receiveCoupon, drops it here). */
    private Object goodCoupons(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : mine.getAsJsonArray("goodCoupons")) {
            JsonObject pick = e.getAsJsonObject();
            JsonObject k = priv.receivable(user, str(pick, "couponId"));
            if (k != null) {
                for (String key : new String[]{"goodCouponTitle", "goodCouponInterestContent", "couponImg"}) {
                    k.addProperty(key, str(pick, key));
                }
                rows.add(k);
            }
        }
        return c.rows(rows);
    }

    // ---- orders: privilege and phone recharge orders, recovering a shopping order

    /**
     * The user's orders of "orderType" ("0"/"" all, "20" phone recharge, "2" card, "3" top-up, "4" the rest) made in
     * the range "dateType", on the tab "status" (0 all, 1 unpaid, 2 done, 3 cancelled or closed, 4 refunded).
     */
    private Object orderList(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        String type = c.param("orderType").equals("0") ? "" : c.param("orderType");
        List<JsonObject> rows = new ArrayList<>();
        if (type.isEmpty() || type.equals("20")) {
            for (JsonObject o : web.rechargeOrders(user)) {
                rows.add(rechargeRow(o));
            }
        }
        for (JsonObject o : priv.orders(user)) {
            String t = str(o, "orderType");
            if (type.isEmpty() || type.equals(t) || type.equals("4") && !t.equals("2") && !t.equals("3")) {
                rows.add(privilegeRow(o));
            }
        }
        rows.removeIf(r -> !CommonRoutes.inRange(str(r, "createTime"), c.param("dateType"))
                || !onTab(r.get("status").getAsInt(), c.param("status")));
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "createTime")).reversed());
        return c.rows(rows);
    }

    private static boolean onTab(int status, String tab) {
        switch (tab) {
            case "1": return status == PrivRoutes.UNPAID;
            case "2": return !List.of(PrivRoutes.UNPAID, 9, 12, PrivRoutes.CANCELLED, PrivRoutes.TIMED_OUT).contains(status);
            case "3": return status == PrivRoutes.CANCELLED || status == PrivRoutes.TIMED_OUT;
            case "4": return status == 9 || status == 12;
            default: return true;
        }
    }

    /** A privilege order (its detail view) as PrivilegeOrderV2Bean. */
    private JsonObject privilegeRow(JsonObject v) {
        JsonObject row = orderRow(Long.parseLong(str(v, "id")), str(v, "orderNo"), v.get("orderType").getAsInt(),
                v.get("status").getAsInt(), str(v, "statusDesc"), str(v, "payEndTime"));
        for (String key : new String[]{"productId", "productName", "productImg", "createTime", "unitPrice", "totalPrice",
                "preferentialPrice", "payPrice"}) {
            row.addProperty(key, str(v, key));
        }
        row.addProperty("quantity", v.get("quantity").getAsInt());
        row.addProperty("subsidyType", v.get("subsidyType").getAsInt());
        row.addProperty("orderIconUrl", str(v, "logoUrl"));
        JsonObject brand = new JsonObject();
        brand.addProperty("brandId", str(v, "brandId"));
        brand.addProperty("brandNo", str(v, "brandNo"));
        brand.addProperty("whetherH5Order", false);
        row.add("privilegeExpansion", brand);
        if (!str(v, "account").isEmpty()) {
            row.add("orderTxt", text("充值账号", str(v, "account")));
        }
        return row;
    }

    /** A phone recharge order as PrivilegeOrderV2Bean: paid is 3 (recharging), cancelled 15, overdue 18. */
    private JsonObject rechargeRow(JsonObject o) {
        boolean paid = str(o, "status").equals("1"), cancelled = str(o, "status").equals("2");
        int status = paid ? 3 : cancelled ? PrivRoutes.CANCELLED : web.closed(o) ? PrivRoutes.TIMED_OUT : PrivRoutes.UNPAID;
        String desc = paid ? "充值中" : cancelled ? "已取消" : status == PrivRoutes.TIMED_OUT ? "已关闭" : "待支付";
        JsonObject row = orderRow(Long.parseLong(str(o, "orderId").replaceAll("\\D", "")), str(o, "orderId"), 20,
                status, desc, web.deadline(o).format(TIME));
        row.addProperty("productId", "");
        row.addProperty("productName", "话费充值" + str(o, "rechargePrice") + "元");
        row.addProperty("productImg", str(mine, "rechargeIconUrl"));
        row.addProperty("orderIconUrl", str(mine, "rechargeIconUrl"));
        row.addProperty("createTime", str(o, "createTime"));
        row.addProperty("quantity", 1);
        row.addProperty("unitPrice", str(o, "rechargePrice"));
        row.addProperty("totalPrice", str(o, "orderPrice"));
        row.addProperty("preferentialPrice", str(o, "discountsPrice"));
        row.addProperty("payPrice", str(o, "payPrice"));
        row.addProperty("subsidyType", 0);
        JsonObject recharge = new JsonObject();
        recharge.addProperty("whetherPromotionOrder", false);
        row.add("rechargeExpansion", recharge);
        row.add("orderTxt", text("充值号码", str(o, "rechargePhone")));
        return row;
    }

    private JsonObject orderRow(long orderId, String orderNo, int orderType, int status, String statusDesc, String payEndTime) {
        JsonObject row = new JsonObject();
        row.addProperty("orderId", orderId);
        row.addProperty("orderNo", orderNo);
        row.addProperty("orderType", orderType);
        row.addProperty("orderTypeDesc", str(mine.getAsJsonObject("orderTypeNames"), String.valueOf(orderType)));
        row.addProperty("status", status);
        row.addProperty("statusDesc", statusDesc);
        row.addProperty("serverTime", LocalDateTime.now().format(TIME));
        row.addProperty("payEndTime", payEndTime);
        row.addProperty("unPayOverdueTime", payEndTime);
        return row;
    }

    private static JsonObject text(String key, String value) {
        JsonObject t = new JsonObject();
        t.addProperty("key", key);
        t.addProperty("value", value);
        return t;
    }

    /** The page of the brand "brandNo" (an H5 order's detail). */
    private Object brandPage(Call c) throws ApiError {
        JsonObject brand = priv.brandByNo(c.param("brandNo"));
        if (brand == null) {
            throw new ApiError("130401", "品牌不存在");
        }
        if (str(brand, "redirectLink").isEmpty()) {
            throw new ApiError("130402", "该品牌暂无详情页");
        }
        JsonObject out = new JsonObject();
        out.addProperty("url", str(brand, "redirectLink"));
        return out;
    }

    private Object cancelRecharge(Call c) throws ApiError {
        web.cancel(web.rechargeOrder(c.param("orderId"), c.requireUser()));
        return true;
    }

    /** A shopping order "queryOrderId" that no user has yet becomes the user's; answers the orders recovered. */
    private Object recoverOrder(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        if (c.param("queryOrderId").isEmpty()) {
            throw new ApiError("130501", "请输入订单编号");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : state.orders) {
            if (str(o, "tradeParentId").equals(c.param("queryOrderId")) && str(o, "userId").isEmpty()) {
                o.addProperty("userId", str(user, "id"));
                rows.add(common.orderRow(o, false));
            }
        }
        return c.rows(rows);
    }

    // ---- phone change: a type "2" code to the old phone, then a type "3" code to the new one

    private Object verifyPhone(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        String phone = LoginRoutes.phone(c);
        if (!phone.equals(str(user, "phone"))) {
            throw new ApiError("130201", "请使用当前绑定的手机号验证");
        }
        LoginRoutes.checkCode(state, phone, c.param("type").isEmpty() ? "2" : c.param("type"), c.param("vcode"));
        return true;
    }

    private Object updatePhone(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        String phone = LoginRoutes.phone(c);
        String old = str(user, "phone");
        if (!LoginRoutes.verified(state, old, "2")) {
            throw new ApiError("130202", "请先验证原手机号");
        }
        if (phone.equals(old)) {
            throw new ApiError("130203", "新手机号不能与原手机号相同");
        }
        for (JsonObject u : state.users.values()) {
            if (phone.equals(str(u, "phone")) && !u.has("closed")) {
                throw new ApiError("130204", "该手机号已绑定其他账号");
            }
        }
        LoginRoutes.checkCode(state, phone, "3", c.param("vcode"));
        LoginRoutes.useCode(state, old, "2");
        LoginRoutes.useCode(state, phone, "3");
        user.addProperty("phone", phone);
        return true;
    }

    // ---- team: direct invitees ("专属") and theirs ("推荐"), the inviter

    /**
     * The fans count, the inviter and a page of members: "distance" "1" direct, "2"/"88" indirect, else both;
     * "level" the lowest member level; "type" joined "1" today, "2" yesterday, "3" this month; "name" a
     * nickname or phone part. Newest first.
     */
    private Object team(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        List<JsonObject> direct = invitees(user), indirect = new ArrayList<>();
        for (JsonObject d : direct) {
            indirect.addAll(invitees(d));
        }
        String distance = c.param("distance");
        List<JsonObject> members = new ArrayList<>();
        if (!distance.equals("2") && !distance.equals("88")) {
            members.addAll(direct);
        }
        if (!distance.equals("1")) {
            members.addAll(indirect);
        }
        String name = c.param("name");
        int level = c.intParam("level", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : members) {
            boolean named = name.isEmpty() || (str(m, "nickname") + " " + str(m, "wxNickname") + " " + str(m, "phone")).contains(name);
            if (named && Integer.parseInt(str(m, "level")) >= level && CommonRoutes.inRange(str(m, "createTime"), c.param("type"))) {
                rows.add(member(m, user, direct.contains(m)));
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "createTime")).reversed());
        JsonObject inviter = state.users.get(str(user, "inviterId"));
        JsonObject out = new JsonObject();
        out.addProperty("fansNum", String.valueOf(direct.size() + indirect.size()));
        out.addProperty("displayInviteBut", true);
        out.add("inviteVO", inviter == null ? JsonNull.INSTANCE : inviterInfo(inviter));
        out.add("findFansVO", c.page(rows));
        return out;
    }

    private List<JsonObject> invitees(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : state.users.values()) {
            if (str(u, "inviterId").equals(str(user, "id")) && !u.has("closed")) {
                out.add(u);
            }
        }
        return out;
    }

    /** A member as TeamInfo: their invitees, their paid or settled orders and the user's commission from them. */
    private JsonObject member(JsonObject m, JsonObject user, boolean direct) {
        BigDecimal forecast = BigDecimal.ZERO;
        int orders = 0;
        for (JsonObject o : state.orders) {
            if (str(o, "userId").equals(str(m, "id")) && "01".contains(str(o, "settlementStatus"))) {
                orders++;
                BigDecimal share = common.share(o, user);
                forecast = share == null ? forecast : forecast.add(share);
            }
        }
        String phone = str(m, "phone");
        JsonObject row = new JsonObject();
        row.addProperty("wxHeadImgurl", str(m, "wxHeadImgurl").isEmpty() ? str(m, "headImgurl") : str(m, "wxHeadImgurl"));
        String nickname = str(m, "wxNickname").isEmpty() ? str(m, "nickname") : str(m, "wxNickname");
        if (!nickname.isEmpty()) {
            row.addProperty("wxNickname", nickname);
        }
        row.addProperty("phone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        row.addProperty("createTime", str(m, "createTime"));
        row.addProperty("level", str(m, "level"));
        row.addProperty("pay_flag", str(m, "payFlag"));
        row.addProperty("teamFansNum", String.valueOf(invitees(m).size()));
        row.addProperty("teamForecast", money(forecast));
        row.addProperty("orderNum", String.valueOf(orders));
        row.addProperty("tag", direct ? "专属" : "推荐");
        return row;
    }

    /** Binds the user (who has no inviter yet) to the owner of the 6-character "invitationCode"; answers the inviter. */
    private Object bindInviter(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        String code = c.param("invitationCode").toUpperCase(Locale.ROOT);
        if (code.length() != 6) {
            throw new ApiError("130302", "请输入6位邀请码");
        }
        if (!str(user, "inviterId").isEmpty()) {
            throw new ApiError("130301", "您已绑定邀请人");
        }
        JsonObject inviter = null;
        for (JsonObject u : state.users.values()) {
            if (code.equals(str(u, "invitationCode")) && !u.has("closed")) {
                inviter = u;
            }
        }
        if (inviter == null) {
            throw new ApiError("200005", "邀请码不存在，请核对后重新输入");
        }
        if (inviter == user) {
            throw new ApiError("130303", "不能填写自己的邀请码");
        }
        JsonObject up = inviter;
        for (int i = 0; up != null && i < state.users.size(); i++, up = state.users.get(str(up, "inviterId"))) {
            if (up == user) {
                throw new ApiError("130304", "不能绑定自己邀请的用户");
            }
        }
        user.addProperty("inviterId", str(inviter, "id"));
        return inviterInfo(inviter);
    }

    private static JsonObject inviterInfo(JsonObject u) {
        JsonObject out = new JsonObject();
        out.addProperty("invitationCode", str(u, "invitationCode"));
        out.addProperty("phone", str(u, "phone"));
        out.addProperty("wxHeadImgurl", str(u, "wxHeadImgurl").isEmpty() ? str(u, "headImgurl") : str(u, "wxHeadImgurl"));
        out.addProperty("wxNo", str(u, "wxNo"));
        return out;
    }

    // ---- withdrawals: "busType" 1 from the wallet, 2 from the points (one of the tiers) to the bound Alipay

    private JsonObject withdrawTags() {
        JsonObject out = new JsonObject();
        out.add("integralList", mine.get("withdrawTags"));
        return out;
    }

    /** Takes the amount off the wallet or the points and files a pending withdrawal (status "1"); answers its id. */
    private Object applyWithdrawal(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        if (str(user, "aliNo").isEmpty()) {
            throw new ApiError("130601", "请先绑定支付宝");
        }
        if (str(user, "idCardEncrypt").isEmpty()) {
            throw new ApiError("130602", "请先完善支付宝身份信息");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.param("money"));
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
            throw new ApiError("130603", "提现金额不正确");
        }
        String busType = c.param("busType");
        if (busType.equals("1")) {
            BigDecimal balance = State.money(user, "balance");
            if (amount.compareTo(balance) > 0) {
                throw new ApiError("130604", "余额不足");
            }
            user.addProperty("balance", money(balance.subtract(amount)));
        } else if (busType.equals("2")) {
            boolean tier = false;
            for (JsonElement t : mine.getAsJsonArray("withdrawTags")) {
                tier |= State.money(t.getAsJsonObject(), "money").compareTo(amount) == 0;
            }
            if (!tier) {
                throw new ApiError("130605", "请选择提现金额");
            }
            integral.withdraw(str(user, "id"), amount);
        } else {
            throw new ApiError("130606", "提现类型不正确");
        }
        int n = state.withdrawals.size() + 1;
        while (find(String.format("W%04d", n)) != null) {
            n++;
        }
        JsonObject w = new JsonObject();
        w.addProperty("withdrawId", String.format("W%04d", n));
        w.addProperty("userId", str(user, "id"));
        w.addProperty("money", money(amount));
        w.addProperty("chargeMoney", "0.00");
        w.addProperty("busType", Integer.parseInt(busType));
        w.addProperty("status", "1");
        w.addProperty("msg", "审核中");
        w.addProperty("createTime", LocalDateTime.now().format(TIME));
        state.withdrawals.add(w);
        return str(w, "withdrawId");
    }

    /** One of the user's withdrawals as CashDetail (status 1 under review, 2 paid, 3 failed). */
    private Object withdrawal(Call c) throws ApiError {
        JsonObject w = find(c.param("withdrawId"));
        if (w == null || !str(w, "userId").equals(str(c.requireUser(), "id"))) {
            throw new ApiError("130701", "提现记录不存在");
        }
        JsonObject out = new JsonObject();
        out.addProperty("busType", w.has("busType") ? w.get("busType").getAsInt() : 1);
        out.addProperty("status", Integer.parseInt(str(w, "status")));
        out.addProperty("msg", str(w, "msg"));
        out.addProperty("money", str(w, "money"));
        out.addProperty("chargeMoney", w.has("chargeMoney") ? str(w, "chargeMoney") : "0.00");
        out.addProperty("createTime", str(w, "createTime"));
        return out;
    }

    private JsonObject find(String withdrawId) {
        for (JsonObject w : state.withdrawals) {
            if (str(w, "withdrawId").equals(withdrawId)) {
                return w;
            }
        }
        return null;
    }

    // ---- Alipay: real name, account (phone or e-mail), ID card (AES-encrypted by the app)

    private Object checkAlipay(Call c) {
        JsonObject out = new JsonObject();
        out.addProperty("aliNamePass", validName(c.param("aliName")));
        out.addProperty("aliNoPass", validAccount(c.param("aliNo")));
        out.addProperty("idPass", validIdCard(c.param("idCardEncrypt")));
        return out;
    }

    /** Binds the Alipay account to the user: fields checked (107002 name, 107001 account, 107000 ID), then the type "4" code. */
    private Object bindAlipay(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        if (!validName(c.param("aliName"))) {
            throw new ApiError("107002", "真实姓名不正确");
        }
        if (!validAccount(c.param("aliNo"))) {
            throw new ApiError("107001", "支付宝账号不正确");
        }
        if (!validIdCard(c.param("idCardEncrypt"))) {
            throw new ApiError("107000", "身份证号不正确");
        }
        LoginRoutes.checkCode(state, str(user, "phone"), "4", c.param("vcode"));
        LoginRoutes.useCode(state, str(user, "phone"), "4");
        user.addProperty("aliName", c.param("aliName"));
        user.addProperty("aliNo", c.param("aliNo"));
        user.addProperty("idCardEncrypt", c.param("idCardEncrypt"));
        return true;
    }

    private static boolean validName(String name) {
        return name.matches("[\\u4e00-\\u9fa5·]{2,20}|[A-Za-z][A-Za-z .]{1,39}");
    }

    private static boolean validAccount(String account) {
        return account.matches("1\\d{10}|[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** An 18-character ID number whose check character is right. */
    private static boolean validIdCard(String encrypted) {
        String id;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(ID_CARD_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            id = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
