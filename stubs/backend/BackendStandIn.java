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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
    /** Party rooms by id (create_party), and the users in each room (enter_room / quit_party). */
    private final Map<String, JsonObject> rooms = new ConcurrentHashMap<>();
    private final Map<String, java.util.Set<String>> roomUsers = new ConcurrentHashMap<>();
    /** The server's own settings (home/settings): phone login is the sign-in this server offers. */
    private final JsonObject settings = new JsonObject();
    /** Relations, each a user id to the ids it points at: likes (follow/{id}; a like back makes friends), blocks, accosts. */
    private final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> blocks = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> accosts = new ConcurrentHashMap<>();
    /** Visits of a profile (user/view_homepage): visited id to visitor id to {last_visited_ts, visit_num}, latest last. */
    private final Map<String, Map<String, long[]>> visits = new ConcurrentHashMap<>();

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
                // The user's party identity (rooms, mic seats and room chat go by the virtual uid).
                user.addProperty("virtual_uid", "v" + id);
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
        if (path.equals(API + "virtual_account/pay_discount_inform")) {
            // A store purchase reported for granting: each order (payload orderId and token) is granted once, to
            // the signed-in user's diamonds; the server can't ask the store, so it takes the diamonds it is sent.
            if (me == null) throw new ApiError(401, "Not signed in");
            JsonObject payload = body.has("payload") && body.get("payload").isJsonObject() ? body.getAsJsonObject("payload") : new JsonObject();
            String order = text(payload, "orderId");
            if (order.isEmpty() || text(payload, "token").isEmpty()) throw new ApiError(1002, "No purchase to verify");
            if (!me.has("paid_orders")) me.add("paid_orders", new com.google.gson.JsonArray());
            com.google.gson.JsonArray paid = me.getAsJsonArray("paid_orders");
            // -101: the order was granted before (the app then forgets it as done).
            if (paid.contains(new com.google.gson.JsonPrimitive(order))) throw new ApiError(-101, "Order already granted");
            paid.add(order);
            long diamonds = me.has("diamonds") ? me.get("diamonds").getAsLong() : 0;
            me.addProperty("diamonds", diamonds + (body.has("diamonds") ? body.get("diamonds").getAsLong() : 0));
            // The app reads a non-null data here (its success callbacks take a non-null value).
            Map<String, Object> granted = new LinkedHashMap<>();
            granted.put("order_id", order);
            granted.put("diamonds", me.get("diamonds").getAsLong());
            return ok(granted);
        }
        if (path.equals(API + "virtual_account/account_info")) {
            if (me == null) throw new ApiError(401, "Not signed in");
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("diamonds", me.has("diamonds") ? me.get("diamonds").getAsLong() : 0);
            account.put("coins", me.has("coins") ? me.get("coins").getAsLong() : 0);
            account.put("is_first_charge_diamonds", !me.has("paid_orders"));
            return ok(account);
        }
        if (path.startsWith(API + "follow/") || path.startsWith(API + "receive_follow/")) {
            // A like; accepting a request (receive_follow) is a like back, which makes the two friends.
            if (me == null) throw new ApiError(401, "Not signed in");
            String my = text(me, "user_id"), other = path.substring(path.lastIndexOf('/') + 1);
            if (!users.containsKey(other)) throw new ApiError(1004, "No such user");
            boolean likedBack = likes.getOrDefault(other, Set.of()).contains(my);
            if (path.startsWith(API + "receive_follow/") && !likedBack) throw new ApiError(1005, "No such request");
            likes.computeIfAbsent(my, k -> new LinkedHashSet<>()).add(other);
            JsonObject result = new JsonObject();
            result.addProperty("is_friend_and_not_receive", likedBack);
            return ok(result);
        }
        if (path.equals(API + "be_liked") || path.equals(API + "contact/new_or_active_follower")) {
            // The users who liked me and whom I neither liked back nor blocked: the open requests.
            if (me == null) throw new ApiError(401, "Not signed in");
            String my = text(me, "user_id");
            List<JsonObject> pending = new ArrayList<>();
            for (Map.Entry<String, Set<String>> e : likes.entrySet()) {
                if (e.getValue().contains(my) && !likes.getOrDefault(my, Set.of()).contains(e.getKey())
                        && !blocks.getOrDefault(my, Set.of()).contains(e.getKey())) pending.add(users.get(e.getKey()));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", pending.size());
            if (path.endsWith("be_liked")) return ok(data);
            int size = Integer.parseInt(query.getOrDefault("page_size", "50"));
            int from = Math.min(pending.size(), (Integer.parseInt(query.getOrDefault("page_num", "1")) - 1) * size);
            data.put("has_next", from + size < pending.size());
            data.put("users", pending.subList(from, Math.min(pending.size(), from + size)));
            data.put("new_follower_count", pending.size());
            data.put("active_follower_count", pending.size());
            return ok(data);
        }
        if (path.equals(API + "user/view_homepage")) {
            if (me == null) throw new ApiError(401, "Not signed in");
            Map<String, long[]> seen = visits.computeIfAbsent(query.getOrDefault("other_user_id", ""), k -> new LinkedHashMap<>());
            long[] visit = seen.remove(text(me, "user_id"));
            seen.put(text(me, "user_id"), new long[] {System.currentTimeMillis() / 1000, visit == null ? 1 : visit[1] + 1});
            return ok(null);
        }
        if (path.equals(API + "recent_visit/get_visitors")) {
            if (me == null) throw new ApiError(401, "Not signed in");
            String my = text(me, "user_id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, long[]> e : visits.getOrDefault(my, Map.of()).entrySet()) {
                Map<String, Object> visitor = new LinkedHashMap<>();
                visitor.put("user_id", e.getKey());
                visitor.put("user_info", users.get(e.getKey()));
                visitor.put("last_visited_ts", e.getValue()[0]);
                visitor.put("visit_num", e.getValue()[1]);
                boolean liked = likes.getOrDefault(my, Set.of()).contains(e.getKey());
                visitor.put("is_followed", liked);
                visitor.put("is_friend", liked && likes.getOrDefault(e.getKey(), Set.of()).contains(my));
                list.add(0, visitor);
            }
            int size = Integer.parseInt(query.getOrDefault("page_size", "50"));
            int from = Math.min(list.size(), (Integer.parseInt(query.getOrDefault("page_num", "1")) - 1) * size);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("visit_list", list.subList(from, Math.min(list.size(), from + size)));
            data.put("has_more", from + size < list.size());
            return ok(data);
        }
        if (path.equals(API + "recent_visit/unlock_visit")) {
            // An unlock takes one of the user's purchased visit unlocks; with none left it is refused.
            if (me == null) throw new ApiError(401, "Not signed in");
            int left = me.has("remaining_visit_times") ? me.get("remaining_visit_times").getAsInt() : 0;
            if (left <= 0) throw new ApiError(-2, "Not enough diamonds");
            me.addProperty("remaining_visit_times", left - 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("remaining_visit_times", left - 1);
            return ok(data);
        }
        if (path.startsWith(API + "user/get_accost_info/") || path.equals(API + "accost")) {
            // Accosting a new user takes one of the day's free accosts (3 for a new user), then a purchased one.
            if (me == null) throw new ApiError(401, "Not signed in");
            if (!me.has("remaining_accost_times")) me.addProperty("remaining_accost_times", 3);
            String my = text(me, "user_id");
            String other = path.equals(API + "accost") ? text(body, "other_user_id") : path.substring(path.lastIndexOf('/') + 1);
            if (!users.containsKey(other)) throw new ApiError(1004, "No such user");
            int free = me.get("remaining_accost_times").getAsInt();
            int bought = me.has("purchased_remaining_accost_times") ? me.get("purchased_remaining_accost_times").getAsInt() : 0;
            Set<String> mine = accosts.computeIfAbsent(my, k -> new LinkedHashSet<>());
            if (path.equals(API + "accost") && !mine.contains(other)) {
                if (free + bought <= 0) throw new ApiError(-3, "No accosts left");
                if (free > 0) free--; else bought--;
                me.addProperty("remaining_accost_times", free);
                me.addProperty("purchased_remaining_accost_times", bought);
                mine.add(other);
            }
            boolean friends = likes.getOrDefault(my, Set.of()).contains(other) && likes.getOrDefault(other, Set.of()).contains(my);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("other_user_info", users.get(other));
            data.put("is_friend", friends);
            data.put("is_accost", mine.contains(other));
            data.put("other_accost", accosts.getOrDefault(other, Set.of()).contains(my));
            data.put("has_chat", friends || mine.contains(other));
            data.put("remaining_accost_times", free);
            data.put("purchased_remaining_accost_times", bought);
            return ok(data);
        }
        if (path.equals(API + "block") || path.equals(API + "unblock") || path.equals(API + "blocks")) {
            if (me == null) throw new ApiError(401, "Not signed in");
            Set<String> mine = blocks.computeIfAbsent(text(me, "user_id"), k -> new LinkedHashSet<>());
            String other = text(body, "other_user_id");
            if (path.endsWith("/blocks")) {
                List<JsonObject> list = new ArrayList<>();
                for (String id : mine) list.add(users.get(id));
                return ok(list);
            }
            if (!users.containsKey(other)) throw new ApiError(1004, "No such user");
            if (path.endsWith("/block")) mine.add(other); else if (!mine.remove(other)) throw new ApiError(1006, "Not blocked");
            // The unblock's caller reads a non-null data: the user it was about.
            JsonObject result = new JsonObject();
            result.addProperty("other_user_id", other);
            return ok(result);
        }
        if (path.equals(API + "party/create_party")) {
            if (me == null) throw new ApiError(401, "Not signed in");
            JsonObject room = new JsonObject();
            String id = String.valueOf(500000 + rooms.size());
            room.addProperty("id", id);
            room.addProperty("name", has(body, "name") ? text(body, "name") : text(me, "nickname"));
            JsonObject host = new JsonObject();
            for (String key : new String[] {"user_id", "virtual_uid", "nickname", "avatar", "gender"}) {
                if (me.has(key)) host.add(key, me.get(key));
            }
            room.add("host", host);
            room.add("admins", new com.google.gson.JsonArray());
            JsonObject seats = new JsonObject();
            for (int i = 0; i < 10; i++) seats.add(String.valueOf(i), new JsonObject());
            room.add("mic_info", seats);
            // The room's heating: cards the host holds and exposure gained (none yet).
            JsonObject heating = new JsonObject();
            heating.addProperty("num", 0);
            heating.addProperty("has_unused_card", false);
            room.add("heating_info", heating);
            rooms.put(id, room);
            roomUsers.put(id, ConcurrentHashMap.newKeySet());
            return ok(room);
        }
        if (path.equals(API + "party/enter_room")) {
            if (me == null) throw new ApiError(401, "Not signed in");
            JsonObject room = rooms.get(text(body, "party_id"));
            if (room == null) throw new ApiError(1101, "The party is over");
            roomUsers.get(text(room, "id")).add(text(me, "virtual_uid"));
            JsonObject answer = room.deepCopy();
            // Tokens for this user in this room (LibGuard hands them on as they come).
            answer.addProperty("rtc_token", "rtc:" + text(room, "id") + ":" + text(me, "virtual_uid"));
            answer.addProperty("token", "rtm:" + text(room, "id") + ":" + text(me, "virtual_uid"));
            return ok(answer);
        }
        if (path.equals(API + "party/get_token")) {
            if (me == null) throw new ApiError(401, "Not signed in");
            Map<String, Object> token = new LinkedHashMap<>();
            String room = text(body, "party_id");
            token.put("rtc_token", room.isEmpty() ? "" : "rtc:" + room + ":" + text(me, "virtual_uid"));
            token.put("rtm_token", "rtm:" + text(me, "virtual_uid"));
            return ok(token);
        }
        if (path.equals(API + "party/quit_party")) {
            if (me == null) throw new ApiError(401, "Not signed in");
            java.util.Set<String> in = roomUsers.get(query.getOrDefault("party_id", ""));
            if (in == null || !in.remove(text(me, "virtual_uid"))) throw new ApiError(1103, "Not in this party");
            return ok(null);
        }
        if (path.equals(API + "party/chat_mic_action")) {
            if (me == null) throw new ApiError(401, "Not signed in");
            JsonObject room = rooms.get(text(body, "party_id"));
            if (room == null || !roomUsers.get(text(room, "id")).contains(text(me, "virtual_uid"))) {
                throw new ApiError(1103, "Not in this party");
            }
            JsonObject seats = room.getAsJsonObject("mic_info");
            JsonObject seat = seats.getAsJsonObject(text(body, "target_pos"));
            if (seat == null) throw new ApiError(1104, "No such seat");
            String self = text(me, "virtual_uid");
            boolean manager = self.equals(text(room.getAsJsonObject("host"), "virtual_uid"))
                    || room.getAsJsonArray("admins").contains(new com.google.gson.JsonPrimitive(self));
            String sitter = seat.has("user_info") ? text(seat.getAsJsonObject("user_info"), "virtual_uid") : "";
            switch (text(body, "action_type")) {
                case "1": // take the seat (moving from current_pos)
                    if (!sitter.isEmpty() || (seat.has("locked") && seat.get("locked").getAsBoolean())) {
                        throw new ApiError(1105, "The seat is taken");
                    }
                    for (Map.Entry<String, com.google.gson.JsonElement> e : seats.entrySet()) {
                        JsonObject other = e.getValue().getAsJsonObject();
                        if (other.has("user_info") && self.equals(text(other.getAsJsonObject("user_info"), "virtual_uid"))) {
                            other.remove("user_info");
                        }
                    }
                    JsonObject sitting = new JsonObject();
                    for (String key : new String[] {"user_id", "virtual_uid", "nickname", "avatar", "gender"}) {
                        if (me.has(key)) sitting.add(key, me.get(key));
                    }
                    seat.add("user_info", sitting);
                    seat.addProperty("up_time", System.currentTimeMillis() / 1000);
                    return ok(null);
                case "2": // leave the seat, or a manager takes another user off it
                    if (!sitter.equals(self) && !manager) throw new ApiError(1106, "Only the host or an admin may do that");
                    seat.remove("user_info");
                    return ok(null);
                case "3": // lock
                case "4": // unlock
                    if (!manager) throw new ApiError(1106, "Only the host or an admin may do that");
                    seat.addProperty("locked", text(body, "action_type").equals("3"));
                    return ok(null);
                default:
                    throw new ApiError(1107, "Unknown mic action");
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
