// Stand-in for the app's backend server (the API host the code names, https://prod.service.example/): a small
// HTTP server on loopback that keeps its own state (users, sessions, SMS codes, settings) and answers from what
// it is sent, in the envelope com/sylabex/ofo/network/IResult.kt reads: {"result","message","data","success"}.
// start() sets the system property `ofo.backend` to its base URL; the app's network setup reads that setting.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendStandIn {
    public static final String SETTING = "ofo.backend";
    private static final String API = "/api/sns/v1/ofo/";
    private static BackendStandIn running;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> userByPhone = new ConcurrentHashMap<>();
    private final Map<String, String> userBySession = new ConcurrentHashMap<>();
    /** The server's own settings (home/settings): phone login is the sign-in this server offers. */
    private final JsonObject settings = new JsonObject();
    /** Each user's accounts (coins, diamonds, green diamonds) and daily sign-in record, by user id. */
    private final Map<String, JsonObject> ledger = new ConcurrentHashMap<>();
    /** The families: each holds its info ("family_info"), members and pending applications. */
    private final Map<String, JsonObject> families = new ConcurrentHashMap<>();

    private BackendStandIn() throws IOException {
        settings.addProperty("enable_phone_login", true);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once per process and points the app at it; returns its base URL. */
    public static synchronized String start() throws IOException {
        if (running == null) running = new BackendStandIn();
        String base = "http://127.0.0.1:" + running.server.getAddress().getPort() + "/";
        System.setProperty(SETTING, base);
        return base;
    }

    public static synchronized BackendStandIn get() {
        return running;
    }

    /** The operator's side: credits coins to a user's account (as a grant or a settled order would). */
    public void credit(String userId, long coins) {
        JsonObject account = account(userId);
        account.addProperty("coins", account.get("coins").getAsLong() + coins);
    }

    private JsonObject account(String userId) {
        return ledger.computeIfAbsent(userId, id -> {
            JsonObject a = new JsonObject();
            a.addProperty("coins", 0L);
            a.addProperty("diamonds", 0L);
            a.addProperty("green_diamond_amount", 0L);
            a.addProperty("sign_in_days", 0);
            a.addProperty("last_sign_in_day", "");
            return a;
        });
    }

    /** This week's sign-in state of an account: the days signed (reset each week) and whether today is signed. */
    private static int signedDays(JsonObject account, java.time.LocalDate today) {
        String last = account.get("last_sign_in_day").getAsString();
        if (last.isEmpty()) return 0;
        java.time.temporal.WeekFields iso = java.time.temporal.WeekFields.ISO;
        java.time.LocalDate day = java.time.LocalDate.parse(last);
        boolean sameWeek = day.get(iso.weekOfWeekBasedYear()) == today.get(iso.weekOfWeekBasedYear())
                && day.get(iso.weekBasedYear()) == today.get(iso.weekBasedYear());
        return sameWeek ? account.get("sign_in_days").getAsInt() : 0;
    }

    /** The last code sent by SMS to this phone (the phone's inbox), or null. */
    public String smsCode(String zone, String phone) {
        return smsCodes.get(zone + " " + phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonObject body = new JsonObject();
        byte[] raw = exchange.getRequestBody().readAllBytes();
        if (raw.length > 0) {
            try {
                body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException notJson) {
                body.addProperty("raw", new String(raw, StandardCharsets.UTF_8));
            }
        }
        Object answer;
        try {
            answer = route(path, query, body);
        } catch (ApiError e) {
            answer = envelope(e.code, e.getMessage(), null, false);
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private Object route(String path, Map<String, String> query, JsonObject body) {
        JsonObject me = users.get(userBySession.getOrDefault(query.getOrDefault("sid", ""), ""));
        if (path.equals(API + "get_sms_code")) {
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes.put(text(body, "zone") + " " + text(body, "phone"), code);
            return ok(null);
        }
        if (path.equals(API + "user/phone_login")) {
            String key = text(body, "zone") + " " + text(body, "phone");
            String code = smsCodes.get(key);
            if (code == null || !code.equals(text(body, "code"))) throw new ApiError(1001, "Wrong verification code");
            smsCodes.remove(key);
            JsonObject user = users.get(userByPhone.getOrDefault(key, ""));
            boolean isNew = user == null;
            if (isNew) {
                String id = String.valueOf(100000 + users.size());
                user = new JsonObject();
                user.addProperty("user_id", id);
                user.addProperty("gened_id", id);
                user.addProperty("uid", id);
                user.addProperty("rongyun_token", id);
                user.addProperty("create_time", System.currentTimeMillis() / 1000);
                user.addProperty("finished_info", false);
                users.put(id, user);
                userByPhone.put(key, id);
            }
            String session = UUID.randomUUID().toString();
            user.addProperty("session", session);
            user.addProperty("is_new_user", isNew);
            userBySession.put(session, user.get("user_id").getAsString());
            return ok(user);
        }
        if (path.startsWith(API + "user/get_info/")) {
            JsonObject user = users.get(path.substring((API + "user/get_info/").length()));
            if (user == null) throw new ApiError(1004, "No such user");
            return ok(user);
        }
        if (path.equals(API + "user/info")) {
            if (me == null) throw new ApiError(401, "Not signed in");
            for (Map.Entry<String, com.google.gson.JsonElement> e : body.entrySet()) {
                if (!e.getKey().equals("user_id") && !e.getKey().equals("session")) me.add(e.getKey(), e.getValue());
            }
            // The profile is finished once it holds what registration asks for.
            boolean finished = has(me, "nickname") && has(me, "gender") && has(me, "birthdate");
            me.addProperty("finished_info", finished);
            return ok(me);
        }
        if (path.equals(API + "home/settings")) return ok(settings);
        if (path.equals(API + "user/recommend") || path.equals(API + "user/recommend_with_party")) {
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject user : users.values()) {
                if (user != me && user.has("finished_info") && user.get("finished_info").getAsBoolean()) others.add(user);
            }
            if (path.endsWith("user/recommend")) return ok(others);
            // The home card stack's list: the same users, and no party rooms (this server holds none).
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user_info_list", others);
            data.put("party_info_list", new ArrayList<>());
            return ok(data);
        }
        if (path.equals(API + "virtual_account/account_info")) {
            if (me == null) throw new ApiError(401, "Not signed in");
            JsonObject account = account(me.get("user_id").getAsString());
            JsonObject info = new JsonObject();
            info.add("coins", account.get("coins"));
            info.add("diamonds", account.get("diamonds"));
            return ok(info);
        }
        if (path.equals("/api/sns/v1/inp/shop/buy_resource")) {
            // The price in coins is the one the buy sends; a balance below it refuses the purchase.
            if (me == null) throw new ApiError(401, "Not signed in");
            JsonObject account = account(me.get("user_id").getAsString());
            long price = has(body, "coins") ? body.get("coins").getAsLong() : 0L;
            if (account.get("coins").getAsLong() < price) throw new ApiError(4001, "Not enough coins");
            account.addProperty("coins", account.get("coins").getAsLong() - price);
            JsonObject bought = new JsonObject();
            bought.addProperty("r_id", text(body, "r_id"));
            bought.addProperty("r_type", text(body, "r_type"));
            if (!account.has("backpack")) account.add("backpack", new com.google.gson.JsonArray());
            account.getAsJsonArray("backpack").add(bought);
            return ok(bought);
        }
        if (path.startsWith(API + "app_daily_task/")) {
            // Daily sign-in: once a day, up to seven days a week; each day's green diamonds (the server's
            // setting "sign_in_green_diamonds") are multiplied for a VIP.
            if (me == null) throw new ApiError(401, "Not signed in");
            JsonObject account = account(me.get("user_id").getAsString());
            java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC);
            int days = signedDays(account, today);
            boolean signedToday = account.get("last_sign_in_day").getAsString().equals(today.toString());
            int multiplier = me.has("is_vip") && me.get("is_vip").getAsBoolean() ? 2 : 1;
            if (!settings.has("sign_in_green_diamonds")) {
                com.google.gson.JsonArray rewards = new com.google.gson.JsonArray();
                for (int r : new int[] {5, 5, 10, 10, 15, 15, 30}) rewards.add(r);
                settings.add("sign_in_green_diamonds", rewards);
            }
            com.google.gson.JsonArray rewards = settings.getAsJsonArray("sign_in_green_diamonds");
            String call = path.substring((API + "app_daily_task/").length());
            if (call.equals("get_sign_in_reward_info")) {
                JsonObject info = new JsonObject();
                boolean enable = !signedToday && days < 7;
                info.addProperty("enable_sign", enable);
                info.addProperty("sign_index", enable ? days + 1 : days);
                info.addProperty("week", today.get(java.time.temporal.WeekFields.ISO.weekOfWeekBasedYear()));
                info.addProperty("year", today.get(java.time.temporal.WeekFields.ISO.weekBasedYear()));
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                for (com.google.gson.JsonElement r : rewards) {
                    JsonObject item = new JsonObject();
                    item.addProperty("green_diamonds", r.getAsInt());
                    item.addProperty("vip_multiplier", multiplier);
                    list.add(item);
                }
                info.add("everyday_reward_info_list", list);
                return ok(info);
            }
            if (call.equals("daily_sign_in")) {
                if (signedToday || days >= 7) throw new ApiError(4002, "Already signed in today");
                int reward = rewards.get(days).getAsInt() * multiplier;
                account.addProperty("sign_in_days", days + 1);
                account.addProperty("last_sign_in_day", today.toString());
                account.addProperty("green_diamond_amount", account.get("green_diamond_amount").getAsLong() + reward);
                JsonObject result = new JsonObject();
                result.addProperty("green_diamonds", reward);
                result.add("resource_info_list", new com.google.gson.JsonArray());
                return ok(result);
            }
            if (call.equals("get_daily_task_info") || call.equals("claim_task")) {
                // The daily tasks (the server's setting "daily_tasks"); the sign-in task is done once today is
                // signed, then claimable once (claim_status 0 to do, 1 to claim, 2 claimed).
                if (!settings.has("daily_tasks")) {
                    JsonObject signTask = new JsonObject();
                    signTask.addProperty("task_enum_value", 1);
                    signTask.addProperty("task_title", "Daily sign-in");
                    signTask.addProperty("task_desc", "Sign in today");
                    signTask.addProperty("obtain_green_diamond", 10);
                    com.google.gson.JsonArray tasks = new com.google.gson.JsonArray();
                    tasks.add(signTask);
                    settings.add("daily_tasks", tasks);
                }
                String claimedKey = "claimed_tasks_" + today;
                if (!account.has(claimedKey)) account.add(claimedKey, new com.google.gson.JsonArray());
                com.google.gson.JsonArray claimed = account.getAsJsonArray(claimedKey);
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                JsonObject claimedTask = null;
                for (com.google.gson.JsonElement t : settings.getAsJsonArray("daily_tasks")) {
                    JsonObject task = t.getAsJsonObject().deepCopy();
                    boolean done = task.get("task_enum_value").getAsInt() == 1 && signedToday;
                    int status = claimed.contains(task.get("task_enum_value")) ? 2 : done ? 1 : 0;
                    task.addProperty("claim_status", status);
                    list.add(task);
                    if (call.equals("claim_task") && body.has("enum_value")
                            && task.get("task_enum_value").getAsInt() == body.get("enum_value").getAsInt()) {
                        if (status != 1) throw new ApiError(4003, "The task can't be claimed");
                        claimedTask = task;
                    }
                }
                if (call.equals("claim_task")) {
                    if (claimedTask == null) throw new ApiError(4004, "No such task");
                    claimed.add(claimedTask.get("task_enum_value"));
                    account.addProperty("green_diamond_amount", account.get("green_diamond_amount").getAsLong()
                            + claimedTask.get("obtain_green_diamond").getAsLong());
                    claimedTask.addProperty("claim_status", 2);
                    return ok(claimedTask);
                }
                JsonObject info = new JsonObject();
                info.add("task_info_list", list);
                return ok(info);
            }
            if (call.equals("get_green_diamond_amount")) {
                JsonObject result = new JsonObject();
                result.add("green_diamond_amount", account.get("green_diamond_amount"));
                result.addProperty("month", today.toString().substring(0, 7));
                return ok(result);
            }
        }
        if (path.startsWith("/api/sns/v1/inp/daily_rewards/")) {
            // Daily check-in rewards: a streak of up to seven days (a missed day starts it again); each day's
            // reward is the server's setting "daily_rewards", and coins go to the account.
            if (me == null) throw new ApiError(401, "Not signed in");
            JsonObject account = account(me.get("user_id").getAsString());
            java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC);
            String last = account.has("last_reward_day") ? account.get("last_reward_day").getAsString() : "";
            boolean signedToday = last.equals(today.toString());
            int streak = account.has("reward_days") ? account.get("reward_days").getAsInt() : 0;
            if (!signedToday && (last.isEmpty() || !last.equals(today.minusDays(1).toString()) || streak >= 7)) streak = 0;
            if (!settings.has("daily_rewards")) {
                com.google.gson.JsonArray rewards = new com.google.gson.JsonArray();
                for (int day = 1; day <= 7; day++) {
                    JsonObject reward = new JsonObject();
                    reward.addProperty("threshold", day);
                    reward.addProperty("resource_id", day < 7 ? "coins" : "gift_rose");
                    reward.addProperty("resource_type", day < 7 ? "coins" : "gift");
                    reward.addProperty("num", day < 7 ? 10 * day : 1);
                    reward.addProperty("valid_day", day < 7 ? 0 : 7);
                    JsonObject resource = new JsonObject();
                    resource.addProperty("name", day < 7 ? "Coins" : "Rose");
                    resource.addProperty("thumbnail", "");
                    resource.addProperty("fileid", "");
                    reward.add("resource_info", resource);
                    rewards.add(reward);
                }
                settings.add("daily_rewards", rewards);
            }
            com.google.gson.JsonArray rewards = settings.getAsJsonArray("daily_rewards");
            String call = path.substring("/api/sns/v1/inp/daily_rewards/".length());
            if (call.equals("sign_in_info") || call.equals("check_risk")) {
                JsonObject info = new JsonObject();
                info.addProperty("is_signed_in", signedToday);
                info.addProperty("sign_in_days", streak);
                info.add("reward_list", rewards);
                info.addProperty("next_ts", today.plusDays(1).atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond());
                info.addProperty("enable_sign_in", true);
                info.addProperty("enable_task", false);
                info.addProperty("enable_pop_up", !signedToday);
                info.addProperty("unclaimed_task_coins", -1);
                return ok(info);
            }
            if (call.equals("sign_in")) {
                if (signedToday) throw new ApiError(4002, "Already signed in today");
                JsonObject reward = rewards.get(streak).getAsJsonObject();
                if (reward.get("resource_type").getAsString().equals("coins")) {
                    account.addProperty("coins", account.get("coins").getAsLong() + reward.get("num").getAsLong());
                }
                account.addProperty("reward_days", streak + 1);
                account.addProperty("last_reward_day", today.toString());
                JsonObject result = new JsonObject();
                result.add("reward", reward);
                return ok(result);
            }
        }
        if (path.startsWith("/api/sns/v1/inp/family/")) {
            // Families: the creator owns one; others join it at once, or apply when it asks for approval.
            if (me == null) throw new ApiError(401, "Not signed in");
            String call = path.substring("/api/sns/v1/inp/family/".length());
            String myId = me.get("user_id").getAsString();
            String familyId = has(body, "family_id") ? text(body, "family_id") : query.getOrDefault("family_id", "");
            JsonObject family = families.get(familyId);
            if (call.equals("create_family")) {
                if (me.has("family") && !me.get("family").isJsonNull()) throw new ApiError(4101, "Already in a family");
                String id = String.valueOf(1000 + families.size());
                JsonObject info = new JsonObject();
                info.addProperty("family_id", id);
                info.addProperty("show_id", id);
                info.addProperty("name", text(body, "name"));
                info.addProperty("intro", text(body, "intro"));
                info.addProperty("cover_fileid", text(body, "cover_fileid"));
                info.addProperty("is_join_approval_required", body.has("is_join_approval_required") && body.get("is_join_approval_required").getAsBoolean());
                info.addProperty("max_member_cnt", 100);
                info.addProperty("max_admin_cnt", 5);
                info.addProperty("rc_group_id", "family_" + id);
                info.addProperty("agora_channel_name", "family_" + id);
                info.addProperty("v_country_emoji", "");
                family = new JsonObject();
                family.add("family_info", info);
                family.add("members", new com.google.gson.JsonArray());
                family.add("applications", new com.google.gson.JsonArray());
                families.put(id, family);
                familyId = id;
                call = "join:owner";
            }
            if (family == null) throw new ApiError(4104, "No such family");
            JsonObject info = family.getAsJsonObject("family_info");
            com.google.gson.JsonArray members = family.getAsJsonArray("members");
            com.google.gson.JsonArray applications = family.getAsJsonArray("applications");
            String myIdentity = null;
            for (com.google.gson.JsonElement m : members) {
                if (m.getAsJsonObject().getAsJsonObject("user_info").get("user_id").getAsString().equals(myId)) {
                    myIdentity = m.getAsJsonObject().get("identity").getAsString();
                }
            }
            if (call.equals("apply_join_family")) {
                if (myIdentity != null || (me.has("family") && !me.get("family").isJsonNull())) throw new ApiError(4101, "Already in a family");
                JsonObject result = new JsonObject();
                if (info.get("is_join_approval_required").getAsBoolean()) {
                    JsonObject application = new JsonObject();
                    application.addProperty("apply_ts", System.currentTimeMillis() / 1000);
                    application.add("user_info", me);
                    applications.add(application);
                    result.addProperty("status", "pending");
                } else {
                    call = "join:member";
                    result.addProperty("status", "auto_approved");
                }
                result.add("family_info", info);
                if (result.get("status").getAsString().equals("pending")) return ok(result);
            }
            if (call.equals("handle_application")) {
                if (!"owner".equals(myIdentity) && !"admin".equals(myIdentity)) throw new ApiError(4103, "Not allowed");
                String applicant = text(body, "apply_user_id");
                JsonObject found = null;
                for (com.google.gson.JsonElement a : applications) {
                    if (a.getAsJsonObject().getAsJsonObject("user_info").get("user_id").getAsString().equals(applicant)) found = a.getAsJsonObject();
                }
                if (found == null) throw new ApiError(4105, "No such application");
                applications.remove(found);
                if (!"approved".equals(text(body, "status"))) return ok(found);
                me = users.get(applicant);
                myId = applicant;
                call = "join:member";
            }
            if (call.startsWith("join:")) {
                JsonObject member = new JsonObject();
                member.addProperty("create_ts", System.currentTimeMillis() / 1000);
                member.addProperty("identity", call.substring(5));
                member.add("user_info", me);
                members.add(member);
                info.addProperty("curr_member_cnt", members.size());
                me.add("family", info);
                JsonObject detail = new JsonObject();
                detail.addProperty("can_edit", call.equals("join:owner"));
                detail.add("family_info", info);
                detail.addProperty("is_member", true);
                detail.addProperty("status", "auto_approved");
                return ok(detail);
            }
            if (call.equals("get_family_detail")) {
                JsonObject detail = new JsonObject();
                detail.addProperty("can_edit", "owner".equals(myIdentity) || "admin".equals(myIdentity));
                detail.add("family_info", info);
                detail.addProperty("is_member", myIdentity != null);
                detail.addProperty("pending_join_application_cnt", applications.size());
                return ok(detail);
            }
            if (call.equals("get_member_list") || call.equals("get_application_list")) {
                JsonObject page = new JsonObject();
                page.add("list", call.equals("get_member_list") ? members : applications);
                page.addProperty("has_next", false);
                return ok(page);
            }
        }
        throw new ApiError(404, "Not served by the backend stand-in: " + path);
    }

    private static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && !o.get(key).getAsString().isEmpty();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static Map<String, Object> ok(Object data) {
        return envelope(0, "", data, true);
    }

    private static Map<String, Object> envelope(int result, String message, Object data, boolean success) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("result", result);
        map.put("message", message);
        map.put("data", data);
        map.put("success", success);
        return map;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
