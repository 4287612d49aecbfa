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
    /** Banned users (user id to the result code and message their sign-in is refused with). */
    private final Map<String, Object[]> bans = new ConcurrentHashMap<>();

    private BackendStandIn() throws IOException {
        settings.addProperty("enablePhoneLogin", true);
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

    /** The server's settings, as an operator changes them; home/settings answers with them. */
    public JsonObject settings() {
        return settings;
    }

    /** Bans a user: its sign-in is then refused with this result code and message. */
    public void ban(String userId, int code, String message) {
        bans.put(userId, new Object[] {code, message});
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
            Object[] ban = user == null ? null : bans.get(user.get("user_id").getAsString());
            if (ban != null) throw new ApiError((Integer) ban[0], (String) ban[1]);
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
                user.addProperty("certified", false);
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
