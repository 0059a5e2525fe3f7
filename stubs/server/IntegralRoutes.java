// Part of the backend stand-in: the paths of the points area (sign-in calendar, monthly blind box, daily and
// newbie tasks, points ledger, exchange of points into cash), the sign-in community popup and recommended goods.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.State.str;

/**
 * Points are a ledger per user: the balance is what the income rows add minus what the expense rows
 * take. Sign-ins, task progress and blind-box claims are records of this class; the seed key "integral"
 * gives the rules and the starting records, which are replayed through the same code as live calls.
 */
final class IntegralRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String NOT_ENOUGH_POINTS = "700005";

    private final State state;
    private final JsonObject config;
    private final JsonObject signin;
    private final JsonObject community;
    private final List<JsonObject> boxes = new ArrayList<>();
    private final List<JsonObject> dailyTasks = new ArrayList<>();
    private final List<JsonObject> newbieTasks = new ArrayList<>();

    private final List<JsonObject> ledger = new ArrayList<>();
    private final List<JsonObject> signins = new ArrayList<>();
    /** One record per user and task (per day for daily tasks): completeNum, isFinish. */
    private final List<JsonObject> progress = new ArrayList<>();
    private final List<JsonObject> boxClaims = new ArrayList<>();
    private final Set<String> nonces = new HashSet<>();
    private int nextId = 1;

    IntegralRoutes(State state) {
        this.state = state;
        JsonObject seed = state.seed.getAsJsonObject("integral");
        config = seed.getAsJsonObject("config");
        signin = seed.getAsJsonObject("signin");
        community = seed.getAsJsonObject("community");
        addAll(boxes, seed.getAsJsonArray("blindBoxes"));
        addAll(dailyTasks, seed.getAsJsonArray("dailyTasks"));
        addAll(newbieTasks, seed.getAsJsonArray("newbieTasks"));
        JsonObject start = seed.getAsJsonObject("start");
        for (JsonElement e : start.getAsJsonArray("ledger")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("id", nextId++);
            ledger.add(row);
        }
        for (JsonElement e : start.getAsJsonArray("signins")) {
            JsonObject s = e.getAsJsonObject();
            LocalDateTime time = LocalDateTime.parse(str(s, "time"), TIME);
            LocalDate day = s.has("day") ? State.day(str(s, "day")) : time.toLocalDate();
            if (!day.equals(time.toLocalDate())) {
                debit(str(s, "userId"), "补签", "补签" + day.getMonthValue() + "月" + day.getDayOfMonth() + "日", reSignCost(), time);
            }
            sign(str(s, "userId"), day, time);
        }
        for (JsonElement e : start.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            complete(str(t, "userId"), find(str(t, "code")), LocalDateTime.parse(str(t, "time"), TIME));
        }
    }

    void register(Map<String, BackendServer.Route> routes) {
        String p = "/api/integralserver/integral/app/";
        routes.put(p + "integrMain", this::main);
        routes.put(p + "signin", this::signIn);
        routes.put(p + "profitMonghe", this::openBlindBox);
        routes.put(p + "getIntegralConfig", c -> config);
        routes.put(p + "getUserDailyTasks", c -> tasks(c.requireUser(), dailyTasks));
        routes.put(p + "getUserNewbieTasks", c -> tasks(c.requireUser(), newbieTasks));
        routes.put(p + "handObtain", this::handObtain);
        routes.put(p + "finishTaskProfit", this::finishTask);
        routes.put(p + "getUserIntegralCount", this::count);
        routes.put(p + "getIntegIncomeDetails", c -> c.rows(rows(str(c.requireUser(), "id"), "income")));
        routes.put(p + "getUserExpendDetails", c -> c.rows(rows(str(c.requireUser(), "id"), "expend")));
        routes.put(p + "integralExchange", this::exchange);
        routes.put("/api/operationserver/community/getAppCommunitySetting", this::communitySetting);
        routes.put("/api/productserver/common/cps/pageGetRecommendProductList", this::recommend);
    }

    // ---- sign-in calendar and the monthly blind box

    private Object main(Call c) throws ApiError {
        String userId = str(c.requireUser(), "id");
        LocalDate today = LocalDate.now();
        Map<Integer, JsonObject> signed = signedDays(userId, YearMonth.from(today));
        JsonArray days = new JsonArray();
        int missed = 0;
        for (int d = 1; d <= today.lengthOfMonth(); d++) {
            JsonObject record = signed.get(d);
            JsonObject day = new JsonObject();
            day.addProperty("amount", amountOf(today.withDayOfMonth(d)));
            day.addProperty("code", str(signin, "code"));
            day.addProperty("day", d);
            day.addProperty("integalType", isGiftDay(today.withDayOfMonth(d)) ? 1 : 0);
            day.addProperty("reSigninAmount", reSignCost());
            day.addProperty("signinId", record == null ? 0 : record.get("id").getAsInt());
            day.addProperty("signinTaskId", signin.get("taskId").getAsInt());
            day.addProperty("signinTime", record == null ? "" : str(record, "signinTime"));
            day.addProperty("signinType", record == null ? 0 : record.get("signinType").getAsInt());
            day.addProperty("status", record != null);
            days.add(day);
            if (record == null && d < today.getDayOfMonth()) {
                missed++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("todayResidueTotal", reSignsLeftToday(userId));
        out.addProperty("currentMonthHasObtainMonghe", boxClaim(userId, YearMonth.from(today)) != null);
        out.addProperty("canReSigninCount", missed);
        out.addProperty("day", today.getDayOfMonth());
        out.addProperty("fnBalance", balance(userId));
        out.addProperty("signInToday", signed.containsKey(today.getDayOfMonth()));
        out.addProperty("signRulesH5", str(config, "signRulesH5"));
        out.addProperty("signinCount", signed.size());
        out.addProperty("userId", Integer.parseInt(userId));
        JsonArray infos = new JsonArray();
        for (int i = 0; i < 2; i++) {
            YearMonth month = YearMonth.from(today).plusMonths(i);
            JsonObject box = new JsonObject();
            JsonObject def = box(month);
            for (String key : new String[]{"aamount", "arate", "bamount", "coverImg", "hiddenCoverImg", "id", "posterImg", "thumbnailImg", "title"}) {
                box.add(key, def.get(key));
            }
            box.addProperty("month", month.getMonthValue());
            infos.add(box);
        }
        out.add("mongheInfos", infos);
        out.add("userMonthSigninInfos", days);
        return out;
    }

    /**
     * type "0" signs today (once a day); type "1" makes up the missed "day" of this month before today,
     * for reSigninAmount points, at most dailyReSignins times a day.
     */
    private Object signIn(Call c) throws ApiError {
        String userId = str(c.requireUser(), "id");
        LocalDate today = LocalDate.now();
        Map<Integer, JsonObject> signed = signedDays(userId, YearMonth.from(today));
        int day = c.intParam("day", -1);
        LocalDateTime now = LocalDateTime.now();
        if (c.param("type").equals("0")) {
            if (signed.containsKey(today.getDayOfMonth())) {
                throw new ApiError("700002", "今日已签到，明日再来哦");
            }
            if (day != -1 && day != today.getDayOfMonth()) {
                throw new ApiError("700003", "签到日期不正确");
            }
            sign(userId, today, now);
        } else if (c.param("type").equals("1")) {
            if (day < 1 || day >= today.getDayOfMonth()) {
                throw new ApiError("700003", "只能补签本月今天之前的日子");
            }
            if (signed.containsKey(day)) {
                throw new ApiError("700004", "该日已签到");
            }
            if (reSignsLeftToday(userId) <= 0) {
                throw new ApiError("700006", "今日补签次数已用完");
            }
            if (balance(userId) < reSignCost()) {
                throw new ApiError(NOT_ENOUGH_POINTS, "金币不足");
            }
            debit(userId, "补签", "补签" + today.getMonthValue() + "月" + day + "日", reSignCost(), now);
            sign(userId, today.withDayOfMonth(day), now);
        } else {
            throw new ApiError("700001", "签到类型不正确");
        }
        return true;
    }

    /**
     * Once a month, when every day of the month up to today is signed: draws amount A (chance arate %)
     * or B of this month's box, in points (type 0, credited) or phone credit in yuan (type 1).
     */
    private Object openBlindBox(Call c) throws ApiError {
        String userId = str(c.requireUser(), "id");
        LocalDate today = LocalDate.now();
        YearMonth month = YearMonth.from(today);
        if (signedDays(userId, month).size() < today.getDayOfMonth()) {
            throw new ApiError("700007", "本月还有未签到的日子，签满后再来领取");
        }
        if (boxClaim(userId, month) != null) {
            throw new ApiError("700008", "本月盲盒已领取");
        }
        JsonObject box = box(month);
        boolean a = Math.floorMod((userId + month).hashCode(), 100) < box.get("arate").getAsInt();
        int amount = box.get(a ? "aamount" : "bamount").getAsInt();
        int amountType = box.get(a ? "aamountType" : "bamountType").getAsInt();
        LocalDateTime now = LocalDateTime.now();
        if (amountType == 0) {
            credit(userId, "盲盒奖励", str(box, "title"), month.getMonthValue() + "月签到盲盒", amount, now);
        }
        JsonObject claim = new JsonObject();
        claim.addProperty("userId", userId);
        claim.addProperty("month", month.toString());
        claim.addProperty("amountType", amountType);
        claim.addProperty("amount", amount);
        claim.addProperty("createTime", now.format(TIME));
        boxClaims.add(claim);

        JsonObject out = box.deepCopy();
        out.addProperty("amountType", amountType);
        out.addProperty("promfitAmount", String.valueOf(amount));
        out.addProperty("month", String.valueOf(month.getMonthValue()));
        out.addProperty("nextMonthNum", String.valueOf(month.plusMonths(1).getMonthValue()));
        return out;
    }

    private void sign(String userId, LocalDate day, LocalDateTime time) {
        JsonObject record = new JsonObject();
        record.addProperty("id", nextId++);
        record.addProperty("userId", userId);
        record.addProperty("day", day.format(State.DAY));
        record.addProperty("signinTime", time.format(TIME));
        record.addProperty("signinType", day.equals(time.toLocalDate()) ? 0 : 1);
        signins.add(record);
        credit(userId, "签到奖励", day.equals(time.toLocalDate()) ? "每日签到" : "补签",
                "第" + day.getDayOfMonth() + "天签到", amountOf(day), time);
    }

    /** The user's sign-in records of the month by day of month. */
    private Map<Integer, JsonObject> signedDays(String userId, YearMonth month) {
        Map<Integer, JsonObject> out = new HashMap<>();
        for (JsonObject s : signins) {
            LocalDate day = LocalDate.parse(str(s, "day"), State.DAY);
            if (str(s, "userId").equals(userId) && YearMonth.from(day).equals(month)) {
                out.put(day.getDayOfMonth(), s);
            }
        }
        return out;
    }

    private int reSignsLeftToday(String userId) {
        int used = 0;
        for (JsonObject s : signins) {
            if (str(s, "userId").equals(userId) && s.get("signinType").getAsInt() == 1
                    && State.day(str(s, "signinTime")).equals(LocalDate.now())) {
                used++;
            }
        }
        return Math.max(0, signin.get("dailyReSignins").getAsInt() - used);
    }

    private int reSignCost() {
        return signin.get("reSigninAmount").getAsInt();
    }

    private boolean isGiftDay(LocalDate day) {
        return day.getDayOfMonth() % 5 == 0 && day.getDayOfMonth() <= 25 || day.getDayOfMonth() == day.lengthOfMonth();
    }

    private int amountOf(LocalDate day) {
        return signin.get(isGiftDay(day) ? "giftAmount" : "amount").getAsInt();
    }

    /** The box of a month: the seed's boxes take turns month by month. */
    private JsonObject box(YearMonth month) {
        return boxes.get((month.getMonthValue() - 1) % boxes.size());
    }

    private JsonObject boxClaim(String userId, YearMonth month) {
        for (JsonObject claim : boxClaims) {
            if (str(claim, "userId").equals(userId) && str(claim, "month").equals(month.toString())) {
                return claim;
            }
        }
        return null;
    }

    // ---- tasks

    private JsonArray tasks(JsonObject user, List<JsonObject> defs) {
        JsonArray out = new JsonArray();
        for (JsonObject def : defs) {
            JsonObject p = progress(str(user, "id"), def, LocalDate.now());
            int done = p == null ? 0 : p.get("completeNum").getAsInt();
            boolean finished = p != null && p.get("isFinish").getAsBoolean();
            JsonObject row = new JsonObject();
            for (String key : new String[]{"code", "title", "subTitle", "iconUrl", "iconSecondUrl", "fnAmount", "optText", "num", "routerUrl", "videoUrl", "taskId"}) {
                row.add(key, def.get(key));
            }
            row.addProperty("isFinish", finished);
            row.addProperty("completeNum", done);
            row.addProperty("hasHandOperation", !finished && handReady(user, def));
            row.addProperty("userTaskId", p == null ? 0 : p.get("id").getAsInt());
            row.addProperty("userId", Integer.parseInt(str(user, "id")));
            row.addProperty("shareProdNum", str(def, "code").endsWith("_SHARE") ? done : 0);
            row.addProperty("createTime", p == null ? "" : str(p, "createTime"));
            out.add(row);
        }
        return out;
    }

    /** Claims a task whose condition the state shows met ("hand": orderToday, order, invitee); taskType 0 daily, 1 newbie. */
    private Object handObtain(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        JsonObject def = null;
        for (JsonObject t : c.param("taskType").equals("1") ? newbieTasks : dailyTasks) {
            if (str(t, "code").equals(c.param("code"))) {
                def = t;
            }
        }
        if (def == null) {
            throw new ApiError("700011", "任务不存在");
        }
        JsonObject p = progress(str(user, "id"), def, LocalDate.now());
        if (p != null && p.get("isFinish").getAsBoolean()) {
            throw new ApiError("700012", "任务已完成");
        }
        if (!handReady(user, def)) {
            throw new ApiError("700015", "任务未达成，完成后再来领取");
        }
        int amount = complete(str(user, "id"), def, LocalDateTime.now());
        return reward(str(def, "title"), amount);
    }

    /**
     * Counts one completion of each task in "code" (a comma list) that is open: hand tasks go through
     * handObtain, a *_FINISH task needs every other task of its list finished, NEWBIE_FIRSTEXCHANGE an
     * exchange. Each completion adds the task's points. nonceStr must be new.
     */
    private Object finishTask(Call c) throws ApiError {
        String userId = str(c.requireUser(), "id");
        if (c.param("nonceStr").isEmpty() || c.param("timestamp").isEmpty()) {
            throw new ApiError("700013", "参数不完整");
        }
        if (!nonces.add(c.param("nonceStr"))) {
            throw new ApiError("700014", "请勿重复提交");
        }
        List<String> names = new ArrayList<>();
        int total = 0;
        ApiError first = null;
        for (String code : c.param("code").split(",")) {
            try {
                JsonObject def = task(code.trim());
                checkOpen(userId, def);
                total += complete(userId, def, LocalDateTime.now());
                names.add(str(def, "title"));
            } catch (ApiError e) {
                first = first == null ? e : first;
            }
        }
        if (names.isEmpty()) {
            throw first;
        }
        return reward(String.join("、", names), total);
    }

    private void checkOpen(String userId, JsonObject def) throws ApiError {
        LocalDate today = LocalDate.now();
        JsonObject p = progress(userId, def, today);
        if (p != null && p.get("isFinish").getAsBoolean()) {
            throw new ApiError("700012", "任务已完成");
        }
        if (!str(def, "hand").isEmpty()) {
            throw new ApiError("700016", "该任务需手动领取");
        }
        String code = str(def, "code");
        if (code.endsWith("_FINISH")) {
            for (JsonObject other : dailyTasks.contains(def) ? dailyTasks : newbieTasks) {
                JsonObject op = progress(userId, other, today);
                if (other != def && (op == null || !op.get("isFinish").getAsBoolean())) {
                    throw new ApiError("700015", "还有任务未完成");
                }
            }
        }
        if (code.equals("NEWBIE_FIRSTEXCHANGE") && rowsOfType(userId, "兑换余额").isEmpty()) {
            throw new ApiError("700015", "完成首次兑换后再来领取");
        }
    }

    /** One completion: progress up, the task's points in; finished at num completions. Returns the points. */
    private int complete(String userId, JsonObject def, LocalDateTime time) {
        JsonObject p = progress(userId, def, time.toLocalDate());
        if (p == null) {
            p = new JsonObject();
            p.addProperty("id", nextId++);
            p.addProperty("userId", userId);
            p.addProperty("code", str(def, "code"));
            p.addProperty("day", dailyTasks.contains(def) ? time.toLocalDate().format(State.DAY) : "");
            p.addProperty("completeNum", 0);
            p.addProperty("isFinish", false);
            p.addProperty("createTime", time.format(TIME));
            progress.add(p);
        }
        int done = p.get("completeNum").getAsInt() + 1;
        p.addProperty("completeNum", done);
        p.addProperty("isFinish", done >= Math.max(1, def.get("num").getAsInt()));
        int amount = def.get("fnAmount").getAsInt();
        credit(userId, str(def, "title"), str(def, "subTitle"), dailyTasks.contains(def) ? "每日任务" : "新手任务", amount, time);
        return amount;
    }

    private JsonObject progress(String userId, JsonObject def, LocalDate day) {
        String dayKey = dailyTasks.contains(def) ? day.format(State.DAY) : "";
        for (JsonObject p : progress) {
            if (str(p, "userId").equals(userId) && str(p, "code").equals(str(def, "code")) && str(p, "day").equals(dayKey)) {
                return p;
            }
        }
        return null;
    }

    private JsonObject task(String code) throws ApiError {
        JsonObject def = find(code);
        if (def == null) {
            throw new ApiError("700011", "任务不存在");
        }
        return def;
    }

    private JsonObject find(String code) {
        for (List<JsonObject> list : List.of(dailyTasks, newbieTasks)) {
            for (JsonObject t : list) {
                if (str(t, "code").equals(code)) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Whether the state meets a hand task's condition: an order (today), or an invited user. */
    private boolean handReady(JsonObject user, JsonObject def) {
        String rule = str(def, "hand");
        if (rule.equals("invitee")) {
            for (JsonObject u : state.users.values()) {
                if (str(u, "inviterId").equals(str(user, "id"))) {
                    return true;
                }
            }
        } else if (rule.equals("order") || rule.equals("orderToday")) {
            for (JsonObject o : state.orders) {
                if (str(o, "userId").equals(str(user, "id")) && "01".contains(str(o, "settlementStatus"))
                        && (rule.equals("order") || State.day(str(o, "orderCreateTime")).equals(LocalDate.now()))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject reward(String taskName, int fnAmount) {
        JsonObject out = new JsonObject();
        out.addProperty("taskName", taskName);
        out.addProperty("fnAmount", fnAmount);
        return out;
    }

    // ---- ledger, totals and exchange

    private void credit(String userId, String title, String subTitle, String describe, int amount, LocalDateTime time) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("type", "income");
        row.addProperty("title", title);
        row.addProperty("subTitle", subTitle);
        row.addProperty("useDescribe", describe);
        row.addProperty("expendType", "");
        add(row, amount, time);
    }

    private void debit(String userId, String expendType, String describe, int amount, LocalDateTime time) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("type", "expend");
        row.addProperty("title", expendType);
        row.addProperty("subTitle", "");
        row.addProperty("useDescribe", describe);
        row.addProperty("expendType", expendType);
        add(row, amount, time);
    }

    private void add(JsonObject row, int amount, LocalDateTime time) {
        row.addProperty("id", nextId++);
        row.addProperty("fnAmount", amount);
        row.addProperty("createTime", time.format(TIME));
        ledger.add(row);
    }

    /** The user's rows of one type ("income"/"expend"), newest first, each with the balance after it. */
    private List<JsonObject> rows(String userId, String type) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : ledger) {
            if (str(r, "userId").equals(userId)) {
                mine.add(r);
            }
        }
        mine.sort(Comparator.comparing((JsonObject r) -> str(r, "createTime")).thenComparing(r -> r.get("id").getAsInt()));
        List<JsonObject> out = new ArrayList<>();
        long balance = 0;
        for (JsonObject r : mine) {
            balance += signed(r);
            if (str(r, "type").equals(type)) {
                JsonObject row = r.deepCopy();
                row.remove("id");
                row.remove("userId");
                row.remove("type");
                row.addProperty("exchangeBalance", balance);
                out.add(row);
            }
        }
        Collections.reverse(out);
        return out;
    }

    private List<JsonObject> rowsOfType(String userId, String expendType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : ledger) {
            if (str(r, "userId").equals(userId) && str(r, "expendType").equals(expendType)) {
                out.add(r);
            }
        }
        return out;
    }

    private long balance(String userId) {
        long sum = 0;
        for (JsonObject r : ledger) {
            if (str(r, "userId").equals(userId)) {
                sum += signed(r);
            }
        }
        return sum;
    }

    private static long signed(JsonObject row) {
        long amount = row.get("fnAmount").getAsLong();
        return str(row, "type").equals("income") ? amount : -amount;
    }

    private Object count(Call c) throws ApiError {
        String userId = str(c.requireUser(), "id");
        long today = 0, in = 0, out = 0;
        for (JsonObject r : ledger) {
            if (!str(r, "userId").equals(userId)) {
                continue;
            }
            long amount = r.get("fnAmount").getAsLong();
            if (str(r, "type").equals("income")) {
                in += amount;
                today += State.day(str(r, "createTime")).equals(LocalDate.now()) ? amount : 0;
            } else {
                out += amount;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("userId", userId);
        info.addProperty("todayIncome", String.valueOf(today));
        info.addProperty("userBalance", String.valueOf(in - out));
        info.addProperty("incomeTotal", String.valueOf(in));
        info.addProperty("expendTotal", String.valueOf(out));
        return info;
    }

    /**
     * Points into cash (exchangeType "0"): fnAmount a multiple of rate, at least rate, at most the balance;
     * rmbAmount (fen) = fnAmount / rate. The user's "balance" (yuan) goes up by that.
     */
    private Object exchange(Call c) throws ApiError {
        JsonObject user = c.requireUser();
        String userId = str(user, "id");
        int rate = Integer.parseInt(str(config, "rate"));
        int points = c.intParam("fnAmount", -1);
        if (!c.param("exchangeType").equals("0")) {
            throw new ApiError("700017", "暂不支持该兑换方式");
        }
        if (points < rate || points % rate != 0) {
            throw new ApiError("700018", "兑换数量需为" + rate + "的倍数且不少于" + rate);
        }
        if (points > balance(userId)) {
            throw new ApiError(NOT_ENOUGH_POINTS, "金币不足");
        }
        if (c.intParam("rmbAmount", -1) != points / rate) {
            throw new ApiError("700019", "兑换金额与汇率不符");
        }
        BigDecimal yuan = BigDecimal.valueOf(points / rate, 2);
        debit(userId, "兑换余额", "兑换" + State.money(yuan) + "元余额", points, LocalDateTime.now());
        user.addProperty("balance", State.money(State.money(user, "balance").add(yuan)));
        return true;
    }

    // ---- the mine area's wallet: the points as cash

    /** The user's points as cash (yuan) at the exchange rate, in whole fen. */
    BigDecimal cashValue(String userId) {
        return BigDecimal.valueOf(balance(userId) / Integer.parseInt(str(config, "rate")), 2);
    }

    /** Takes the points worth "yuan" (whole fen) for a cash withdrawal; 700005 when they are short. */
    void withdraw(String userId, BigDecimal yuan) throws ApiError {
        long points = yuan.movePointRight(2).longValueExact() * Integer.parseInt(str(config, "rate"));
        if (points > balance(userId)) {
            throw new ApiError(NOT_ENOUGH_POINTS, "金币不足");
        }
        debit(userId, "提现", "提现" + State.money(yuan) + "元", Math.toIntExact(points), LocalDateTime.now());
    }

    // ---- sign-in popup and recommended goods

    private Object communitySetting(Call c) throws ApiError {
        JsonElement setting = community.get(c.param("encode"));
        if (setting == null) {
            throw new ApiError("700020", "暂无该活动");
        }
        return setting;
    }

    /** Goods of "platform" (or of the item's), without the item; those sharing its categories first, then by sales. */
    private Object recommend(Call c) {
        JsonObject item = state.goods(c.param("itemId"));
        String platform = !c.param("platform").isEmpty() ? c.param("platform") : item == null ? "" : str(item, "platform");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : state.goods) {
            if ((platform.isEmpty() || platform.equals(str(g, "platform"))) && g != item) {
                out.add(g);
            }
        }
        Comparator<JsonObject> related = Comparator.comparing(g -> item == null || !shareCategory(g, item));
        out.sort(related.thenComparing(Comparator.comparing((JsonObject g) -> State.money(g, "sales")).reversed()));
        return c.rows(out);
    }

    private static boolean shareCategory(JsonObject a, JsonObject b) {
        for (JsonElement id : a.getAsJsonArray("materialIds")) {
            if (b.getAsJsonArray("materialIds").contains(id)) {
                return true;
            }
        }
        return false;
    }

    private static void addAll(List<JsonObject> to, JsonArray from) {
        for (JsonElement e : from) {
            to.add(e.getAsJsonObject());
        }
    }
}
