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
    /** Party rooms by id (create_party), and the users in each room (enter_room / quit_party). */
    private final Map<String, JsonObject> rooms = new ConcurrentHashMap<>();
    private final Map<String, java.util.Set<String>> roomUsers = new ConcurrentHashMap<>();
    /** The server's own settings (home/settings): phone login is the sign-in this server offers. */
    private final JsonObject settings = new JsonObject();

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
        if (path.equals(API + "party/invite_to_admin") || path.equals(API + "party/set_admin")) {
            if (me == null) throw new ApiError(401, "Not signed in");
            JsonObject room = rooms.get(text(body, "party_id"));
            if (room == null) throw new ApiError(1101, "The party is over");
            String self = text(me, "virtual_uid");
            String admin = text(body, "admin_uid");
            boolean host = self.equals(text(room.getAsJsonObject("host"), "virtual_uid"));
            com.google.gson.JsonArray invited = room.has("invited_admins") ? room.getAsJsonArray("invited_admins") : new com.google.gson.JsonArray();
            room.add("invited_admins", invited);
            com.google.gson.JsonPrimitive uid = new com.google.gson.JsonPrimitive(admin);
            if (path.endsWith("invite_to_admin")) {
                // The host invites; the invited user accepts with set_admin.
                if (!host) throw new ApiError(1106, "Only the host may do that");
                if (!invited.contains(uid)) invited.add(uid);
                return ok(null);
            }
            if (!host && !(self.equals(admin) && invited.contains(uid))) throw new ApiError(1108, "Not invited to be an admin");
            invited.remove(uid);
            if (!room.getAsJsonArray("admins").contains(uid)) room.getAsJsonArray("admins").add(uid);
            return ok(room.getAsJsonArray("admins"));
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
