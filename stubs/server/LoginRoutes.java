// Part of the backend stand-in: the login and account paths (SMS codes, phone and WeChat login,
// registration with an invitation code, WeChat binding, account info, closing the account).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HexFormat;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static server.State.str;

/**
 * Users are the shared {@link State#users} records, tokens the shared {@link State#tokens}. A login
 * makes a random token for the user. A WeChat auth code "c" stands for the WeChat account "wx-c";
 * the seed key "login" holds the WeChat profiles, the code lifetime and the Pinduoduo auth pages.
 */
final class LoginRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final State state;
    private final JsonObject login;

    LoginRoutes(State state) {
        this.state = state;
        this.login = state.seed.getAsJsonObject("login");
    }

    void register(Map<String, BackendServer.Route> routes) {
        routes.put("/api/userserver/user/findVcode", this::sendCode);
        routes.put("/api/userserver/user/loginPhone", this::loginPhone);
        routes.put("/api/userserver/user/userRegister/v2", this::registerWithCode);
        routes.put("/api/userserver/user/phoneRegister", c -> registerVerified(c, ""));
        routes.put("/api/userserver/user/wxPhoneRegister", c -> registerVerified(c, c.param("openid")));
        routes.put("/api/userserver/user/phoneNumberOauth", this::oneTap);
        routes.put("/api/userserver/user/wxOauthBindingPhone", this::oneTap);
        routes.put("/api/userserver/user/findUserByCode", this::findUserByCode);
        routes.put("/api/userserver/user/bindingWxByUserId", this::bindingWx);
        routes.put("/api/userserver/user/wxBindingPhone", this::wxBindingPhone);
        routes.put("/api/userserver/user/app/pddAuthorization", this::pddAuthorization);
        routes.put("/api/userserver/taobao/taobaoAuth", this::taobaoAuth);
        routes.put("/api/userserver/user/myAccountInfo", c -> info(c.requireUser(), null));
        routes.put("/api/userserver/user/app/logout", this::closeAccount);
    }

    // ---- SMS codes: kept in State.smsCodes so other areas can check the codes of their types too

    /** Sends (keeps) a new 4-digit code for the phone and "type" ("1" login, "2" old phone, "3" bind, "4" Alipay). */
    private Object sendCode(Call c) throws ApiError {
        String phone = phone(c);
        JsonObject sms = new JsonObject();
        sms.addProperty("code", String.format("%04d", RANDOM.nextInt(10000)));
        sms.addProperty("sentAt", System.currentTimeMillis());
        String key = phone + "/" + c.param("type");
        state.smsCodes.remove(key);
        state.smsCodes.put(key, sms);
        return true;
    }

    /** The last code sent to the phone, of any type, or null. */
    static String lastSmsCode(State state, String phone) {
        String code = null;
        for (Map.Entry<String, JsonObject> e : state.smsCodes.entrySet()) {
            if (e.getKey().startsWith(phone + "/")) {
                code = str(e.getValue(), "code");
            }
        }
        return code;
    }

    /**
     * Checks vcode against the unexpired code sent to the phone for the type and marks it verified;
     * the code stays until {@link #useCode} (so a registration can follow a login that found no user).
     */
    static void checkCode(State state, String phone, String type, String vcode) throws ApiError {
        JsonObject sms = liveCode(state, phone + "/" + type);
        if (sms == null) {
            throw new ApiError("200002", "验证码已失效，请重新获取");
        }
        if (!str(sms, "code").equals(vcode)) {
            throw new ApiError("200001", "验证码错误");
        }
        sms.addProperty("verified", true);
    }

    /** Whether the unexpired code sent to the phone for the type has been checked ({@link #checkCode}). */
    static boolean verified(State state, String phone, String type) {
        JsonObject sms = liveCode(state, phone + "/" + type);
        return sms != null && sms.has("verified");
    }

    static void useCode(State state, String phone, String type) {
        state.smsCodes.remove(phone + "/" + type);
    }

    private static JsonObject liveCode(State state, String key) {
        JsonObject sms = state.smsCodes.get(key);
        long minutes = state.seed.getAsJsonObject("login").get("codeMinutes").getAsLong();
        if (sms != null && System.currentTimeMillis() - sms.get("sentAt").getAsLong() > minutes * 60_000) {
            state.smsCodes.remove(key);
            return null;
        }
        return sms;
    }

    // ---- phone login and registration

    /** The user of the phone with a new token; 200003 for a phone no account has (the app then registers). */
    private Object loginPhone(Call c) throws ApiError {
        String phone = phone(c);
        checkCode(state, phone, "1", c.param("vcode"));
        JsonObject user = find("phone", phone);
        if (user == null) {
            throw new ApiError("200003", "该手机号尚未注册");
        }
        useCode(state, phone, "1");
        return info(user, newToken(user));
    }

    /**
     * registerType "1": a new phone account (code of type "1"). registerType "0": the WeChat
     * account "openid" gets the phone (code of type "3"): bound to the phone's account when there
     * is one, else a new account with both.
     */
    private Object registerWithCode(Call c) throws ApiError {
        String phone = phone(c);
        boolean wx = c.param("registerType").equals("0");
        String type = wx ? "3" : "1";
        checkCode(state, phone, type, c.param("vcode"));
        JsonObject user = find("phone", phone);
        if (wx) {
            if (user != null) {
                attachWx(user, c.param("openid"));
            } else {
                user = newUser(c, phone, freeOpenid(c.param("openid")));
            }
        } else if (user != null) {
            throw new ApiError("200004", "该手机号已注册，请直接登录");
        } else {
            user = newUser(c, phone, "");
        }
        useCode(state, phone, type);
        return info(user, newToken(user));
    }

    /** After the invitation screen: a new account for a phone whose code was just verified (login or WeChat bind). */
    private Object registerVerified(Call c, String openid) throws ApiError {
        String phone = phone(c);
        String type = null;
        for (String t : new String[]{"1", "3"}) {
            JsonObject sms = liveCode(state, phone + "/" + t);
            if (sms != null && sms.has("verified")) {
                type = t;
            }
        }
        if (type == null) {
            throw new ApiError("200009", "手机号验证已失效，请重新登录");
        }
        if (find("phone", phone) != null) {
            throw new ApiError("200004", "该手机号已注册，请直接登录");
        }
        JsonObject user = newUser(c, phone, openid.isEmpty() ? "" : freeOpenid(openid));
        useCode(state, phone, type);
        return info(user, newToken(user));
    }

    /** One-tap login: the carrier SDK's token. The SDK stand-in never hands one out, so none is known here. */
    private Object oneTap(Call c) throws ApiError {
        throw new ApiError("200008", c.param("token").isEmpty() ? "一键登录token不能为空" : "本机号码认证失败，请使用验证码登录");
    }

    // ---- WeChat

    /** The account bound to the WeChat of the auth code, with a new token; for an unbound WeChat, its profile with an empty id. */
    private Object findUserByCode(Call c) throws ApiError {
        String openid = openid(c);
        JsonObject user = find("wxOpenid", openid);
        if (user != null) {
            return info(user, newToken(user));
        }
        JsonObject profile = wxProfile(openid);
        JsonObject out = new JsonObject();
        out.addProperty("id", "");
        out.addProperty("wxOpenid", openid);
        out.addProperty("wxNickname", str(profile, "nickname"));
        out.addProperty("wxHeadImgurl", str(profile, "headimgurl"));
        out.addProperty("pinvitationCode", str(profile, "pinvitationCode"));
        return out;
    }

    /** Binds the WeChat of the auth code to the signed-in user. */
    private Object bindingWx(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        attachWx(user, openid(c));
        return info(user, null);
    }

    /**
     * A WeChat user gives a phone (code of type "3"): type "1" and the account when the phone has
     * one (the WeChat is bound to it), else type "2" (the app asks for an invitation code, then
     * calls wxPhoneRegister).
     */
    private Object wxBindingPhone(Call c) throws ApiError {
        String phone = phone(c);
        checkCode(state, phone, "3", c.param("vcode"));
        JsonObject user = find("phone", phone);
        JsonObject out = new JsonObject();
        if (user == null) {
            JsonObject pending = new JsonObject();
            pending.addProperty("id", "");
            pending.addProperty("phone", phone);
            pending.addProperty("wxOpenid", freeOpenid(c.param("openid")));
            out.addProperty("type", "2");
            out.add("userInfoVO", pending);
            return out;
        }
        attachWx(user, c.param("openid"));
        useCode(state, phone, "3");
        out.addProperty("type", "1");
        out.add("userInfoVO", info(user, newToken(user)));
        return out;
    }

    // ---- account

    private Object pddAuthorization(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        boolean done = str(user, "pddAuthorization").equals("1");
        JsonObject pages = login.getAsJsonObject("pddAuth");
        String query = encryptId(user);
        JsonObject out = new JsonObject();
        out.addProperty("hasAuthorization", done);
        out.addProperty("mobileUrl", done ? "" : str(pages, "mobileUrl") + query);
        out.addProperty("url", done ? "" : str(pages, "url") + query);
        return out;
    }

    /**
     * Taobao's OAuth redirect (the redirect_uri of BCUtils.openTBFirst, reached by the browser, not the app):
     * "state" is the user id; the user gets a Taobao relation id.
     */
    private Object taobaoAuth(Call c) throws ApiError {
        JsonObject user = state.users.get(c.param("state"));
        if (user == null || c.param("code").isEmpty()) {
            throw new ApiError("200012", "淘宝授权失败，请重试");
        }
        if (str(user, "taobaoRelationId").isEmpty()) {
            user.addProperty("taobaoRelationId", String.valueOf(2950000000L + Long.parseLong(str(user, "id"))));
        }
        return true;
    }

    /** Closes the account: every token of it stops working and its phone and WeChat can register anew. */
    private Object closeAccount(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        user.addProperty("closed", true);
        state.tokens.values().removeIf(str(user, "id")::equals);
        return true;
    }

    // ---- helpers

    /** The LoginInfo of the user (with the token when one was just made). */
    private JsonObject info(JsonObject u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(u, "id"));
        if (token != null) {
            o.addProperty("token", token);
        }
        o.addProperty("encryptUserId", encryptId(u));
        for (String key : new String[]{"phone", "wxOpenid", "invitationCode", "level", "payFlag", "sex", "createTime",
                "taobaoRelationId", "pddAuthorization", "aliNo", "aliName", "idCardEncrypt"}) {
            o.addProperty(key, str(u, key));
        }
        o.addProperty("wxNickname", str(u, "wxNickname").isEmpty() ? str(u, "nickname") : str(u, "wxNickname"));
        o.addProperty("wxHeadImgurl", str(u, "wxHeadImgurl").isEmpty() ? str(u, "headImgurl") : str(u, "wxHeadImgurl"));
        JsonObject inviter = state.users.get(str(u, "inviterId"));
        o.addProperty("pinvitationCode", inviter == null ? "" : str(inviter, "invitationCode"));

        BigDecimal saved = BigDecimal.ZERO;
        boolean ordered = false;
        for (JsonObject order : state.orders) {
            if (str(order, "userId").equals(str(u, "id"))) {
                ordered = true;
                if ("01".contains(str(order, "settlementStatus"))
                        && State.day(str(order, "orderCreateTime")).getYear() == LocalDate.now().getYear()) {
                    saved = saved.add(State.money(order, "commissionFee"));
                }
            }
        }
        o.addProperty("yearMoney", State.money(saved));
        String created = str(u, "createTime");
        boolean newUser = !created.isEmpty() && !State.day(created).isBefore(LocalDate.now().minusDays(7));
        o.addProperty("isNewUser", newUser);
        boolean firstOrderAhead = newUser && !ordered;
        o.addProperty("hasNewUserPackage", firstOrderAhead);
        o.addProperty("newUserPackageImageUrl", firstOrderAhead ? str(login, "newUserPackageImageUrl") : "");
        o.addProperty("hasZeroPurchase", firstOrderAhead);
        return o;
    }

    private String newToken(JsonObject user) {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        state.tokens.put(token, str(user, "id"));
        return token;
    }

    private static String encryptId(JsonObject user) {
        return UUID.nameUUIDFromBytes(("user:" + str(user, "id")).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    /** A new account (level "1", not paid: an experience card), invited by the owner of "invitationCode" if given. */
    private JsonObject newUser(Call c, String phone, String openid) throws ApiError {
        JsonObject inviter = null;
        if (!c.param("invitationCode").isEmpty()) {
            inviter = find("invitationCode", c.param("invitationCode").toUpperCase(Locale.ROOT));
            if (inviter == null) {
                throw new ApiError("200005", "邀请码不存在，请核对后重新输入");
            }
        }
        int id = 1000;
        for (String k : state.users.keySet()) {
            id = Math.max(id, Integer.parseInt(k));
        }
        String code = randomCode();
        while (find("invitationCode", code) != null) {
            code = randomCode();
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(id + 1));
        u.addProperty("phone", phone);
        u.addProperty("nickname", "");
        u.addProperty("headImgurl", "");
        u.addProperty("inviterId", inviter == null ? "" : str(inviter, "id"));
        u.addProperty("invitationCode", code);
        u.addProperty("level", "1");
        u.addProperty("payFlag", "0");
        u.addProperty("sex", "0");
        u.addProperty("createTime", LocalDateTime.now().format(TIME));
        u.addProperty("registerSource", c.param("registerSource"));
        if (!openid.isEmpty()) {
            bindWx(u, openid);
        }
        state.users.put(str(u, "id"), u);
        return u;
    }

    private static String randomCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            sb.append(CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length())));
        }
        return sb.toString();
    }

    /** Binds the WeChat account to the user, unless the user has another one or another account has it. */
    private void attachWx(JsonObject user, String openid) throws ApiError {
        if (!openid.isEmpty() && openid.equals(str(user, "wxOpenid"))) {
            return;
        }
        if (!str(user, "wxOpenid").isEmpty()) {
            throw new ApiError("200007", "该账号已绑定其他微信");
        }
        bindWx(user, freeOpenid(openid));
    }

    private void bindWx(JsonObject user, String openid) {
        JsonObject profile = wxProfile(openid);
        user.addProperty("wxOpenid", openid);
        user.addProperty("wxNickname", str(profile, "nickname"));
        user.addProperty("wxHeadImgurl", str(profile, "headimgurl"));
        if (str(user, "nickname").isEmpty()) {
            user.addProperty("nickname", str(profile, "nickname"));
            user.addProperty("headImgurl", str(profile, "headimgurl"));
        }
    }

    /** The WeChat account's profile from the seed, or a plain one for any other account. */
    private JsonObject wxProfile(String openid) {
        JsonElement known = login.getAsJsonObject("wechat").get(openid);
        if (known != null) {
            return known.getAsJsonObject();
        }
        JsonObject p = new JsonObject();
        p.addProperty("nickname", "微信用户" + openid.substring(Math.max(3, openid.length() - 4)));
        p.addProperty("headimgurl", "");
        return p;
    }

    /** The open account whose field equals the value, or null. */
    private JsonObject find(String key, String value) {
        for (JsonObject u : state.users.values()) {
            if (!value.isEmpty() && value.equals(str(u, key)) && !u.has("closed")) {
                return u;
            }
        }
        return null;
    }

    static String phone(Call c) throws ApiError {
        String phone = c.param("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("200010", "请输入正确的手机号");
        }
        return phone;
    }

    private static String openid(Call c) throws ApiError {
        if (c.param("code").isEmpty()) {
            throw new ApiError("200011", "微信授权失败，请重试");
        }
        return "wx-" + c.param("code");
    }

    /** The openid when no open account has it yet. */
    private String freeOpenid(String openid) throws ApiError {
        if (openid.isEmpty()) {
            throw new ApiError("200011", "微信授权已失效，请重新授权");
        }
        if (find("wxOpenid", openid) != null) {
            throw new ApiError("200006", "该微信已绑定其他账号");
        }
        return openid;
    }
}
