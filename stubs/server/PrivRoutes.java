// Part of the backend stand-in: the paths of the privilege area (brands, card coupons and top-ups, their
// coupons and the coupon-use page, orders and payment), the open-card page, the new-user gifts, the
// seckill list and the shopping allowance.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static server.State.level;
import static server.State.money;
import static server.State.str;

/**
 * The seed key "priv" holds the privilege catalogue (categories, brands of type "1" link / "2" card
 * coupons / "3" top-up, their products and notes, the coupons), the page configs, the new-user gifts,
 * the seckill activity and the allowance products and records. Orders and held coupons are the shared
 * {@link State#privilegeOrders} and {@link State#userCoupons}. Seckill sessions and products are the
 * home area's ("home"."seckill"); a product row is that area's seckill/product/details view. Payment
 * happens at the provider, which this server is not: an order stays unpaid until {@link #markPaid}
 * (what the provider's notify does) pays it.
 */
final class PrivRoutes {

    static final int UNPAID = 0, PAID = 6, CANCELLED = 15, TIMED_OUT = 18;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String SECKILL_DETAILS = "/api/operationserver/seckill/product/details";

    private final State state;
    private final JsonObject priv;
    /** Allowance records {userId, cashType, cashAmount (signed), createTime, taocashPid of an exchange or ""}. */
    private final List<JsonObject> cash;
    private Map<String, BackendServer.Route> routes;

    PrivRoutes(State state) {
        this.state = state;
        this.priv = state.seed.getAsJsonObject("priv");
        this.cash = objects(priv.getAsJsonObject("taoCash").getAsJsonArray("records"));
    }

    void register(Map<String, BackendServer.Route> routes) {
        this.routes = routes;
        routes.put("/api/privilegeserver/app/index/getAppIndex", c -> priv.get("index"));
        routes.put("/api/privilegeserver/app/index/getCardInfo", c -> cardInfo());
        routes.put("/api/privilegeserver/app/index/getCategoryInfo", this::categoryInfo);
        routes.put("/api/privilegeserver/app/index/search", this::searchBrands);
        routes.put("/api/privilegeserver/app/index/v2/search", this::searchProducts);
        routes.put("/api/privilegeserver/app/index/v2/recommend", c -> recommend());
        routes.put("/api/privilegeserver/app/product/getProductList", this::productList);
        routes.put("/api/privilegeserver/app/product/getProductInfo", this::productInfo);
        routes.put("/api/operationserver/app/coupon/receiveCoupon", this::receiveCoupon);
        routes.put("/api/operationserver/app/coupon/receiveCouponBatch", this::receiveCoupons);
        routes.put("/api/privilegeserver/pay/getPayInfo", this::payInfo);
        routes.put("/api/privilegeserver/pay", this::pay);
        routes.put("/api/privilegeserver/anewPay", this::payAgain);
        routes.put("/api/operationserver/app/operation/userCoupon/couponDetail", this::couponDetail);
        routes.put("/api/privilegeserver/app/coupon/brand", c -> array(couponBrands(knownCoupon(c.param("couponId")))));
        routes.put("/api/privilegeserver/app/coupon/product", this::couponProducts);
        routes.put("/api/privilegeserver/pay/getPayResult", this::payResult);
        routes.put("/api/privilegeserver/app/order/getOrderDetail", c -> view(order(c, "orderId")));
        routes.put("/api/privilegeserver/app/order/getPrivilegeOrderDetail", c -> view(order(c, "id")));
        routes.put("/api/privilegeserver/app/order/cancelOrder", this::cancel);
        routes.put("/api/operationserver/orderCorrelation/getUnpaidOrder", this::unpaidFlags);
        routes.put("/api/userserver/user/app/privilegeInfo", this::privilegeInfo);
        routes.put("/api/userserver/user/app/findPrivilege", this::invitees);
        routes.put("/api/operationserver/cardOpeningPage/search", c -> priv.get("openCard"));
        routes.put("/api/operationserver/card/getCardHomeInfo", c -> cardMembers());
        routes.put("/api/userserver/newuser/package/getNewUserPackage", this::newUserPackage);
        routes.put("/api/operationserver/seckill/sessions/page", c -> seckillSessions());
        routes.put("/api/operationserver/seckill/activity/info", c -> priv.get("seckillActivity"));
        routes.put("/api/operationserver/seckill/product/page", this::seckillProducts);
        routes.put("/api/operationserver/activity/taoCashActivity", this::allowanceActivity);
        routes.put("/api/operationserver/activity/receiveCash", this::receiveAllowance);
        routes.put("/api/productserver/taoCash/products", this::allowanceProducts);
        routes.put("/api/productserver/taoCash/detail", c -> allowanceItem(allowanceProduct(c), c.user));
        routes.put("/api/productserver/taoCash/exchange", this::exchange);
        routes.put("/api/userserver/userCash/myCash", this::myCash);
    }

    // ---- catalogue: index, categories and brands, search, products

    private JsonObject cardInfo() {
        List<JsonObject> cards = objects(priv.getAsJsonArray("cards"));
        cards.sort(Comparator.comparingInt(k -> k.get("sort").getAsInt()));
        JsonObject out = new JsonObject();
        out.add("cardList", array(cards));
        return out;
    }

    /** The banners and a page ("page", "size") of the categories, each with its brands. */
    private Object categoryInfo(Call c) {
        List<JsonObject> categories = new ArrayList<>();
        for (JsonObject k : objects(priv.getAsJsonArray("categories"))) {
            JsonObject row = k.deepCopy();
            JsonArray brands = new JsonArray();
            for (JsonObject b : brands()) {
                if (str(b, "categoryId").equals(str(k, "categoryId"))) {
                    brands.add(brandRow(b));
                }
            }
            row.add("brandList", brands);
            categories.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("bannerList", priv.get("banners"));
        out.add("categoryList", c.page(categories));
        return out;
    }

    /** Brands whose name, subtitle or tag holds every word of "name". */
    private Object searchBrands(Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : brands()) {
            if (matches(c.param("name"), str(b, "brandName") + " " + str(b, "subName") + " " + str(b, "tags"))) {
                found.add(brandRow(b));
            }
        }
        return c.rows(found);
    }

    /** Products whose name, subtitle or brand name holds every word of "name". */
    private Object searchProducts(Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : objects(priv.getAsJsonArray("products"))) {
            if (matches(c.param("name"), str(p, "productName") + " " + str(p, "subName") + " " + str(brand(str(p, "brandId")), "brandName"))) {
                found.add(productRow(p));
            }
        }
        return c.rows(found);
    }

    private JsonObject recommend() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : brands()) {
            if (b.get("recommend").getAsBoolean()) {
                out.add(brandRow(b));
            }
        }
        JsonObject o = new JsonObject();
        o.add("recommendList", array(out));
        return o;
    }

    private Object productList(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : objects(priv.getAsJsonArray("products"))) {
            if (str(p, "brandId").equals(c.param("brandId"))) {
                out.add(productRow(p));
            }
        }
        return c.rows(out);
    }

    /**
     * The product with its brand's notes and the coupons that apply (isGet: the user holds one unused); a
     * top-up also lists every price of its brand by member type. Given only the brand, its first listed
     * product. No data (sold out) for an unknown product.
     */
    private Object productInfo(Call c) {
        JsonObject p = c.param("productId").isEmpty() ? find(priv.getAsJsonArray("products"), "brandId", c.param("brandId"))
                : product(c.param("productId"));
        JsonObject brand = p == null ? null : brand(str(p, "brandId"));
        if (brand == null || str(brand, "brandType").equals("1")
                || !c.param("brandId").isEmpty() && !c.param("brandId").equals(str(p, "brandId"))) {
            return JsonNull.INSTANCE;
        }
        JsonObject notes = notes(brand);
        JsonObject out = new JsonObject();
        out.addProperty("productId", str(p, "id"));
        for (String key : new String[]{"productName", "subName", "productImg", "price", "originalPrice"}) {
            out.addProperty(key, str(p, key));
        }
        out.addProperty("brandType", str(brand, "brandType"));
        for (String key : new String[]{"bannerUrl", "useNotice", "buyNotice", "text"}) {
            out.addProperty(key, str(notes, key));
        }
        out.addProperty("couponDescription", str(priv, "couponDescription"));
        if (p.has("buyNum")) {
            out.addProperty("buyNum", p.get("buyNum").getAsInt());
        }
        JsonArray coupons = new JsonArray();
        for (JsonObject k : coupons()) {
            if (applies(k, str(p, "brandId")) && !ended(k)) {
                JsonObject held = c.user == null ? null : heldUnused(c.user, str(k, "couponId"));
                coupons.add(couponView(k, held));
            }
        }
        out.add("coupons", coupons);
        if (str(brand, "brandType").equals("3")) {
            Set<String> types = new LinkedHashSet<>();
            JsonArray prices = new JsonArray();
            for (JsonObject v : objects(priv.getAsJsonArray("products"))) {
                if (str(v, "brandId").equals(str(p, "brandId"))) {
                    types.add(str(v, "memberType"));
                    JsonObject price = new JsonObject();
                    price.addProperty("productId", str(v, "id"));
                    for (String key : new String[]{"productName", "memberType", "duration", "price", "originalPrice"}) {
                        price.addProperty(key, str(v, key));
                    }
                    price.addProperty("useNotice", str(notes, "useNotice"));
                    prices.add(price);
                }
            }
            JsonArray typeList = new JsonArray();
            types.forEach(typeList::add);
            out.add("memberTypeList", typeList);
            out.add("memberPriceList", prices);
        }
        return out;
    }

    private JsonObject brandRow(JsonObject b) {
        JsonObject row = b.deepCopy();
        row.remove("recommend");
        return row;
    }

    /** A product as the list and search rows show it: the discount ("8.5") and the best coupon it reaches. */
    private JsonObject productRow(JsonObject p) {
        BigDecimal price = State.money(p, "price");
        JsonObject best = null;
        for (JsonObject k : coupons()) {
            if (applies(k, str(p, "brandId")) && !ended(k) && State.money(k, "thresholdPriceValue").compareTo(price) <= 0
                    && (best == null || State.money(k, "discountPriceValue").compareTo(State.money(best, "discountPriceValue")) > 0)) {
                best = k;
            }
        }
        JsonObject row = plainProductRow(p);
        if (best != null) {
            withCoupon(row, best);
        }
        return row;
    }

    /** The product's row without a coupon. */
    private JsonObject plainProductRow(JsonObject p) {
        BigDecimal price = State.money(p, "price"), original = State.money(p, "originalPrice");
        String type = str(brand(str(p, "brandId")), "brandType");
        JsonObject row = new JsonObject();
        row.addProperty("id", str(p, "id"));
        row.addProperty("brandId", str(p, "brandId"));
        row.addProperty("brandType", type);
        row.addProperty("productType", type);
        for (String key : new String[]{"productName", "subName", "productImg", "price", "originalPrice"}) {
            row.addProperty(key, str(p, key));
        }
        row.addProperty("discount", original.signum() == 0 ? "10"
                : price.multiply(BigDecimal.TEN).divide(original, 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
        row.addProperty("redirectLink", "");
        return row;
    }

    /** What the coupon "k" takes off the row's product. */
    private static void withCoupon(JsonObject row, JsonObject k) {
        JsonObject pc = new JsonObject();
        pc.addProperty("couponId", str(k, "couponId"));
        pc.addProperty("discountPrice", str(k, "discountPriceValue"));
        row.add("productCoupon", pc);
    }

    /** The brand's banner, notices and account hint ("priv"."brandNotes"), empty when it has none. */
    private JsonObject notes(JsonObject brand) {
        JsonObject notes = priv.getAsJsonObject("brandNotes").getAsJsonObject(str(brand, "brandId"));
        return notes == null ? new JsonObject() : notes;
    }

    private List<JsonObject> brands() {
        return objects(priv.getAsJsonArray("brands"));
    }

    private JsonObject brand(String id) {
        return find(priv.getAsJsonArray("brands"), "brandId", id);
    }

    private JsonObject product(String id) {
        return find(priv.getAsJsonArray("products"), "id", id);
    }

    // ---- coupons: the catalogue, what users hold

    private Object receiveCoupon(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        JsonObject k = coupon(c.param("couponId"));
        if (k == null) {
            throw new ApiError("600401", "优惠券不存在");
        }
        if (heldUnused(user, str(k, "couponId")) != null) {
            throw new ApiError("600402", "您已领取过该优惠券");
        }
        if (ended(k)) {
            throw new ApiError("600403", "优惠券已过期");
        }
        return couponView(k, give(user, k));
    }

    /** Gives the user each coupon of "couponIds" (a JSON list) that is open and not held yet; answers those given. */
    private Object receiveCoupons(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        JsonArray given = new JsonArray();
        if (c.param("couponIds").startsWith("[")) {
            for (JsonElement id : JsonParser.parseString(c.param("couponIds")).getAsJsonArray()) {
                JsonObject k = coupon(id.getAsString());
                if (k != null && !ended(k) && heldUnused(user, str(k, "couponId")) == null) {
                    give(user, k);
                    given.add(str(k, "couponId"));
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("couponIds", given);
        return out;
    }

    private JsonObject give(JsonObject user, JsonObject k) {
        int n = state.userCoupons.size() + 9001;
        while (find(state.userCoupons, "userCouponId", "UC" + n) != null) {
            n++;
        }
        JsonObject held = new JsonObject();
        held.addProperty("userCouponId", "UC" + n);
        held.addProperty("userId", str(user, "id"));
        held.addProperty("couponId", str(k, "couponId"));
        held.addProperty("status", 0);
        held.addProperty("receiveTime", LocalDateTime.now().format(TIME));
        held.addProperty("orderId", "");
        state.userCoupons.add(held);
        return held;
    }

    /** The user's held coupon of that catalogue id that can still be used, or null. */
    private JsonObject heldUnused(JsonObject user, String couponId) {
        for (JsonObject h : state.userCoupons) {
            if (str(h, "userId").equals(str(user, "id")) && str(h, "couponId").equals(couponId) && usable(h)) {
                return h;
            }
        }
        return null;
    }

    /** Unused, not expired, and not held by an unpaid order. */
    private boolean usable(JsonObject held) {
        JsonObject holder = find(state.privilegeOrders, "id", str(held, "orderId"));
        return held.get("status").getAsInt() == 0 && end(held).isAfter(LocalDateTime.now())
                && (holder == null || status(holder) != UNPAID);
    }

    /** Relative coupons (validityType 1) run invalidDuration seconds from receiving, others to their useEndTime. */
    private LocalDateTime end(JsonObject held) {
        JsonObject k = coupon(str(held, "couponId"));
        return k.get("validityType").getAsInt() == 1
                ? time(str(held, "receiveTime")).plusSeconds(k.get("invalidDuration").getAsLong())
                : time(str(k, "useEndTime"));
    }

    private static boolean ended(JsonObject k) {
        return k.get("validityType").getAsInt() != 1 && time(str(k, "useEndTime")).isBefore(LocalDateTime.now());
    }

    private static boolean applies(JsonObject k, String brandId) {
        JsonArray ids = k.getAsJsonArray("brandIds");
        return ids.size() == 0 || ids.contains(new JsonPrimitive(brandId));
    }

    /** The coupon as CouponBean: the catalogue entry, and when held (isGet) its own id, period and status. */
    private JsonObject couponView(JsonObject k, JsonObject held) {
        JsonObject out = k.deepCopy();
        out.remove("brandIds");
        LocalDateTime end = held != null ? end(held) : k.get("validityType").getAsInt() == 1 ? null : time(str(k, "useEndTime"));
        int status = 0;
        if (held != null) {
            out.addProperty("userCouponId", str(held, "userCouponId"));
            if (k.get("validityType").getAsInt() == 1) {
                out.addProperty("useStartTime", str(held, "receiveTime"));
                out.addProperty("useEndTime", end.format(TIME));
            }
            status = held.get("status").getAsInt() == 1 ? 1 : end.isBefore(LocalDateTime.now()) ? 2 : 0;
        } else if (end != null && end.isBefore(LocalDateTime.now())) {
            status = 2;
        }
        out.addProperty("status", status);
        out.addProperty("hasLimit", false);
        out.addProperty("isGet", held != null);
        out.addProperty("isTimeOut", status == 0 && end != null && end.isBefore(LocalDateTime.now().plusDays(1)));
        out.addProperty("systemTime", System.currentTimeMillis());
        return out;
    }

    // ---- coupon use: the coupon, the brands it applies to, their products

    /** The coupon "aboutCouponId" (else the first scene-1 coupon) as the user holds it, with the brands it applies to. */
    private Object couponDetail(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        JsonObject k = null;
        for (JsonObject x : coupons()) {
            if (c.param("aboutCouponId").isEmpty() ? x.get("couponScene").getAsInt() == 1 : str(x, "couponId").equals(c.param("aboutCouponId"))) {
                k = x;
                break;
            }
        }
        if (k == null) {
            throw new ApiError("600301", "优惠券不存在");
        }
        JsonObject out = couponView(k, heldUnused(user, str(k, "couponId")));
        JsonArray relations = new JsonArray();
        for (JsonObject b : couponBrands(k)) {
            JsonObject r = new JsonObject();
            r.addProperty("id", str(b, "brandId"));
            r.addProperty("name", str(b, "brandName"));
            relations.add(r);
        }
        out.add("relationModels", relations);
        out.addProperty("canUse", out.get("status").getAsInt() == 0);
        return out;
    }

    private List<JsonObject> couponBrands(JsonObject k) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : brands()) {
            if (applies(k, str(b, "brandId"))) {
                out.add(brandRow(b));
            }
        }
        return out;
    }

    /** The brand's products, each with what the coupon takes off when its price reaches the threshold. */
    private Object couponProducts(Call c) throws ApiError {
        JsonObject k = knownCoupon(c.param("couponId"));
        List<JsonObject> out = new ArrayList<>();
        if (applies(k, c.param("brandId"))) {
            for (JsonObject p : objects(priv.getAsJsonArray("products"))) {
                if (str(p, "brandId").equals(c.param("brandId"))) {
                    JsonObject row = plainProductRow(p);
                    if (State.money(p, "price").compareTo(State.money(k, "thresholdPriceValue")) >= 0) {
                        withCoupon(row, k);
                    }
                    out.add(row);
                }
            }
        }
        return c.rows(out);
    }

    private JsonObject knownCoupon(String id) throws ApiError {
        JsonObject k = coupon(id);
        if (k == null) {
            throw new ApiError("600301", "优惠券不存在");
        }
        return k;
    }

    private List<JsonObject> coupons() {
        return objects(priv.getAsJsonArray("coupons"));
    }

    private JsonObject coupon(String id) {
        return find(priv.getAsJsonArray("coupons"), "couponId", id);
    }

    // ---- ordering and paying

    /** The product and the user's usable coupons for it. */
    private Object payInfo(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        JsonObject p = buyable(c.param("productId"));
        JsonObject out = new JsonObject();
        out.addProperty("productId", str(p, "id"));
        for (String key : new String[]{"productName", "subName", "productImg", "price", "originalPrice"}) {
            out.addProperty(key, str(p, key));
        }
        JsonArray list = new JsonArray();
        for (JsonObject h : state.userCoupons) {
            JsonObject k = coupon(str(h, "couponId"));
            if (str(h, "userId").equals(str(user, "id")) && usable(h) && applies(k, str(p, "brandId"))) {
                list.add(couponView(k, h));
            }
        }
        out.add("couponList", list);
        return out;
    }

    /**
     * Makes an unpaid order of "quantity" of the product ("rechargeNum": the account a top-up goes to), with
     * the held coupon "userCouponId" taken off and kept for the order, and answers what the pay channel
     * "payType" ("1" Alipay, "2" WeChat) needs.
     */
    private Object pay(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        JsonObject p = buyable(c.param("productId"));
        JsonObject brand = brand(str(p, "brandId"));
        boolean topUp = str(brand, "brandType").equals("3");
        String channel = channel(c);
        int quantity = c.intParam("quantity", 1);
        if (quantity < 1 || quantity > (topUp ? 1 : p.get("buyNum").getAsInt())) {
            throw new ApiError("600502", "购买数量超出限制");
        }
        if (topUp && c.param("rechargeNum").isEmpty()) {
            throw new ApiError("600503", "请输入充值账号");
        }
        BigDecimal total = State.money(p, "price").multiply(BigDecimal.valueOf(quantity));
        BigDecimal off = BigDecimal.ZERO;
        JsonObject held = null, coupon = null;
        if (!c.param("userCouponId").isEmpty()) {
            held = find(state.userCoupons, "userCouponId", c.param("userCouponId"));
            coupon = held == null ? null : coupon(str(held, "couponId"));
            if (coupon == null || !str(held, "userId").equals(str(user, "id")) || !usable(held) || !applies(coupon, str(p, "brandId"))
                    || State.money(coupon, "thresholdPriceValue").compareTo(total) > 0) {
                throw new ApiError("600504", "优惠券不可用");
            }
            off = State.money(coupon, "discountPriceValue").min(total);
        }
        JsonObject notes = notes(brand);
        LocalDateTime now = LocalDateTime.now();
        long id = 70001;
        for (JsonObject o : state.privilegeOrders) {
            id = Math.max(id, Long.parseLong(str(o, "id")) + 1);
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(id));
        order.addProperty("orderNo", "PV" + id);
        order.addProperty("userId", str(user, "id"));
        order.addProperty("orderType", Integer.parseInt(str(brand, "brandType")));
        order.addProperty("productType", str(brand, "brandType"));
        order.addProperty("brandId", str(brand, "brandId"));
        order.addProperty("brandNo", str(brand, "brandNo"));
        order.addProperty("logoUrl", str(brand, "logoUrl"));
        order.addProperty("productId", str(p, "id"));
        order.addProperty("productName", str(p, "productName"));
        order.addProperty("productImg", str(p, "productImg"));
        order.addProperty("quantity", quantity);
        order.addProperty("unitPrice", str(p, "price"));
        order.addProperty("totalPrice", money(total));
        order.addProperty("preferentialPrice", money(off));
        order.addProperty("payPrice", money(total.subtract(off).max(new BigDecimal("0.01"))));
        order.addProperty("subsidyType", coupon == null ? 0 : Map.of(1, 9, 2, 3, 3, 12).getOrDefault(coupon.get("couponType").getAsInt(), 9));
        order.addProperty("userCouponId", held == null ? "" : str(held, "userCouponId"));
        order.addProperty("userCouponTitle", coupon == null ? "" : str(coupon, "couponTitle"));
        order.addProperty("payType", c.param("payType"));
        order.addProperty("account", topUp ? c.param("rechargeNum") : "");
        order.addProperty("memberType", str(p, "memberType"));
        order.addProperty("duration", str(p, "duration"));
        order.addProperty("useNotice", str(notes, "useNotice"));
        order.addProperty("cardType", topUp ? 0 : p.get("cardType").getAsInt());
        order.addProperty("validDays", topUp ? 0 : p.get("validDays").getAsInt());
        order.addProperty("linkUrl", str(p, "linkUrl"));
        order.addProperty("status", UNPAID);
        order.addProperty("createTime", now.format(TIME));
        order.addProperty("payEndTime", now.plusMinutes(priv.get("payTimeoutMinutes").getAsLong()).format(TIME));
        order.addProperty("payTime", "");
        order.add("extParamsV2", new JsonArray());
        state.privilegeOrders.add(order);
        if (held != null) {
            held.addProperty("orderId", String.valueOf(id));
        }
        return payment(order, channel);
    }

    /** Pays the user's open order "orderId" again ("payType" "1"/"2"). */
    private Object payAgain(Call c) throws ApiError {
        JsonObject order = order(c, "orderId");
        String channel = channel(c);
        switch (status(order)) {
            case UNPAID:
                order.addProperty("payType", c.param("payType"));
                return payment(order, channel);
            case CANCELLED:
                throw new ApiError("600602", "订单已取消");
            case TIMED_OUT:
                throw new ApiError("600603", "订单超时未支付已关闭");
            default:
                throw new ApiError("600604", "订单已支付");
        }
    }

    /** Keeps the pay record and answers the channel's pay info (with the orderNo the result query uses). */
    private JsonObject payment(JsonObject order, String channel) {
        CommonRoutes.keepPayment(state, str(order, "orderNo"), str(order, "userId"), "", str(order, "payPrice"), channel, "privilege");
        return CommonRoutes.payInfo(str(order, "orderNo"), str(order, "payPrice"), channel, str(order, "productName"));
    }

    /** status 1 once paid (0 otherwise), with the card codes of a paid card order. */
    private Object payResult(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        JsonObject order = null;
        for (JsonObject o : state.privilegeOrders) {
            if (str(o, "orderNo").equals(c.param("orderNo")) && str(o, "userId").equals(str(user, "id"))) {
                order = o;
            }
        }
        if (order == null) {
            throw new ApiError("600601", "订单不存在");
        }
        boolean paid = status(order) == PAID;
        JsonObject out = new JsonObject();
        out.addProperty("status", paid ? 1 : 0);
        out.addProperty("orderNo", str(order, "orderNo"));
        out.addProperty("productType", order.get("orderType").getAsInt());
        for (String key : new String[]{"productName", "productImg", "payType", "payPrice", "useNotice"}) {
            out.addProperty(key, str(order, key));
        }
        out.addProperty("statusCode", paid ? "SUCCESS" : "");
        out.add("userCoupon", usedCoupon(order));
        out.add("extParamsV2", order.get("extParamsV2"));
        return out;
    }

    /** Closes the user's unpaid order "orderId" (status 15); its coupon goes back. */
    private Object cancel(Call c) throws ApiError {
        JsonObject order = order(c, "orderId");
        if (status(order) != UNPAID) {
            throw new ApiError("600605", "订单当前状态不可取消");
        }
        order.addProperty("status", CANCELLED);
        JsonObject held = find(state.userCoupons, "userCouponId", str(order, "userCouponId"));
        if (held != null) {
            held.addProperty("orderId", "");
        }
        return true;
    }

    /**
     * The order as getOrderDetail (PrivilegeOrderDetail) and getPrivilegeOrderDetail (PrivilegeOrderDetailV2)
     * read it: the record with its status texts, the coupon used and the top-up part.
     */
    private JsonObject view(JsonObject order) {
        int status = status(order);
        boolean topUp = order.get("orderType").getAsInt() == 3;
        JsonObject out = order.deepCopy();
        for (String key : new String[]{"userId", "cardType", "validDays", "linkUrl", "userCouponId"}) {
            out.remove(key);
        }
        String desc = Map.of(UNPAID, "待支付", PAID, topUp ? "充值成功" : "已完成", CANCELLED, "已取消", TIMED_OUT, "已关闭")
                .getOrDefault(status, "");
        out.addProperty("statusDesc", desc);
        out.addProperty("statusName", desc);
        out.addProperty("statusCode", status == PAID ? "SUCCESS" : "");
        out.addProperty("price", str(order, "payPrice"));
        out.add("userCoupon", usedCoupon(order));
        if (topUp) {
            JsonObject ext = new JsonObject();
            for (String key : new String[]{"account", "memberType", "duration"}) {
                ext.addProperty(key, str(order, key));
            }
            out.add("topUpExpansion", ext);
        }
        return out;
    }

    private JsonElement usedCoupon(JsonObject order) {
        JsonObject held = find(state.userCoupons, "userCouponId", str(order, "userCouponId"));
        return held == null ? JsonNull.INSTANCE
                : couponView(coupon(str(held, "couponId")), held);
    }

    /** Which kinds of unpaid orders the user has: privilege card coupons, top-ups, others, phone recharges. */
    private Object unpaidFlags(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        boolean card = false, topUp = false, other = false, recharge = false;
        for (JsonObject o : state.privilegeOrders) {
            if (str(o, "userId").equals(str(user, "id")) && status(o) == UNPAID) {
                int type = o.get("orderType").getAsInt();
                card |= type == 2;
                topUp |= type == 3;
                other |= type != 2 && type != 3;
            }
        }
        JsonObject web = state.seed.getAsJsonObject("web");
        if (web != null && web.has("rechargeOrders")) {
            for (JsonObject o : objects(web.getAsJsonArray("rechargeOrders"))) {
                recharge |= str(o, "userId").equals(str(user, "id")) && str(o, "status").equals("0")
                        && (str(o, "createTime").isEmpty() || time(str(o, "createTime"))
                        .plusMinutes(web.get("rechargeTimeoutMinutes").getAsLong()).isAfter(LocalDateTime.now()));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("hasUnpaidPrivilegeCardCouponOrder", card);
        out.addProperty("hasUnpaidPrivilegeRechargeOrder", topUp);
        out.addProperty("hasUnpaidPrivilegeOtherOrder", other);
        out.addProperty("hasUnpaidRechargeOrder", recharge);
        return out;
    }

    private JsonObject order(Call c, String key) throws ApiError {
        JsonObject user = c.requireUser();
        for (JsonObject o : state.privilegeOrders) {
            if (str(o, "id").equals(c.param(key)) && str(o, "userId").equals(str(user, "id"))) {
                return o;
            }
        }
        throw new ApiError("600601", "订单不存在");
    }

    private JsonObject buyable(String productId) throws ApiError {
        JsonObject p = product(productId);
        if (p == null) {
            throw new ApiError("600501", "商品已下架");
        }
        return p;
    }

    private static String channel(Call c) throws ApiError {
        String channel = Map.of("1", "ali_pay", "2", "wechat_pay").get(c.param("payType"));
        if (channel == null) {
            throw new ApiError("500002", "不支持的支付方式");
        }
        return channel;
    }

    /** The order's status; an unpaid order past its payEndTime is closed (18) here. */
    static int status(JsonObject order) {
        if (order.get("status").getAsInt() == UNPAID && time(str(order, "payEndTime")).isBefore(LocalDateTime.now())) {
            order.addProperty("status", TIMED_OUT);
        }
        return order.get("status").getAsInt();
    }

    /**
     * What the provider's notify does: the unpaid order "orderNo" becomes paid, its coupon used, a card
     * order gets its codes (one per piece). A paid order stays as it is.
     */
    static void markPaid(State state, String orderNo) {
        JsonObject order = find(state.privilegeOrders, "orderNo", orderNo);
        if (order == null) {
            throw new IllegalArgumentException("no privilege order " + orderNo);
        }
        int status = status(order);
        if (status == PAID) {
            return;
        }
        if (status != UNPAID) {
            throw new IllegalStateException("privilege order " + orderNo + " is closed (status " + status + ")");
        }
        LocalDateTime now = LocalDateTime.now();
        order.addProperty("status", PAID);
        order.addProperty("payTime", now.format(TIME));
        JsonObject held = find(state.userCoupons, "userCouponId", str(order, "userCouponId"));
        if (held != null) {
            held.addProperty("status", 1);
        }
        if (order.get("orderType").getAsInt() == 2) {
            JsonArray codes = new JsonArray();
            for (int i = 0; i < order.get("quantity").getAsInt(); i++) {
                UUID seed = UUID.nameUUIDFromBytes((orderNo + "/" + i).getBytes(StandardCharsets.UTF_8));
                String hex = seed.toString().replace("-", "").toUpperCase(Locale.ROOT);
                JsonObject code = new JsonObject();
                code.addProperty("cardType", order.get("cardType").getAsInt());
                code.addProperty("uniqueCode", hex.substring(0, 12));
                code.addProperty("cardNo", String.format("%016d", Math.floorMod(seed.getMostSignificantBits(), 10_000_000_000_000_000L)));
                code.addProperty("cardPwd", hex.substring(12, 20));
                code.addProperty("linkUrl", str(order, "linkUrl").isEmpty() ? "" : str(order, "linkUrl") + "?code=" + hex.substring(0, 12));
                code.addProperty("expireTime", now.toLocalDate().plusDays(order.get("validDays").getAsLong()).atTime(23, 59, 59).format(TIME));
                codes.add(code);
            }
            order.add("extParamsV2", codes);
        }
        for (JsonObject r : state.payments) {
            if (str(r, "orderNo").equals(orderNo)) {
                r.addProperty("status", "1");
            }
        }
    }

    // ---- read by the mine area (MineRoutes): the user's coupons and orders, the coupon notes, brands by number

    /** The coupons the user holds, as CouponBean (status 0 unused, 1 used, 2 expired), last received first. */
    List<JsonObject> heldCoupons(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : state.userCoupons) {
            if (str(h, "userId").equals(str(user, "id"))) {
                out.add(0, couponView(coupon(str(h, "couponId")), h));
            }
        }
        return out;
    }

    /** The catalogue coupon as CouponBean when receiveCoupon would give it to the user now, else null. */
    JsonObject receivable(JsonObject user, String couponId) {
        JsonObject k = coupon(couponId);
        return k == null || ended(k) || heldUnused(user, couponId) != null ? null : couponView(k, null);
    }

    String couponDescription() {
        return str(priv, "couponDescription");
    }

    /** The user's orders as their detail view. */
    List<JsonObject> orders(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : state.privilegeOrders) {
            if (str(o, "userId").equals(str(user, "id"))) {
                out.add(view(o));
            }
        }
        return out;
    }

    JsonObject brandByNo(String brandNo) {
        return find(priv.getAsJsonArray("brands"), "brandNo", brandNo);
    }

    // ---- members: the privilege tab, invitees, the open-card page, new-user gifts

    /** The tutor's WeChat, the user's settled commission (own and direct invitees'), the card prices. */
    private Object privilegeInfo(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        BigDecimal settled = BigDecimal.ZERO;
        for (JsonObject o : state.orders) {
            JsonObject buyer = state.users.get(str(o, "userId"));
            if (buyer != null && str(o, "settlementStatus").equals("1")) {
                settled = settled.add(buyer == user ? State.money(o, "commissionFee")
                        : str(buyer, "inviterId").equals(str(user, "id")) ? State.money(o, "teamCommission") : BigDecimal.ZERO);
            }
        }
        String cardPrice = "";
        for (JsonObject k : state.cards) {
            cardPrice = str(k, "cardType").equals("1") ? str(k, "price") : cardPrice;
        }
        JsonObject info = priv.getAsJsonObject("info");
        JsonObject out = new JsonObject();
        out.addProperty("tutorWeChatNo", str(info, "tutorWeChatNo"));
        out.addProperty("cumulativeProfit", money(settled));
        out.addProperty("yearMoney", cardPrice);
        out.addProperty("afterYearMoney", str(info, "afterYearMoney"));
        return out;
    }

    /** The users the user invited ("type" 1), or those they in turn invited ("type" 2), newest first. */
    private Object invitees(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : state.users.values()) {
            JsonObject inviter = state.users.get(str(u, "inviterId"));
            boolean direct = inviter == user;
            boolean second = inviter != null && str(inviter, "inviterId").equals(str(user, "id"));
            if (c.param("type").equals("2") ? !second : !direct) {
                continue;
            }
            BigDecimal bonus = BigDecimal.ZERO;
            for (JsonObject o : state.orders) {
                if (direct && str(o, "userId").equals(str(u, "id")) && str(o, "settlementStatus").equals("1")) {
                    bonus = bonus.add(State.money(o, "teamCommission"));
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("headimgurl", str(u, "headImgurl"));
            row.addProperty("nickname", str(u, "nickname"));
            row.addProperty("phone", masked(str(u, "phone")));
            row.addProperty("level", level(u));
            row.addProperty("payFlag", str(u, "payFlag"));
            row.addProperty("createTime", str(u, "createTime"));
            row.addProperty("bonus", bonus.signum() > 0 ? money(bonus) : "");
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "createTime")).reversed());
        return c.rows(rows);
    }

    /** How many users hold a paid card, and the newest of them for the marquee. */
    private JsonObject cardMembers() {
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject u : state.users.values()) {
            if (str(u, "payFlag").equals("1")) {
                members.add(u);
            }
        }
        members.sort(Comparator.comparing((JsonObject u) -> str(u, "createTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject u : members) {
            String name = str(u, "nickname").isEmpty() ? masked(str(u, "phone")) : str(u, "nickname").charAt(0) + "**";
            JsonObject line = new JsonObject();
            line.addProperty("headerImage", str(u, "headImgurl"));
            line.addProperty("content", name + " 开通了" + Map.of(2, "金卡会员", 3, "钻卡会员").getOrDefault(level(u), "黑卡会员"));
            list.add(line);
        }
        JsonObject out = new JsonObject();
        out.addProperty("cardUserNum", String.valueOf(members.size()));
        out.add("cardUserList", list);
        return out;
    }

    /**
     * The gifts of the user's first days: each ends validDays after joining (lose once past); a coupon gift
     * is used once its coupon is, in use while an unpaid order holds it.
     */
    private Object newUserPackage(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        LocalDate joined = str(user, "createTime").isEmpty() ? LocalDate.now() : State.day(str(user, "createTime"));
        JsonArray out = new JsonArray();
        for (JsonObject gift : objects(priv.getAsJsonArray("newUserPackage"))) {
            boolean used = false, inUse = false;
            for (JsonObject h : state.userCoupons) {
                if (gift.has("couponId") && str(h, "userId").equals(str(user, "id")) && str(h, "couponId").equals(str(gift, "couponId"))) {
                    used |= h.get("status").getAsInt() == 1;
                    JsonObject holder = find(state.privilegeOrders, "id", str(h, "orderId"));
                    inUse |= holder != null && status(holder) == UNPAID;
                }
            }
            LocalDate end = joined.plusDays(gift.get("validDays").getAsLong());
            JsonObject row = gift.deepCopy();
            row.remove("validDays");
            row.remove("couponId");
            row.addProperty("endTime", end.format(State.DAY));
            row.addProperty("use", used);
            row.addProperty("useProcess", !used && inUse);
            row.addProperty("lose", !used && !inUse && end.isBefore(LocalDate.now()));
            out.add(row);
        }
        return out;
    }

    private static String masked(String phone) {
        return phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    // ---- seckill: today's sessions, each running from its effectTime to the next one's (or midnight)

    private JsonObject seckillSessions() {
        JsonObject seckill = seckill();
        List<JsonObject> sessions = seckill == null ? new ArrayList<>() : objects(seckill.getAsJsonArray("sessions"));
        sessions.sort(Comparator.comparing(s -> str(s, "effectTime")));
        LocalDateTime now = LocalDateTime.now();
        JsonArray rows = new JsonArray();
        for (int i = 0; i < sessions.size(); i++) {
            LocalDateTime start = now.toLocalDate().atTime(LocalTime.parse(str(sessions.get(i), "effectTime")));
            LocalDateTime end = i + 1 < sessions.size()
                    ? now.toLocalDate().atTime(LocalTime.parse(str(sessions.get(i + 1), "effectTime")))
                    : now.toLocalDate().plusDays(1).atStartOfDay();
            boolean running = !now.isBefore(start) && now.isBefore(end);
            JsonObject row = new JsonObject();
            row.addProperty("id", str(sessions.get(i), "id"));
            row.addProperty("effectTime", str(sessions.get(i), "effectTime"));
            row.addProperty("statusCode", running ? "PROCESS_CRAZY_ROB" : now.isBefore(start) ? "NOT_STARTED" : "ENDED");
            row.addProperty("statusDisplayName", running ? "抢购中" : now.isBefore(start) ? "即将开抢" : "已开抢");
            row.addProperty("currentDateTime", now.format(TIME));
            row.addProperty("nextStartDateTime", end.format(TIME));
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("rows", rows);
        out.addProperty("total", rows.size());
        return out;
    }

    /** A page of the session's products, each as the seckill product details answer shows it to the user. */
    private Object seckillProducts(Call c) throws ApiError {
        JsonObject seckill = seckill();
        BackendServer.Route details = routes.get(SECKILL_DETAILS);
        List<JsonObject> rows = new ArrayList<>();
        if (seckill != null && details != null) {
            for (JsonObject p : objects(seckill.getAsJsonArray("products"))) {
                if (str(p, "skillSessionsId").equals(c.param("skillSessionsId"))) {
                    rows.add((JsonObject) details.handle(new Call(SECKILL_DETAILS, Map.of("id", str(p, "id")), c.user)));
                }
            }
        }
        return c.rows(rows);
    }

    private JsonObject seckill() {
        JsonObject home = state.seed.getAsJsonObject("home");
        return home == null ? null : home.getAsJsonObject("seckill");
    }

    // ---- shopping allowance: a daily grant, spent on allowance products

    private Object allowanceActivity(Call c) {
        JsonObject out = priv.getAsJsonObject("taoCash").getAsJsonObject("activity").deepCopy();
        out.addProperty("hasVideoCount", 0);
        out.addProperty("cashAmount", c.user == null ? "0.00" : money(balance(c.user)));
        out.addProperty("eligibility", c.user != null && grantedToday(c.user) == null);
        return out;
    }

    /** Today's grant (once a day). */
    private Object receiveAllowance(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        if (grantedToday(user) != null) {
            throw new ApiError("700001", "今日津贴已领取");
        }
        String amount = str(priv.getAsJsonObject("taoCash"), "receiveAmount");
        cash.add(record(user, "每日购物津贴", amount, ""));
        return amount;
    }

    private Object allowanceProducts(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : objects(priv.getAsJsonObject("taoCash").getAsJsonArray("products"))) {
            if (state.goods(str(p, "itemId")) != null) {
                rows.add(allowanceItem(p, c.user));
            }
        }
        return c.rows(rows);
    }

    private JsonObject allowanceProduct(Call c) throws ApiError {
        JsonObject p = find(priv.getAsJsonObject("taoCash").getAsJsonArray("products"), "id", c.param("taocashPid"));
        if (p == null || state.goods(str(p, "itemId")) == null) {
            throw new ApiError("300005", "该商品已下架");
        }
        return p;
    }

    /**
     * The allowance product over its item: the price after the allowance, units taken in all (seed sales
     * plus exchanges) and today, and whether the user has taken it (ever / up to the daily limit).
     */
    private JsonObject allowanceItem(JsonObject p, JsonObject user) {
        JsonObject g = state.goods(str(p, "itemId"));
        String today = LocalDate.now().format(State.DAY);
        int taken = 0, takenToday = 0, mineToday = 0;
        boolean mine = false;
        for (JsonObject r : cash) {
            if (str(r, "taocashPid").equals(str(p, "id"))) {
                boolean isMine = user != null && str(r, "userId").equals(str(user, "id"));
                boolean isToday = str(r, "createTime").startsWith(today);
                taken++;
                takenToday += isToday ? 1 : 0;
                mineToday += isToday && isMine ? 1 : 0;
                mine |= isMine;
            }
        }
        taken += p.get("sold").getAsInt();
        JsonObject row = new JsonObject();
        row.addProperty("id", str(p, "id"));
        row.addProperty("itemId", str(g, "itemId"));
        row.addProperty("itemUrl", str(g, "clickUrl"));
        for (String key : new String[]{"platform", "title", "pictUrl", "shopId", "shopTitle", "origPrice", "couponAmount", "sales"}) {
            row.addProperty(key, str(g, key));
        }
        row.add("smallImages", g.get("smallImages"));
        row.addProperty("showPrice", money(State.money(g, "price").subtract(State.money(p, "subsidy")).max(BigDecimal.ZERO)));
        row.addProperty("subsidy", str(p, "subsidy"));
        row.addProperty("tbSalesVolume", String.valueOf(taken));
        row.addProperty("hasPay", mine);
        row.addProperty("hasLimit", taken >= p.get("totalStock").getAsInt());
        row.addProperty("hasDayLimit", takenToday >= p.get("dayStock").getAsInt());
        row.addProperty("hasDayPersonLimit", mineToday >= p.get("dayPersonLimit").getAsInt());
        return row;
    }

    /**
     * Spends the product's allowance and answers the item's buying link; a product the user already paid
     * for answers its link again. 300006 taken out (in all, today, or by the user today), 300009 too little
     * allowance.
     */
    private Object exchange(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        JsonObject p = allowanceProduct(c);
        JsonObject item = allowanceItem(p, user);
        if (!item.get("hasPay").getAsBoolean()) {
            if (item.get("hasLimit").getAsBoolean() || item.get("hasDayLimit").getAsBoolean()) {
                throw new ApiError("300006", "该商品已被抢完，去看看其他商品吧");
            }
            if (item.get("hasDayPersonLimit").getAsBoolean()) {
                throw new ApiError("300006", "该商品已达您今日购买上限");
            }
            BigDecimal subsidy = State.money(p, "subsidy");
            if (balance(user).compareTo(subsidy) < 0) {
                throw new ApiError("300009", "您的购物津贴不足" + money(subsidy) + "元");
            }
            cash.add(record(user, "津贴购物抵扣", money(subsidy.negate()), str(p, "id")));
        }
        JsonObject out = new JsonObject();
        out.addProperty("enSendUrl", str(item, "itemUrl") + "?taocashPid=" + str(p, "id") + "&uid=" + str(user, "id"));
        return out;
    }

    /** The user's balance, today's grants and a page of their records, newest first. */
    private Object myCash(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        String today = LocalDate.now().format(State.DAY);
        BigDecimal todayIn = BigDecimal.ZERO;
        List<JsonObject> rows = new ArrayList<>();
        for (int i = cash.size() - 1; i >= 0; i--) {
            JsonObject r = cash.get(i);
            if (str(r, "userId").equals(str(user, "id"))) {
                BigDecimal amount = State.money(r, "cashAmount");
                todayIn = todayIn.add(amount.signum() > 0 && str(r, "createTime").startsWith(today) ? amount : BigDecimal.ZERO);
                JsonObject row = new JsonObject();
                row.addProperty("cashType", str(r, "cashType"));
                row.addProperty("createTime", str(r, "createTime"));
                row.addProperty("cashAmount", (amount.signum() > 0 ? "+" : "") + money(amount));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "createTime")).reversed());
        JsonObject out = new JsonObject();
        out.addProperty("cashAmount", money(balance(user)));
        out.addProperty("dayCashAmount", money(todayIn));
        out.add("cashInfo", c.rows(rows));
        return out;
    }

    private BigDecimal balance(JsonObject user) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject r : cash) {
            if (str(r, "userId").equals(str(user, "id"))) {
                sum = sum.add(State.money(r, "cashAmount"));
            }
        }
        return sum;
    }

    private JsonObject grantedToday(JsonObject user) {
        String today = LocalDate.now().format(State.DAY);
        for (JsonObject r : cash) {
            if (str(r, "userId").equals(str(user, "id")) && str(r, "taocashPid").isEmpty() && str(r, "createTime").startsWith(today)) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject record(JsonObject user, String type, String amount, String taocashPid) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", str(user, "id"));
        r.addProperty("cashType", type);
        r.addProperty("cashAmount", amount);
        r.addProperty("createTime", LocalDateTime.now().format(TIME));
        r.addProperty("taocashPid", taocashPid);
        return r;
    }

    // ---- helpers

    /** True when the text holds every word of the query (case-insensitive; an empty query matches all). */
    private static boolean matches(String query, String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (String w : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!lower.contains(w)) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject find(Iterable<? extends JsonElement> records, String key, String value) {
        for (JsonElement e : records) {
            if (str(e.getAsJsonObject(), key).equals(value) && !value.isEmpty()) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static LocalDateTime time(String text) {
        return LocalDateTime.parse(text, TIME);
    }
}
