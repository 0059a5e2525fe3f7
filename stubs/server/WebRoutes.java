// Part of the backend stand-in: the paths of the web pages (manor game, map auth, privilege tab, pay
// channels, phone recharge orders), of sharing (Taobao codes) and of the message center.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static server.State.str;

/**
 * The seed key "web" holds the manor game page and its tasks, the privilege tab page, the pay
 * channels by busType and the phone recharge orders (made by the recharge H5 page; a pending order
 * without a createTime counts as made when the server starts; status "0" unpaid, "1" paid, "2" cancelled). Messages are the shared
 * {@link State#messages} (order notices, and "category" "MARKET" ones) and {@link State#notices}
 * (placards); what a user has read is {@link State#readBy}.
 */
final class WebRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] MESSAGE_TYPES = {"ORDER", "PLACARD", "MARKET"};

    private final State state;
    private final JsonObject web;
    private final List<JsonObject> rechargeOrders = new ArrayList<>();
    /** Manor task records: {userId, taskId, day}. */
    private final List<JsonObject> taskRecords = new ArrayList<>();

    WebRoutes(State state) {
        this.state = state;
        this.web = state.seed.getAsJsonObject("web");
        String started = LocalDateTime.now().format(TIME);
        for (JsonElement e : web.getAsJsonArray("rechargeOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("createTime")) {
                o.addProperty("createTime", started);
            }
            rechargeOrders.add(o);
        }
    }

    void register(Map<String, BackendServer.Route> routes) {
        routes.put("/api/operationserver/manor/gaming/autologin", this::manorLogin);
        routes.put("/api/operationserver/manor/gaming/task/record", this::manorTask);
        routes.put("/api/privilegeserver/app/amap/getAuthData", this::mapAuth);
        routes.put("/api/operationserver/appIndex/getTabBarUrl", c -> url(str(web, "tabBarUrl")));
        routes.put("/api/operationserver/cardOpeningPage/payInfo", this::payChannels);
        routes.put("/api/operationserver/app/recharge/pay", this::rechargePay);
        routes.put("/api/operationserver/app/recharge/orderDetail", this::rechargeDetail);
        routes.put("/api/productserver/product/tpwdCreate", this::taoCode);
        routes.put("/api/operationserver/app/msg/amount", this::messageCounts);
        routes.put("/api/operationserver/app/msg/list", this::messageList);
    }

    // ---- manor game

    /** The game page signed in as the user (a ticket for the user and day). */
    private Object manorLogin(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        String ticket = UUID.nameUUIDFromBytes(("manor:" + str(user, "id") + ":" + LocalDate.now())
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        return url(str(web.getAsJsonObject("manor"), "url") + "?ticket=" + ticket);
    }

    /** Records a finished game task, at most the task's dailyLimit times a day. */
    private Object manorTask(Call c) throws ApiError {
        String userId = str(c.requireUser(), "id");
        JsonElement task = web.getAsJsonObject("manor").getAsJsonObject("tasks").get(c.param("taskId"));
        if (task == null) {
            throw new ApiError("900001", "任务不存在");
        }
        String today = LocalDate.now().format(State.DAY);
        int done = 0;
        for (JsonObject r : taskRecords) {
            done += str(r, "userId").equals(userId) && str(r, "taskId").equals(c.param("taskId")) && str(r, "day").equals(today) ? 1 : 0;
        }
        if (done >= task.getAsJsonObject().get("dailyLimit").getAsInt()) {
            throw new ApiError("900002", "今日该任务已完成");
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.addProperty("taskId", c.param("taskId"));
        record.addProperty("day", today);
        taskRecords.add(record);
        return true;
    }

    // ---- map auth, tab page

    /** The signed-in user's map authorization: their phone, id and an expiry, encoded; the phone must be theirs. */
    private Object mapAuth(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        if (!c.param("mobile").equals(str(user, "phone"))) {
            throw new ApiError("900101", "手机号与当前账号不一致");
        }
        JsonObject auth = new JsonObject();
        auth.addProperty("mobile", str(user, "phone"));
        auth.addProperty("userId", str(user, "id"));
        auth.addProperty("expireTime", LocalDateTime.now().plusHours(2).format(TIME));
        return Base64.getEncoder().encodeToString(auth.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject url(String url) {
        JsonObject out = new JsonObject();
        out.addProperty("url", url);
        return out;
    }

    // ---- pay channels and phone recharge orders

    /** The channels of the busType ("1" member card, with its price; "2" channel check; "3" recharge). */
    private Object payChannels(Call c) {
        JsonObject channels = web.getAsJsonObject("payChannels");
        JsonElement list = channels.get(c.param("busType"));
        String money = "";
        if (c.param("busType").equals("1")) {
            for (JsonObject card : state.cards) {
                money = str(card, "cardType").equals("1") ? str(card, "price") : money;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("money", money);
        out.add("data", list != null ? list : channels.get("default"));
        return out;
    }

    /** Pays the user's open order: "payType" "1" Alipay, "2" WeChat; the pay record is kept, the reply is {data: pay info}. */
    private Object rechargePay(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        JsonObject order = rechargeOrder(c.param("orderId"), user);
        if (str(order, "status").equals("1")) {
            throw new ApiError("900302", "订单已支付");
        }
        if (str(order, "status").equals("2")) {
            throw new ApiError("900304", "订单已取消");
        }
        if (timedOut(order)) {
            throw new ApiError("900303", "订单超时未支付已关闭");
        }
        String payType = Map.of("1", "ali_pay", "2", "wechat_pay").get(c.param("payType"));
        if (payType == null) {
            throw new ApiError("500002", "不支持的支付方式");
        }
        CommonRoutes.keepPayment(state, str(order, "orderId"), str(user, "id"), "", str(order, "payPrice"), payType, "recharge");
        order.addProperty("payType", c.param("payType"));
        JsonObject out = new JsonObject();
        out.add("data", CommonRoutes.payInfo(str(order, "orderId"), str(order, "payPrice"), payType,
                "话费充值" + str(order, "rechargePrice") + "元"));
        return out;
    }

    private Object rechargeDetail(Call c) throws ApiError {
        JsonObject order = rechargeOrder(c.param("orderId"), c.requireUser());
        JsonObject out = order.deepCopy();
        out.remove("userId");
        out.remove("status");
        out.remove("payType");
        boolean paid = str(order, "status").equals("1");
        out.addProperty("hasPay", paid);
        out.addProperty("hasTimeout", !paid && timedOut(order));
        out.addProperty("timeoutTime", deadline(order).format(TIME));
        out.addProperty("payment", str(order, "payType"));
        out.addProperty("rechargeStatus", paid ? "充值中" : closed(order) ? "已关闭" : "待支付");
        out.addProperty("rechargeType", "话费充值");
        return out;
    }

    JsonObject rechargeOrder(String orderId, JsonObject user) throws ApiError {
        for (JsonObject o : rechargeOrders) {
            if (str(o, "orderId").equals(orderId) && str(o, "userId").equals(str(user, "id"))) {
                return o;
            }
        }
        throw new ApiError("900301", "订单不存在");
    }

    /** The user's recharge orders, newest first (for the mine area's order list). */
    List<JsonObject> rechargeOrders(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rechargeOrders) {
            if (str(o, "userId").equals(str(user, "id"))) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
        return out;
    }

    /** Cancels an unpaid order that is still open (status "2"); 900305 otherwise. */
    void cancel(JsonObject order) throws ApiError {
        if (!str(order, "status").equals("0") || timedOut(order)) {
            throw new ApiError("900305", "订单当前状态不可取消");
        }
        order.addProperty("status", "2");
    }

    /** Unpaid and cancelled, or past its deadline. */
    boolean closed(JsonObject order) {
        return str(order, "status").equals("2") || str(order, "status").equals("0") && timedOut(order);
    }

    LocalDateTime deadline(JsonObject order) {
        return LocalDateTime.parse(str(order, "createTime"), TIME).plusMinutes(web.get("rechargeTimeoutMinutes").getAsLong());
    }

    private boolean timedOut(JsonObject order) {
        return LocalDateTime.now().isAfter(deadline(order));
    }

    // ---- sharing

    /** A Taobao-style code ("￥…￥") for the link, carrying the user's relation id. */
    private Object taoCode(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        if (c.param("url").isEmpty()) {
            throw new ApiError("400007", "链接不能为空");
        }
        String key = c.param("url") + "&relationId=" + str(user, "taobaoRelationId");
        String code = Long.toString(Math.abs((long) key.hashCode() * 31 + c.param("text").length()), 36);
        return "￥" + code.toUpperCase(Locale.ROOT) + "￥";
    }

    // ---- message center: ORDER and MARKET are the user's messages, PLACARD the notices

    private Object messageCounts(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        JsonObject out = new JsonObject();
        for (String type : MESSAGE_TYPES) {
            int unread = 0;
            for (JsonObject m : messages(user, type)) {
                unread += state.readBy(user).contains(str(m, "id")) ? 0 : 1;
            }
            out.addProperty(type.toLowerCase(), unread);
        }
        return out;
    }

    /** A page of the type's messages, newest first; the page's messages count as read. */
    private Object messageList(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        if (!List.of(MESSAGE_TYPES).contains(c.param("type"))) {
            throw new ApiError("900201", "消息类型不正确");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : messages(user, c.param("type"))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(m, "id"));
            row.addProperty("type", m.has("type") ? m.get("type").getAsInt() : 0);
            for (String key : new String[]{"title", "content", "imgUrl", "createTime", "routeUrl"}) {
                row.addProperty(key, str(m, key));
            }
            if (c.param("type").equals("ORDER") && !m.has("routeUrl")) {
                row.addProperty("routeUrl", str(web, "orderMessageRoute"));
            }
            rows.add(row);
        }
        JsonObject page = c.rows(rows);
        for (JsonElement e : page.getAsJsonArray("rows")) {
            state.readBy(user).add(str(e.getAsJsonObject(), "id"));
        }
        return page;
    }

    private List<JsonObject> messages(JsonObject user, String type) {
        List<JsonObject> out = new ArrayList<>();
        if (type.equals("PLACARD")) {
            out.addAll(state.notices);
        } else {
            for (JsonObject m : state.messages) {
                String category = str(m, "category").isEmpty() ? "ORDER" : str(m, "category");
                if (str(m, "userId").equals(str(user, "id")) && category.equals(type)) {
                    out.add(m);
                }
            }
        }
        out.sort(Comparator.comparing((JsonObject m) -> str(m, "createTime")).reversed());
        return out;
    }
}
