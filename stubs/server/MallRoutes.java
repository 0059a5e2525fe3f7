// Part of the backend stand-in: the paths of the mall (brand venues and their goods, freight, mall orders,
// their payment and parcels) and of the user's delivery addresses with the district tree.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.State.money;
import static server.State.str;

/**
 * The seed key "mall" holds the home header, the brand activities (venues, running from startTime to
 * endTime), their products (SPUs whose SKUs carry one value per level attribute, a price and a stock), the
 * district tree, the hot cities, the users' addresses and the mall orders. Order status: 0 unpaid, 1 paid,
 * 2 shipped, 3 received, 4 closed (closeType 1 timed out, 2 by the platform, 3 by the user), 5 refunded,
 * 6 settled; a team list shows 1–3 as 7 (awaiting settlement). A split order (orderType 1) has parcels, each
 * 2 waiting, 3 shipped or 5 received. Payment happens at the provider, which this server is not: an order
 * stays unpaid until {@link #markPaid} (what the provider's notify does) pays it; an unpaid order past its
 * deadline closes and gives its stock back.
 */
final class MallRoutes {

    static final int UNPAID = 0, PAID = 1, SHIPPED = 2, RECEIVED = 3, CLOSED = 4, REFUNDED = 5, SETTLED = 6, UNSETTLED = 7;
    static final int PARCEL_WAITING = 2, PARCEL_SHIPPED = 3, PARCEL_RECEIVED = 5;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final State state;
    private final JsonObject mall;
    private final List<JsonObject> activities;
    private final List<JsonObject> products;
    private final List<JsonObject> addresses;
    private final List<JsonObject> orders;

    MallRoutes(State state) {
        this.state = state;
        this.mall = state.seed.getAsJsonObject("mall");
        this.activities = objects(mall.getAsJsonArray("activities"));
        this.products = objects(mall.getAsJsonArray("products"));
        this.addresses = objects(mall.getAsJsonArray("addresses"));
        this.orders = objects(mall.getAsJsonArray("orders"));
    }

    void register(Map<String, BackendServer.Route> routes) {
        String p = "/api/ecproductserver/api/", o = "/api/ecorderserver/api/order/", a = "/api/userserver/api/address/";
        routes.put("/api/ecoperationserver/api/getBannerConfig", c -> banners());
        routes.put(p + "activity/getActivityList", this::activityList);
        routes.put(p + "activity/getActivityInfo", c -> activityVo(runningActivity(c.param("activityId"))));
        routes.put(p + "product/getProductList", c -> c.rows(sorted(c, goods(c.param("activityId"), ""))));
        routes.put(p + "product/search", c -> c.rows(c.param("word").isEmpty() ? List.of() : sorted(c, goods(c.param("activityId"), c.param("word")))));
        routes.put(p + "product/getProductDetail", c -> detail(listed(c.param("spuId"))));
        routes.put(p + "pay/calculateFreightAmount", this::freight);
        routes.put(p + "pay/getProductInfo", this::confirmInfo);
        routes.put(p + "pay/createOrder", this::createOrder);
        routes.put(p + "pay/productPay", this::pay);
        routes.put(p + "pay/twicePay", this::pay);
        routes.put(o + "getOrderList", this::orderList);
        routes.put(o + "getOrderDetail", this::orderDetail);
        routes.put(o + "cancelOrder", this::cancel);
        routes.put(o + "receipt", this::receipt);
        routes.put(o + "getSubOrderList", this::parcels);
        routes.put(o + "subOrderReceipt", this::parcelReceipt);
        routes.put(a + "getUserAddressList", c -> c.rows(addressesOf(c.requireUser())));
        routes.put(a + "getDefaultAddress", this::defaultAddress);
        routes.put(a + "getAddressInfo", c -> view(address(c)));
        routes.put(a + "addUserAddress", c -> saveAddress(c, null));
        routes.put(a + "modifyUserAddress", c -> saveAddress(c, address(c)));
        routes.put(a + "setAddressDefault", this::setDefault);
        routes.put(a + "delUserAddress", this::deleteAddress);
        routes.put(a + "getDistrictList", c -> mall.get("districts"));
        routes.put(a + "getHotCity", c -> mall.get("hotCities"));
    }

    // ---- venues and goods

    /** The service tags and the banners, leaving out those that link to an activity no longer running. */
    private Object banners() {
        JsonObject home = mall.getAsJsonObject("home");
        JsonArray banners = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("bannerList")) {
            JsonObject b = e.getAsJsonObject();
            String activityId = str(b, "activityId");
            if (activityId.isEmpty() || running(find(activities, "activityId", activityId))) {
                JsonObject banner = new JsonObject();
                banner.add("bannerUrl", b.get("bannerUrl"));
                banner.addProperty("redirectTarget", str(b, "redirectTarget"));
                banners.add(banner);
            }
        }
        JsonObject out = new JsonObject();
        out.add("serviceTags", home.get("serviceTags"));
        out.add("bannerList", banners);
        return out;
    }

    /** The running activities, each with its first six goods. */
    private Object activityList(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject act : activities) {
            if (running(act)) {
                JsonArray goods = new JsonArray();
                goods(str(act, "activityId"), "").stream().limit(6).forEach(goods::add);
                JsonObject row = new JsonObject();
                row.add("activityVo", activityVo(act));
                row.add("productList", goods);
                rows.add(row);
            }
        }
        return c.rows(rows);
    }

    private JsonObject activityVo(JsonObject act) {
        List<JsonObject> goods = goods(str(act, "activityId"), "");
        BigDecimal lowerPrice = null, lowerDiscount = null;
        for (JsonObject g : goods) {
            lowerPrice = min(lowerPrice, money(g, "sellPrice"));
            lowerDiscount = min(lowerDiscount, money(g, "discount"));
        }
        JsonObject vo = new JsonObject();
        for (String key : new String[] {"activityId", "brandHeadUrl", "brandLogoUrl", "brandName", "intro"}) {
            vo.addProperty(key, str(act, key));
        }
        vo.addProperty("endTime", secondsLeft(act));
        vo.addProperty("lowerDiscount", lowerDiscount == null ? "" : lowerDiscount.stripTrailingZeros().toPlainString());
        vo.addProperty("lowerPrice", lowerPrice == null ? "" : money(lowerPrice));
        vo.addProperty("totalProductAmount", String.valueOf(goods.size()));
        vo.add("serviceTags", act.get("serviceTags"));
        return vo;
    }

    private JsonObject runningActivity(String activityId) throws ApiError {
        JsonObject act = find(activities, "activityId", activityId);
        if (act == null || !running(act)) {
            throw new ApiError("600010", "活动已结束");
        }
        return act;
    }

    /**
     * The list rows of the goods on sale (listed, of a running activity), of one activity unless activityId
     * is empty, whose name or brand holds every word of "word".
     */
    private List<JsonObject> goods(String activityId, String word) {
        String[] words = word.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products) {
            JsonObject act = find(activities, "activityId", str(p, "activityId"));
            if (!p.get("onShelf").getAsBoolean() || !running(act) || !activityId.isEmpty() && !activityId.equals(str(p, "activityId"))) {
                continue;
            }
            String text = (str(p, "productName") + " " + str(act, "brandName")).toLowerCase(Locale.ROOT);
            boolean ok = true;
            for (String w : words) {
                ok &= text.contains(w);
            }
            if (ok) {
                out.add(goodsRow(p));
            }
        }
        return out;
    }

    /** sortFile "price" or "sales", sortType "1" ascending, otherwise descending; no sortFile keeps the seed order. */
    private List<JsonObject> sorted(Call c, List<JsonObject> rows) {
        Comparator<JsonObject> order = null;
        if (c.param("sortFile").equals("price")) {
            order = Comparator.comparing(r -> money(r, "sellPrice"));
        } else if (c.param("sortFile").equals("sales")) {
            order = Comparator.comparing(r -> find(products, "spuId", str(r, "spuId")).get("sales").getAsInt());
        }
        if (order != null) {
            rows.sort(c.param("sortType").equals("1") ? order : order.reversed());
        }
        return rows;
    }

    /** A product as a list row, priced by its cheapest SKU. */
    private JsonObject goodsRow(JsonObject p) {
        JsonObject cheapest = null;
        for (JsonObject sku : objects(p.getAsJsonArray("skus"))) {
            if (cheapest == null || money(sku, "sellPrice").compareTo(money(cheapest, "sellPrice")) < 0) {
                cheapest = sku;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("spuId", str(p, "spuId"));
        row.addProperty("productName", str(p, "productName"));
        row.add("mainUrl", p.get("mainUrl"));
        row.addProperty("sellPrice", money(money(cheapest, "sellPrice")));
        row.addProperty("originPrice", money(money(cheapest, "originPrice")));
        row.addProperty("discount", discount(cheapest));
        row.addProperty("earn", str(p, "earn"));
        return row;
    }

    /** The product on sale with this spuId, or 600001 (unknown, off the shelf, or its activity over). */
    private JsonObject listed(String spuId) throws ApiError {
        JsonObject p = find(products, "spuId", spuId);
        if (p == null || !p.get("onShelf").getAsBoolean() || !running(find(activities, "activityId", str(p, "activityId")))) {
            throw new ApiError("600001", "商品已下架");
        }
        return p;
    }

    private JsonObject detail(JsonObject p) {
        JsonObject act = find(activities, "activityId", str(p, "activityId"));
        JsonObject d = goodsRow(p);
        d.addProperty("activityId", str(p, "activityId"));
        d.addProperty("productDescForApp", str(p, "productDescForApp"));
        d.addProperty("endTime", secondsLeft(act));
        d.addProperty("quota", p.get("quota").getAsInt());
        d.add("smallUrl", p.get("smallUrl"));
        d.add("paramsUrl", p.get("paramsUrl"));
        d.add("saleUrls", mall.get("saleUrls"));
        d.add("priceRemark", mall.get("priceRemark"));
        d.add("serviceTags", act.get("serviceTags"));
        d.add("levelAttribute", p.get("levelAttribute"));
        JsonArray skus = new JsonArray();
        for (JsonObject sku : objects(p.getAsJsonArray("skus"))) {
            JsonObject s = new JsonObject();
            s.addProperty("skuId", sku.get("skuId").getAsLong());
            s.addProperty("stocks", sku.get("stocks").getAsInt());
            s.addProperty("sellPrice", money(money(sku, "sellPrice")));
            s.addProperty("originPrice", money(money(sku, "originPrice")));
            s.addProperty("skuImgUrl", str(sku, "skuImgUrl"));
            s.addProperty("groupName", groupName(sku));
            s.addProperty("selectedSkuStr", "已选：" + groupName(sku));
            JsonArray levels = new JsonArray();
            for (JsonElement v : sku.getAsJsonArray("levels")) {
                JsonObject level = new JsonObject();
                level.addProperty("levelAttribute", v.getAsString());
                levels.add(level);
            }
            s.add("skuLevelList", levels);
            skus.add(s);
        }
        d.add("productSkuList", skus);
        return d;
    }

    private static JsonObject sku(JsonObject p, String skuId) throws ApiError {
        JsonObject sku = find(objects(p.getAsJsonArray("skus")), "skuId", skuId);
        if (sku == null) {
            throw new ApiError("600002", "商品规格不存在");
        }
        return sku;
    }

    // ---- freight, confirm and create an order, pay

    /** Whether the product goes to the address (some products skip some provinces), its freight and the earn for "amount" pieces. */
    private Object freight(Call c) throws ApiError {
        JsonObject address = address(c);
        JsonObject p = listed(c.param("spuId"));
        sku(p, c.param("skuId"));
        int amount = Math.max(1, c.intParam("amount", 1));
        boolean canShip = canShip(p, address);
        JsonObject out = new JsonObject();
        out.addProperty("canShip", canShip);
        out.addProperty("freightAmount", canShip ? str(p, "freight") : "0.00");
        out.addProperty("earn", money(money(p, "earn").multiply(BigDecimal.valueOf(amount))));
        return out;
    }

    private Object confirmInfo(Call c) throws ApiError {
        JsonObject p = listed(c.param("spuId"));
        JsonObject sku = sku(p, c.param("skuId"));
        JsonObject out = new JsonObject();
        out.addProperty("productName", str(p, "productName"));
        out.addProperty("skuImgUrl", str(sku, "skuImgUrl"));
        out.addProperty("sellPrice", money(money(sku, "sellPrice")));
        out.addProperty("deliveryWay", str(p, "deliveryWay"));
        return out;
    }

    /** An unpaid order of "amount" pieces of the SKU to the user's address; the stock goes down at once. */
    private Object createOrder(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        JsonObject address = address(c);
        JsonObject p = listed(c.param("spuId"));
        JsonObject sku = sku(p, c.param("skuId"));
        int amount = c.intParam("amount", 0);
        int stocks = sku.get("stocks").getAsInt();
        if (amount < 1 || amount > p.get("quota").getAsInt()) {
            throw new ApiError("600003", "超出当前可购买最大数量");
        }
        if (amount > stocks) {
            throw new ApiError("600004", "库存不足");
        }
        if (!canShip(p, address)) {
            throw new ApiError("600005", "该地区暂不支持配送");
        }
        sku.addProperty("stocks", stocks - amount);
        BigDecimal pieces = BigDecimal.valueOf(amount);
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime end = now.plusMinutes(mall.get("payMinutes").getAsLong());
        long seq = 0;
        for (JsonObject o : orders) {
            seq = Math.max(seq, Long.parseLong(str(o, "orderNo").substring(2)));
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "EC" + (seq + 1));
        order.addProperty("userId", str(user, "id"));
        order.addProperty("spuId", str(p, "spuId"));
        order.addProperty("skuId", sku.get("skuId").getAsLong());
        order.addProperty("quantity", amount);
        order.addProperty("salePrice", money(money(sku, "sellPrice")));
        order.addProperty("freightAmount", str(p, "freight"));
        order.addProperty("payPrice", money(money(sku, "sellPrice").multiply(pieces).add(money(p, "freight"))));
        order.addProperty("earn", money(money(p, "earn").multiply(pieces)));
        order.addProperty("teamEarn", money(money(p, "teamEarn").multiply(pieces)));
        order.addProperty("status", UNPAID);
        order.addProperty("closeType", 0);
        order.addProperty("createTime", now.format(TIME));
        order.addProperty("payTime", "");
        order.addProperty("endTime", end.format(TIME));
        order.addProperty("trackingNumber", "");
        order.addProperty("remark", c.param("remark"));
        order.addProperty("orderType", 0);
        order.add("subOrders", new JsonArray());
        order.addProperty("receiveName", str(address, "receiveName"));
        order.addProperty("receiveMobile", str(address, "receiveMobile"));
        order.addProperty("receiveAddress", fullAddress(address));
        orders.add(order);
        JsonObject out = new JsonObject();
        out.addProperty("orderNo", str(order, "orderNo"));
        out.addProperty("endTime", end.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        out.addProperty("systemTime", now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        return out;
    }

    /** productPay and twicePay: the Alipay order string for the user's unpaid order (tradeType 11); the order stays unpaid. */
    private Object pay(Call c) throws ApiError {
        JsonObject order = ownOrder(c, c.param("orderNo"));
        int status = status(order);
        if (status == CLOSED) {
            throw new ApiError("800002", "订单已关闭");
        }
        if (status != UNPAID) {
            throw new ApiError("800003", "订单已支付");
        }
        if (!c.param("tradeType").equals("11")) {
            throw new ApiError("800004", "暂不支持微信支付，请选择支付宝支付");
        }
        order.addProperty("payType", 2);
        JsonObject p = find(products, "spuId", str(order, "spuId"));
        JsonObject out = new JsonObject();
        out.add("aliPayTradeNo", CommonRoutes.payInfo(str(order, "orderNo"), str(order, "payPrice"), "ali_pay",
                str(p, "productName")).get("aliPayTradeNo"));
        return out;
    }

    boolean hasOrder(String orderNo) {
        return find(orders, "orderNo", orderNo) != null;
    }

    /** What the provider's notify does: the unpaid mall order becomes paid and counts as sold; a paid one stays as it is. */
    void markPaid(String orderNo) {
        JsonObject order = find(orders, "orderNo", orderNo);
        int status = status(order);
        if (status == CLOSED) {
            throw new IllegalStateException("mall order " + orderNo + " is closed");
        }
        if (status != UNPAID) {
            return;
        }
        order.addProperty("status", PAID);
        order.addProperty("payTime", LocalDateTime.now().format(TIME));
        if (!order.has("payType")) {
            order.addProperty("payType", 2);
        }
        JsonObject p = find(products, "spuId", str(order, "spuId"));
        p.addProperty("sales", p.get("sales").getAsInt() + order.get("quantity").getAsInt());
    }

    // ---- orders

    /**
     * The user's orders ("team" 1: their invitees' orders once paid or closed), created in the range "dateType"
     * (as CommonRoutes.inRange), of "status" ("" all), newest first.
     */
    private Object orderList(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        boolean team = c.param("team").equals("1");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders) {
            JsonObject buyer = state.users.get(str(o, "userId"));
            int status = status(o);
            boolean related = team ? buyer != null && str(buyer, "inviterId").equals(str(user, "id")) && status != UNPAID
                    : str(o, "userId").equals(str(user, "id"));
            if (team && status >= PAID && status <= RECEIVED) {
                status = UNSETTLED;
            }
            if (related && CommonRoutes.inRange(str(o, "createTime"), c.param("dateType"))
                    && (c.param("status").isEmpty() || c.param("status").equals(String.valueOf(status)))) {
                JsonObject row = new JsonObject();
                row.addProperty("orderNo", str(o, "orderNo"));
                row.addProperty("spuId", str(o, "spuId"));
                row.addProperty("status", status);
                row.addProperty("statusName", statusName(status, o.get("closeType").getAsInt()));
                row.addProperty("orderType", o.get("orderType").getAsInt());
                if (o.has("payType")) {
                    row.addProperty("payType", o.get("payType").getAsInt());
                }
                addGoods(row, o, "title");
                row.addProperty("nickname", buyer == null ? "" : str(buyer, "nickname"));
                row.addProperty("headImgUrl", buyer == null ? "" : str(buyer, "headImgurl"));
                row.addProperty("salePrice", str(o, "salePrice"));
                row.addProperty("payPrice", str(o, "payPrice"));
                row.addProperty("earn", str(o, team ? "teamEarn" : "earn"));
                row.addProperty("quantity", o.get("quantity").getAsInt());
                row.addProperty("createTime", str(o, "createTime"));
                row.addProperty("endTime", str(o, "endTime"));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "createTime")).reversed());
        return c.rows(rows);
    }

    private Object orderDetail(Call c) throws ApiError {
        JsonObject o = visibleOrder(c);
        boolean own = str(o, "userId").equals(str(c.user, "id"));
        JsonObject p = find(products, "spuId", str(o, "spuId"));
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", str(o, "orderNo"));
        d.addProperty("spuId", str(o, "spuId"));
        d.addProperty("status", status(o));
        d.addProperty("statusName", statusName(status(o), o.get("closeType").getAsInt()));
        d.addProperty("closeType", o.get("closeType").getAsInt());
        if (o.has("payType")) {
            d.addProperty("payType", o.get("payType").getAsInt());
        }
        addGoods(d, o, "productName");
        for (String key : new String[] {"salePrice", "freightAmount", "payPrice", "trackingNumber", "receiveName",
                "receiveMobile", "receiveAddress", "createTime", "payTime", "endTime"}) {
            d.addProperty(key, str(o, key));
        }
        d.addProperty("quantity", o.get("quantity").getAsInt());
        d.addProperty("earn", str(o, own ? "earn" : "teamEarn"));
        d.addProperty("deliveryWay", str(p, "deliveryWay"));
        d.addProperty("sysTime", LocalDateTime.now().format(TIME));
        return d;
    }

    /** Closes the user's unpaid order ("closeType" 1 timed out, else 3 by the user) and gives its stock back; a closed one stays closed. */
    private Object cancel(Call c) throws ApiError {
        JsonObject o = ownOrder(c, c.param("orderNo"));
        int status = status(o);
        if (status == UNPAID) {
            close(o, c.param("closeType").equals("1") ? 1 : 3);
        } else if (status != CLOSED) {
            throw new ApiError("800005", "订单已支付，无法取消");
        }
        return true;
    }

    /** The user confirms a paid or shipped order received, with all its parcels. */
    private Object receipt(Call c) throws ApiError {
        JsonObject o = ownOrder(c, c.param("orderNo"));
        int status = status(o);
        if (status != PAID && status != SHIPPED) {
            throw new ApiError("800006", "当前订单状态不能确认收货");
        }
        o.addProperty("status", RECEIVED);
        for (JsonObject parcel : objects(o.getAsJsonArray("subOrders"))) {
            parcel.addProperty("status", PARCEL_RECEIVED);
        }
        return true;
    }

    /** The parcels of an order, each with its share of the order's earn (the team's share for an invitee's order). */
    private Object parcels(Call c) throws ApiError {
        JsonObject o = visibleOrder(c);
        List<JsonObject> parcels = objects(o.getAsJsonArray("subOrders"));
        String earnKey = str(o, "userId").equals(str(c.user, "id")) ? "earn" : "teamEarn";
        String share = parcels.isEmpty() ? "0.00"
                : money(money(o, earnKey).divide(BigDecimal.valueOf(parcels.size()), 2, RoundingMode.DOWN));
        JsonObject sku = find(objects(find(products, "spuId", str(o, "spuId")).getAsJsonArray("skus")), "skuId", str(o, "skuId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject parcel : parcels) {
            int status = parcel.get("status").getAsInt();
            JsonObject row = new JsonObject();
            row.addProperty("sunOrderNo", str(parcel, "sunOrderNo"));
            row.addProperty("status", status);
            row.addProperty("statusName", status == PARCEL_WAITING ? "待发货" : status == PARCEL_SHIPPED ? "待收货" : "已收货");
            row.addProperty("earn", share);
            row.addProperty("imgUrl", str(sku, "skuImgUrl"));
            row.addProperty("logisticsCode", str(parcel, "logisticsCode"));
            row.addProperty("logisticsCompany", str(parcel, "logisticsCompany"));
            rows.add(row);
        }
        return c.rows(rows);
    }

    /** The user confirms one shipped parcel ("orderNo" is its number); the order is received once all are. */
    private Object parcelReceipt(Call c) throws ApiError {
        String no = c.param("orderNo");
        String userId = str(c.requireUser(), "id");
        for (JsonObject o : orders) {
            JsonObject parcel = find(objects(o.getAsJsonArray("subOrders")), "sunOrderNo", no);
            if (parcel == null || !str(o, "userId").equals(userId)) {
                continue;
            }
            int status = parcel.get("status").getAsInt();
            if (status == PARCEL_WAITING) {
                throw new ApiError("800007", "该包裹尚未发货");
            }
            parcel.addProperty("status", PARCEL_RECEIVED);
            boolean all = true;
            for (JsonObject other : objects(o.getAsJsonArray("subOrders"))) {
                all &= other.get("status").getAsInt() == PARCEL_RECEIVED;
            }
            if (all && (status(o) == PAID || status(o) == SHIPPED)) {
                o.addProperty("status", RECEIVED);
            }
            return true;
        }
        throw new ApiError("800001", "订单不存在");
    }

    /** The order's title (under "titleKey"), SKU name and image, from its product. */
    private void addGoods(JsonObject out, JsonObject o, String titleKey) {
        JsonObject p = find(products, "spuId", str(o, "spuId"));
        JsonObject sku = find(objects(p.getAsJsonArray("skus")), "skuId", str(o, "skuId"));
        out.addProperty(titleKey, str(p, "productName"));
        out.addProperty("skuName", groupName(sku));
        out.addProperty("mainUrl", str(sku, "skuImgUrl"));
    }

    private JsonObject ownOrder(Call c, String orderNo) throws ApiError {
        JsonObject o = find(orders, "orderNo", orderNo);
        if (o == null || !str(o, "userId").equals(str(c.requireUser(), "id"))) {
            throw new ApiError("800001", "订单不存在");
        }
        return o;
    }

    /** The user's own order or one of their invitees'. */
    private JsonObject visibleOrder(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        JsonObject o = find(orders, "orderNo", c.param("orderNo"));
        JsonObject buyer = o == null ? null : state.users.get(str(o, "userId"));
        if (buyer == null || !buyer.equals(user) && !str(buyer, "inviterId").equals(str(user, "id"))) {
            throw new ApiError("800001", "订单不存在");
        }
        return o;
    }

    /** The order's status, after closing it (timed out) if it is unpaid past its deadline. */
    private int status(JsonObject o) {
        if (o.get("status").getAsInt() == UNPAID && LocalDateTime.parse(str(o, "endTime"), TIME).isBefore(LocalDateTime.now())) {
            close(o, 1);
        }
        return o.get("status").getAsInt();
    }

    private void close(JsonObject o, int closeType) {
        o.addProperty("status", CLOSED);
        o.addProperty("closeType", closeType);
        JsonObject p = find(products, "spuId", str(o, "spuId"));
        JsonObject sku = find(objects(p.getAsJsonArray("skus")), "skuId", str(o, "skuId"));
        sku.addProperty("stocks", sku.get("stocks").getAsInt() + o.get("quantity").getAsInt());
    }

    private static String statusName(int status, int closeType) {
        switch (status) {
            case UNPAID: return "待支付";
            case PAID: return "待发货";
            case SHIPPED: return "待收货";
            case RECEIVED: return "已收货";
            case CLOSED: return closeType == 1 ? "超时关闭" : closeType == 3 ? "已取消" : "已关闭";
            case REFUNDED: return "已退款";
            case SETTLED: return "已结算";
            default: return "待结算";
        }
    }

    // ---- addresses

    /** The user's addresses, the default first, then the newest. */
    private List<JsonObject> addressesOf(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : addresses) {
            if (str(a, "userId").equals(str(user, "id"))) {
                out.add(view(a));
            }
        }
        out.sort(Comparator.comparing((JsonObject a) -> a.get("isDefault").getAsInt())
                .thenComparing(a -> a.get("addressId").getAsLong()).reversed());
        return out;
    }

    private Object defaultAddress(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        for (JsonObject a : addresses) {
            if (str(a, "userId").equals(str(user, "id")) && a.get("isDefault").getAsInt() == 1) {
                return view(a);
            }
        }
        throw new ApiError("700001", "请先添加收货地址");
    }

    /** The user's address "addressId", or 700002. */
    private JsonObject address(Call c) throws ApiError {
        JsonObject a = find(addresses, "addressId", c.param("addressId"));
        if (a == null || !str(a, "userId").equals(str(c.requireUser(), "id"))) {
            throw new ApiError("700002", "收货地址不存在");
        }
        return a;
    }

    /** Adds ("existing" null; the user's first address becomes the default) or changes an address; the region must be in the district tree. */
    private Object saveAddress(Call c, JsonObject existing) throws ApiError {
        JsonObject user = c.requireUser();
        String name = c.param("receiveName"), mobile = c.param("receiveMobile"), text = c.param("address");
        if (name.isEmpty() || name.length() > 20) {
            throw new ApiError("700003", "请输入收货人，不多于20个字");
        }
        if (!mobile.matches("\\d{8,15}")) {
            throw new ApiError("700004", "请输入正确的手机号码");
        }
        if (text.isEmpty() || text.length() > 200) {
            throw new ApiError("700005", "请输入详细地址，不多于200个字");
        }
        JsonObject province = child(mall.getAsJsonObject("districts"), c.param("provinceCode"));
        JsonObject city = province == null ? null : child(province, c.param("cityCode"));
        JsonObject area = city == null ? null : child(city, c.param("areaCode"));
        if (area == null) {
            throw new ApiError("700006", "请选择正确的所在地区");
        }
        JsonObject a = existing;
        if (a == null) {
            long id = 0;
            boolean first = true;
            for (JsonObject other : addresses) {
                id = Math.max(id, other.get("addressId").getAsLong());
                first &= !str(other, "userId").equals(str(user, "id"));
            }
            a = new JsonObject();
            a.addProperty("addressId", id + 1);
            a.addProperty("userId", str(user, "id"));
            a.addProperty("isDefault", first ? 1 : 0);
            addresses.add(a);
        }
        a.addProperty("receiveName", name);
        a.addProperty("receiveMobile", mobile);
        a.addProperty("provinceCode", str(province, "adCode"));
        a.addProperty("provinceName", str(province, "name"));
        a.addProperty("cityCode", str(city, "adCode"));
        a.addProperty("cityName", str(city, "name"));
        a.addProperty("areaCode", str(area, "adCode"));
        a.addProperty("areaName", str(area, "name"));
        a.addProperty("address", text);
        return view(a);
    }

    private Object setDefault(Call c) throws ApiError {
        JsonObject chosen = address(c);
        for (JsonObject a : addresses) {
            if (str(a, "userId").equals(str(chosen, "userId"))) {
                a.addProperty("isDefault", a == chosen ? 1 : 0);
            }
        }
        return true;
    }

    /** Deletes the address; when it was the default, the user's newest remaining address becomes the default. */
    private Object deleteAddress(Call c) throws ApiError {
        JsonObject a = address(c);
        addresses.remove(a);
        if (a.get("isDefault").getAsInt() == 1) {
            JsonObject newest = null;
            for (JsonObject other : addresses) {
                if (str(other, "userId").equals(str(a, "userId"))
                        && (newest == null || other.get("addressId").getAsLong() > newest.get("addressId").getAsLong())) {
                    newest = other;
                }
            }
            if (newest != null) {
                newest.addProperty("isDefault", 1);
            }
        }
        return true;
    }

    private static JsonObject view(JsonObject address) {
        JsonObject v = address.deepCopy();
        v.remove("userId");
        return v;
    }

    // ---- helpers

    private static boolean canShip(JsonObject p, JsonObject address) {
        for (JsonElement code : p.getAsJsonArray("noShipProvinces")) {
            if (code.getAsString().equals(str(address, "provinceCode"))) {
                return false;
            }
        }
        return true;
    }

    private static String fullAddress(JsonObject a) {
        return str(a, "provinceName") + str(a, "cityName") + str(a, "areaName") + str(a, "address");
    }

    private static String groupName(JsonObject sku) {
        List<String> values = new ArrayList<>();
        sku.getAsJsonArray("levels").forEach(v -> values.add(v.getAsString()));
        return String.join(" ", values);
    }

    /** Tenths of the original price the SKU sells for, e.g. "3.5". */
    private static String discount(JsonObject sku) {
        BigDecimal origin = money(sku, "originPrice");
        if (origin.signum() == 0) {
            return "10";
        }
        return money(sku, "sellPrice").multiply(BigDecimal.TEN).divide(origin, 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static boolean running(JsonObject act) {
        LocalDateTime now = LocalDateTime.now();
        return act != null && !LocalDateTime.parse(str(act, "startTime"), TIME).isAfter(now)
                && LocalDateTime.parse(str(act, "endTime"), TIME).isAfter(now);
    }

    private static long secondsLeft(JsonObject act) {
        return Math.max(0, Duration.between(LocalDateTime.now(), LocalDateTime.parse(str(act, "endTime"), TIME)).getSeconds());
    }

    private static BigDecimal min(BigDecimal a, BigDecimal b) {
        return a == null || b.compareTo(a) < 0 ? b : a;
    }

    private static JsonObject child(JsonObject node, String adCode) {
        JsonArray children = node.getAsJsonArray("districts");
        return children == null ? null : find(objects(children), "adCode", adCode);
    }

    private static JsonObject find(List<JsonObject> records, String key, String value) {
        for (JsonObject r : records) {
            if (!value.isEmpty() && str(r, key).equals(value)) {
                return r;
            }
        }
        return null;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        array.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }
}
