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
    static final String API = "/api/sns/v1/ofo/";
    private static BackendStandIn running;

    private final HttpServer server;
    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    final Map<String, String> userByPhone = new ConcurrentHashMap<>();
    final Map<String, String> userBySession = new ConcurrentHashMap<>();
    /** Party rooms by id (create_party), and the users in each room (enter_room / quit_party). */
    final Map<String, JsonObject> rooms = new ConcurrentHashMap<>();
    final Map<String, java.util.Set<String>> roomUsers = new ConcurrentHashMap<>();
    /** The server's own settings (home/settings): phone login is the sign-in this server offers. */
    final JsonObject settings = new JsonObject();
    /** Relations, each a user id to the ids it points at: likes (follow/{id}; a like back makes friends), blocks, accosts. */
    final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
    final Map<String, Set<String>> blocks = new ConcurrentHashMap<>();
    final Map<String, Set<String>> accosts = new ConcurrentHashMap<>();
    /** Visits of a profile (user/view_homepage): visited id to visitor id to {last_visited_ts, visit_num}, latest last. */
    final Map<String, Map<String, long[]>> visits = new ConcurrentHashMap<>();
    /** Each user's accounts (coins, diamonds, green diamonds) and daily sign-in record, by user id. */
    final Map<String, JsonObject> ledger = new ConcurrentHashMap<>();
    /** The families: each holds its info ("family_info"), members and pending applications. */
    final Map<String, JsonObject> families = new ConcurrentHashMap<>();
    /** Banned users (user id to the result code and message their sign-in is refused with). */
    final Map<String, Object[]> bans = new ConcurrentHashMap<>();
    /** The server's variable configurations (home/fetch_variable_configurations): bio guides, request limits, ... */
    final JsonObject variables = new JsonObject();

    /** The logs each user's app uploaded (LogArea), by user id, oldest first. */
    final Map<String, List<JsonObject>> logs = new ConcurrentHashMap<>();
    private final LogArea logArea = new LogArea(this);
    private final MedalArea medalArea = new MedalArea(this);
    private final ProfileArea profileArea = new ProfileArea(this);

    /** Each area's handlers (one class an area, in this package), tried in turn after the ones above. */
    private final List<Area> areas = new ArrayList<>();
    final HomeArea home = new HomeArea(this);
    PartyArea party;
    DatingArea dating;
    RoomBoxArea roomBoxes;
    AvatarArea avatars;
    RoomEventArea events;
    RainArea rainArea;
    BombGameArea bombs;
    DailyTaskArea dailyTasks;
    MemberGroupArea memberGroups;
    TreasureBoxArea treasureBox;
    private final WebOfflineArea webOffline = new WebOfflineArea(this);
    /** The media host (pictures by file id), under MediaArea.PATH; the setting ofo.media points the app's media clients there. */
    final MediaArea media = new MediaArea();
    FeedbackArea feedbackArea;
    PartnerArea partners;
    SuitArea suits;

    {
        // areas.add(new SomeArea(this)); one line an area
        areas.add(home);
        areas.add(new InteractCardArea(this));
        areas.add(new ChatArea(this));
        areas.add(new WalletArea(this));
        areas.add(new AdArea(this));
        areas.add(new RedemptionArea(this));
        areas.add(new LoginArea(this));
        areas.add(new SettingsArea(this));
        areas.add(dating = new DatingArea(this));
        areas.add(new FamilyArea(this));
        areas.add(logArea);
        areas.add(profileArea);
        areas.add(medalArea);
        areas.add(party = new PartyArea(this));
        areas.add(suits = new SuitArea(this));
        areas.add(new CoupleArea(this));
        areas.add(new RoomFeatureArea(this));
        areas.add(new RoomGamesArea(this));
        areas.add(events = new RoomEventArea(this));
        areas.add(roomBoxes = new RoomBoxArea(this));
        areas.add(avatars = new AvatarArea(this));
        areas.add(rainArea = new RainArea(this));
        areas.add(bombs = new BombGameArea(this));
        areas.add(new RoomExtrasArea(this));
        areas.add(new AliasArea(this));
        areas.add(dailyTasks = new DailyTaskArea(this));
        areas.add(new MicInviteArea(this));
        areas.add(memberGroups = new MemberGroupArea(this));
        areas.add(new SeatArea(this));
        areas.add(new AdminArea(this));
        areas.add(partners = new PartnerArea(this));
        areas.add(treasureBox = new TreasureBoxArea(this));
        areas.add(new RoomPresenceArea(this));
        areas.add(webOffline);
        areas.add(new AbTestArea(this));
        areas.add(feedbackArea = new FeedbackArea(this));
    }

    /** One area's endpoints: answers a request it serves, or null for one it doesn't. */
    interface Area {
        Object route(String path, Map<String, String> query, JsonObject body, JsonObject me);
    }

    private BackendStandIn() throws IOException {
        settings.addProperty("enablePhoneLogin", true);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.createContext(MediaArea.PATH, media::handle);
        server.start();
    }

    /** Starts the server once per process and points the app at it; returns its base URL. */
    public static synchronized String start() throws IOException {
        if (running == null) running = new BackendStandIn();
        String base = "http://127.0.0.1:" + running.server.getAddress().getPort() + "/";
        System.setProperty(SETTING, base);
        System.setProperty("ofo.logUpload", base + "logan/upload");
        System.setProperty("ofo.media", base + MediaArea.PATH.substring(1));
        return base;
    }

    public static synchronized BackendStandIn get() {
        return running;
    }

    /** The operator's side: a room's host invites a member into the room's member group (from her member-group page). */
    public void inviteToMemberGroup(String partyId, String hostId, String memberId) {
        memberGroups.invite(partyId, hostId, memberId);
    }

    /** The operator's side: credits coins to a user's account (as a grant or a settled order would). */
    public void credit(String userId, long coins) {
        JsonObject account = account(userId);
        account.addProperty("coins", account.get("coins").getAsLong() + coins);
        WalletArea.record(account, "coins", "income", "recharge", "Recharge", coins);
    }

    /** The operator's side: the stand-in's clock moves on by this many seconds (the rooms' rains due start or end). */
    public void passSeconds(long seconds) {
        rainArea.pass(seconds);
    }

    /** The operator's side: the user's AI avatar being made is done; returns the push (FCM data) that tells the app. */
    public Map<String, String> finishAvatar(String userId) {
        return avatars.finish(userId);
    }

    /** The operator's side: a free AI avatar made from the user's profile photo, which the party home then offers once. */
    public void freeAvatar(String userId, String avatar) {
        avatars.giveFree(userId, avatar);
    }

    /** The operator's side: boosts added to a user's boost_info (as a bought pack would add them). */
    public void grantBoosts(String userId, int times) {
        JsonObject info = DatingArea.boostInfo(users.get(userId));
        info.addProperty("remaining_boost_times", info.get("remaining_boost_times").getAsInt() + times);
    }

    /** The operator's side: rewinds of the card stack added to a user's remaining_withdraw_times (as a bought pack would add them). */
    public void grantRewinds(String userId, int times) {
        JsonObject user = users.get(userId);
        user.addProperty("remaining_withdraw_times", (user.has("remaining_withdraw_times") ? user.get("remaining_withdraw_times").getAsLong() : 0) + times);
    }

    /** The feedback a user wrote (user/feedback), oldest first: each its msg and source. */
    public List<JsonObject> feedback(String userId) {
        return feedbackArea.feedback.getOrDefault(userId, List.of());
    }

    /** The operator's side: the user's account as if made [days] days ago. */
    public void backdate(String userId, long days) {
        users.get(userId).addProperty("create_time", System.currentTimeMillis() / 1000 - days * 86400);
    }

    /** The operator's side: a gift of this value sent in a room from one user to another on a day (yyyy-MM-dd). */
    public void roomGift(String partyId, String from, String to, long value, String day) {
        roomGift(partyId, from, to, value, day, "");
    }

    /** A gift of the catalogue's [giftId] sent in a room (a couple's gift stands on the receiver's cp gift wall). */
    public void roomGift(String partyId, String from, String to, long value, String day, String giftId) {
        JsonObject gift = new JsonObject();
        gift.addProperty("gift_id", giftId);
        gift.addProperty("party_id", partyId);
        gift.addProperty("from", from);
        gift.addProperty("to", to);
        gift.addProperty("value", value);
        gift.addProperty("day", day);
        party.gifts.add(gift);
    }

    /** The operator's side: a partner request (partner_type) from one user to another, told to her chat; returns its request_id. */
    public String partnerRequest(String from, String to, String type) {
        return partners.request(from, to, type);
    }

    JsonObject account(String userId) {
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

    /** The operator's side: a room's activities not started yet are recalled in the room's chat (reminder_custom_activity). */
    public void remindActivities(String partyId) {
        events.remind(partyId);
    }

    /** The operator's side: heating cards given to a room host (as the heat room's tasks would give them). */
    public void grantHeatingCards(String userId, int num) {
        roomBoxes.grantHeatingCards(userId, num);
    }

    /** The operator's side: the hidden number of the room's bomb game, or -1 with none set. */
    public int bombNumber(String partyId) {
        return bombs.bomb(partyId);
    }

    /** The operator's side: the face check reads the user's pictures as gender ("boy" or "girl"). */
    public void readFace(String userId, String gender) {
        profileArea.readFace(userId, gender);
    }

    /** The operator's side: a party title (its id and name) given to a user; her profile editor's titles list it. */
    public void grantTitle(String userId, String titleId, String name) {
        profileArea.grantTitle(userId, titleId, name);
    }

    /** The operator's side: a medal of a user (its id and name), earned or still in progress; the medal wall lists it. */
    public void grantMedal(String userId, String medalId, String name, boolean earned) {
        medalArea.grant(userId, medalId, name, earned);
    }

    /** The operator's side: the push token a user's app last reported (user/firebase_token), or null. */
    public String pushToken(String userId) {
        JsonObject user = users.get(userId);
        return user == null || !user.has("firebase_token") ? null : user.get("firebase_token").getAsString();
    }

    /** The pushes the server sent to each user's phone (to the push token her app reported), by user id, oldest first. */
    private final Map<String, List<com.google.firebase.messaging.RemoteMessage>> pushes = new ConcurrentHashMap<>();

    /** Sends a push (FCM: its data and notification) to the user's phone, if her app reported a push token. */
    void push(String userId, Map<String, String> data, String title, String body, String image) {
        if (pushToken(userId) == null) return;
        pushes.computeIfAbsent(userId, id -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(new com.google.firebase.messaging.RemoteMessage(
                data, new com.google.firebase.messaging.RemoteMessage.Notification(title, body, android.net.Uri.parse(image))));
    }

    /** The operator's side: the pushes sent to the user's phone since the last call, as FCM hands them to the app. */
    public List<com.google.firebase.messaging.RemoteMessage> pushes(String userId) {
        List<com.google.firebase.messaging.RemoteMessage> sent = pushes.remove(userId);
        return sent == null ? List.of() : sent;
    }

    /** The offline web packages the operator publishes (resources/prefetch answers with them). */
    public com.google.gson.JsonArray offlinePages() {
        return webOffline.packages;
    }

    /** The server's settings, as an operator changes them; home/settings answers with them. */
    public JsonObject settings() {
        return settings;
    }

    /** The logs a user's app uploaded, oldest first: a day's log (its headers and "text") or an SDK log archive. */
    public List<JsonObject> logs(String userId) {
        return logs.computeIfAbsent(userId, id -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    /** The server's variable configurations, as an operator changes them. */
    public JsonObject variables() {
        return variables;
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
        // The app's clock check (TimeOffsetTask): a HEAD, answered by the headers alone, whose Date is the stand-in's clock.
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonObject body = new JsonObject();
        byte[] raw = exchange.getRequestBody().readAllBytes();
        if (raw.length > 0) {
            try {
                body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException notJson) {
                body.addProperty("raw", new String(raw, StandardCharsets.UTF_8));
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/")) body.addProperty(MediaArea.BYTES, java.util.Base64.getEncoder().encodeToString(raw));
            }
        }
        Object answer;
        try {
            answer = path.equals(LogArea.LOGAN) ? logArea.keepDay(exchange.getRequestHeaders(), raw) : route(path, query, body);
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
                // 100001 is the official account's (the app names and pictures it as such): users are numbered past it.
                String id = String.valueOf(100002 + users.size());
                user = new JsonObject();
                user.addProperty("user_id", id);
                user.addProperty("gened_id", id);
                user.addProperty("uid", id);
                // The number the user is shown and found by (the mine tab's "ID:").
                user.addProperty("init_num", id);
                user.addProperty("rongyun_token", id);
                user.addProperty("create_time", System.currentTimeMillis() / 1000);
                user.addProperty("finished_info", false);
                // The user's party identity (rooms, mic seats and room chat go by the virtual uid).
                user.addProperty("virtual_uid", "v" + id);
                JsonObject virtual = new JsonObject();
                virtual.addProperty("virtual_uid", "v" + id);
                virtual.add("party_level_info", PartyLevels.start());
                user.add("virtual_user_info", virtual);
                user.addProperty("certified", false);
                // The user's country (its code, as MY) is the phone's; where the phone's doesn't tell, sign-up's choice (LoginArea).
                user.addProperty("country", LoginArea.code(text(body, "zone")));
                // The day's free accosts a new user has (her profile editor shows them before her first accost).
                user.addProperty("remaining_accost_times", 3);
                users.put(id, user);
                userByPhone.put(key, id);
            }
            String session = UUID.randomUUID().toString();
            user.addProperty("session", session);
            user.addProperty("is_new_user", isNew);
            userBySession.put(session, user.get("user_id").getAsString());
            user.addProperty("age", HomeArea.age(user));
            return ok(user);
        }
        if (path.startsWith(API + "user/get_info/")) {
            JsonObject user = users.get(path.substring((API + "user/get_info/").length()));
            if (user == null) throw new ApiError(1004, "No such user");
            user.addProperty("age", HomeArea.age(user));
            if (me == null) return ok(user);
            // As the asker sees her: she liked the asker (is_follow), he liked her (has_follow), friends, accosted by him,
            // banned; every user here runs an app that takes accosts.
            String my = text(me, "user_id"), other = text(user, "user_id");
            JsonObject seen = user.deepCopy();
            seen.addProperty("is_follow", likes.getOrDefault(other, Set.of()).contains(my));
            seen.addProperty("has_follow", likes.getOrDefault(my, Set.of()).contains(other));
            seen.addProperty("is_friend", seen.get("is_follow").getAsBoolean() && seen.get("has_follow").getAsBoolean());
            seen.addProperty("has_accost", accosts.getOrDefault(my, Set.of()).contains(other));
            seen.addProperty("is_accost_version", true);
            seen.addProperty("is_forbidden", bans.containsKey(other));
            return ok(seen);
        }
        if (path.equals(API + "user/info")) {
            if (me == null) throw new ApiError(401, "Not signed in");
            for (Map.Entry<String, com.google.gson.JsonElement> e : body.entrySet()) {
                if (!e.getKey().equals("user_id") && !e.getKey().equals("session")) me.add(e.getKey(), e.getValue());
            }
            // The party profile (virtual_user_info) has the same name, avatar and bio: the party editor sends them here and
            // keeps them as its virtual info, and a room message names its sender from it.
            JsonObject virtual = me.getAsJsonObject("virtual_user_info");
            for (String key : new String[] {"nickname", "avatar", "bio"}) if (virtual != null && body.has(key)) virtual.add(key, body.get(key));
            // The covers kept (the editor sends them as cover_photos) are the user's cover_photo_list.
            if (body.has("cover_photos")) me.add("cover_photo_list", body.get("cover_photos"));
            // The profile is finished once it holds what registration asks for.
            boolean finished = has(me, "nickname") && has(me, "gender") && has(me, "birthdate");
            me.addProperty("finished_info", finished);
            me.addProperty("age", HomeArea.age(me));
            return ok(me);
        }
        if (path.equals(API + "home/settings")) return ok(settings);
        if (path.equals(API + "user/recommend")) {
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject user : users.values()) {
                if (user != me && user.has("finished_info") && user.get("finished_info").getAsBoolean()) others.add(user);
            }
            return ok(others);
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
            JsonObject ledgerAccount = account(me.get("user_id").getAsString());
            ledgerAccount.addProperty("diamonds", ledgerAccount.get("diamonds").getAsLong() + (body.has("diamonds") ? body.get("diamonds").getAsLong() : 0));
            // A times pack (boosts, accosts) is granted from the server's own catalogue.
            WalletArea.grantTimes(this, me, text(body, "product_id"));
            // The app reads a non-null data here (its success callbacks take a non-null value).
            Map<String, Object> granted = new LinkedHashMap<>();
            granted.put("order_id", order);
            granted.put("diamonds", ledgerAccount.get("diamonds").getAsLong());
            return ok(granted);
        }
        if ((path.startsWith(API + "follow/") && !path.equals(API + "follow/batch_follow")) || path.startsWith(API + "receive_follow/")) {
            // A like; accepting a request (receive_follow) is a like back, which makes the two friends.
            if (me == null) throw new ApiError(401, "Not signed in");
            String my = text(me, "user_id"), other = path.substring(path.lastIndexOf('/') + 1);
            if (!users.containsKey(other)) throw new ApiError(1004, "No such user");
            boolean likedBack = likes.getOrDefault(other, Set.of()).contains(my);
            if (path.startsWith(API + "receive_follow/") && !likedBack) throw new ApiError(1005, "No such request");
            if (path.startsWith(API + "follow/")) home.chargeLike(me);
            likes.computeIfAbsent(my, k -> new LinkedHashSet<>()).add(other);
            JsonObject result = new JsonObject();
            result.addProperty("is_friend_and_not_receive", likedBack);
            // Whether the liker has a first photo (and which): the app takes a missing one as removed.
            result.addProperty("has_first_photo", me.has("photos") && me.get("photos").isJsonArray() && me.getAsJsonArray("photos").size() > 0);
            if (result.get("has_first_photo").getAsBoolean()) result.add("fileid", me.getAsJsonArray("photos").get(0));
            return ok(result);
        }
        if (path.startsWith(API + "unfriend/")) {
            // An unfriend (the chat's more sheet): neither likes the other any more, so the two are no longer friends.
            if (me == null) throw new ApiError(401, "Not signed in");
            String my = text(me, "user_id"), other = path.substring(path.lastIndexOf('/') + 1);
            if (!users.containsKey(other)) throw new ApiError(1004, "No such user");
            likes.getOrDefault(my, new LinkedHashSet<>()).remove(other);
            likes.getOrDefault(other, new LinkedHashSet<>()).remove(my);
            return ok(new JsonObject());
        }
        if (path.equals(API + "be_liked") || path.equals(API + "contact/new_or_active_follower")
                || path.equals(API + "contact/contact_follower")) {
            // The users who liked me and whom I neither liked back nor blocked: the open requests.
            if (me == null) throw new ApiError(401, "Not signed in");
            String my = text(me, "user_id");
            List<JsonObject> pending = new ArrayList<>();
            for (Map.Entry<String, Set<String>> e : likes.entrySet()) {
                if (e.getValue().contains(my) && !likes.getOrDefault(my, Set.of()).contains(e.getKey())
                        && !blocks.getOrDefault(my, Set.of()).contains(e.getKey())) {
                    // Each liked the asker (is_follow), as her profile page reads it: its like is a like back.
                    JsonObject seen = HomeArea.seen(users.get(e.getKey()));
                    seen.addProperty("is_follow", true);
                    // A super-like's message (HomeArea's super_like) comes with its request.
                    if (seen.has("superlikes_sent") && seen.getAsJsonObject("superlikes_sent").has(my)) seen.add("superlike", seen.getAsJsonObject("superlikes_sent").get(my));
                    pending.add(seen);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", pending.size());
            if (path.endsWith("be_liked")) return ok(data);
            // Pages by number (page_num, page_size), or for the follower list after a user (prev_uid, num).
            int size = Integer.parseInt(query.getOrDefault("page_size", query.getOrDefault("num", "50")));
            int from = Math.min(pending.size(), (Integer.parseInt(query.getOrDefault("page_num", "1")) - 1) * size);
            for (int i = 0; i < pending.size(); i++) {
                if (text(pending.get(i), "user_id").equals(query.getOrDefault("prev_uid", ""))) from = i + 1;
            }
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
                visitor.put("user_info", HomeArea.seen(users.get(e.getKey())));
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
            room.addProperty("show_id", id);
            room.addProperty("name", has(body, "name") ? text(body, "name") : text(me, "nickname"));
            JsonObject host = new JsonObject();
            for (String key : new String[] {"user_id", "virtual_uid", "nickname", "avatar", "gender", "v_country", "v_country_emoji"}) {
                if (me.has(key)) host.add(key, me.get(key));
            }
            room.add("host", host);
            if (has(body, "cover_fileid")) room.addProperty("cover_fileid", text(body, "cover_fileid"));
            // The room's rule, which its host edits from the room's profile (party/change_party_info); none yet.
            room.addProperty("party_rule", "");
            if (has(body, "party_lang_code")) room.addProperty("party_lang_code", text(body, "party_lang_code"));
            party.hostLanguage(room);
            if (party.theme(text(body, "theme_id")) != null) room.add("room_theme_info", party.theme(text(body, "theme_id")));
            room.add("admins", new com.google.gson.JsonArray());
            JsonObject seats = new JsonObject();
            for (int i = 0; i < 10; i++) seats.add(String.valueOf(i), new JsonObject());
            room.add("mic_info", seats);
            // The room's heating: cards the host holds and exposure gained (none yet).
            JsonObject heating = new JsonObject();
            heating.addProperty("num", 0);
            heating.addProperty("has_unused_card", false);
            room.add("heating_info", heating);
            // The room's settings: what its admins may do (nothing granted yet).
            JsonObject ext = new JsonObject();
            ext.add("admin_privileges", AdminArea.noPrivileges());
            room.add("ext_info", ext);
            rooms.put(id, room);
            roomUsers.put(id, ConcurrentHashMap.newKeySet());
            return ok(room);
        }
        if (path.equals(API + "party/enter_room")) {
            if (me == null) throw new ApiError(401, "Not signed in");
            JsonObject room = rooms.get(text(body, "party_id"));
            if (room == null) throw new ApiError(1101, "The party is over");
            // A locked room lets in those who may lock it, and others with its password (-152: the app asks for it).
            boolean locker = RoomFeatureArea.mayManage(room, me, "lock_the_room");
            if (room.has("is_locked") && room.get("is_locked").getAsBoolean() && !locker
                    && !text(body, "pwd").equals(party.passwords.get(text(room, "id")))) throw new ApiError(-152, "The party is locked");
            roomUsers.get(text(room, "id")).add(text(me, "virtual_uid"));
            JsonObject answer = party.followers(room.deepCopy(), me);
            if (locker) answer.addProperty("lock_pwd", party.passwords.getOrDefault(text(room, "id"), ""));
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
                    for (String key : new String[] {"user_id", "virtual_uid", "nickname", "avatar", "gender", "frame"}) {
                        if (me.has(key)) sitting.add(key, me.get(key));
                    }
                    seat.add("user_info", sitting);
                    seat.addProperty("up_time", System.currentTimeMillis() / 1000);
                    PartyArea.pushSeats(room);
                    return ok(null);
                case "2": // leave the seat, or a manager takes another user off it
                    if (!sitter.equals(self) && !manager) throw new ApiError(1106, "Only the host or an admin may do that");
                    seat.remove("user_info");
                    PartyArea.pushSeats(room);
                    return ok(null);
                case "3": // lock
                case "4": // unlock
                    if (!manager) throw new ApiError(1106, "Only the host or an admin may do that");
                    seat.addProperty("locked", text(body, "action_type").equals("3"));
                    PartyArea.pushSeats(room);
                    return ok(null);
                default:
                    throw new ApiError(1107, "Unknown mic action");
            }
        }
        if (path.equals(API + "virtual_account/account_info")) {
            if (me == null) throw new ApiError(401, "Not signed in");
            JsonObject account = account(me.get("user_id").getAsString());
            JsonObject info = new JsonObject();
            info.add("coins", account.get("coins"));
            info.add("diamonds", account.get("diamonds"));
            info.addProperty("is_first_charge_diamonds", !me.has("paid_orders"));
            return ok(info);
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
                // signed, a room task once its room messages are sent, then claimable once (claim_status 0 to do,
                // 1 to claim, 2 claimed).
                if (!settings.has("daily_tasks")) {
                    JsonObject signTask = new JsonObject();
                    signTask.addProperty("task_enum_value", 1);
                    signTask.addProperty("task_title", "Daily sign-in");
                    signTask.addProperty("task_desc", "Sign in today");
                    signTask.addProperty("obtain_green_diamond", 10);
                    com.google.gson.JsonArray tasks = new com.google.gson.JsonArray();
                    tasks.add(signTask);
                    // A task done in a room: its "room_messages" messages sent in rooms today (DailyTaskArea counts them).
                    JsonObject chatTask = new JsonObject();
                    chatTask.addProperty("task_enum_value", 2);
                    chatTask.addProperty("task_title", "Chat in a party");
                    chatTask.addProperty("task_desc", "Send 2 messages in party rooms");
                    chatTask.addProperty("obtain_green_diamond", 20);
                    chatTask.addProperty("room_messages", 2);
                    tasks.add(chatTask);
                    settings.add("daily_tasks", tasks);
                }
                String claimedKey = "claimed_tasks_" + today;
                if (!account.has(claimedKey)) account.add(claimedKey, new com.google.gson.JsonArray());
                com.google.gson.JsonArray claimed = account.getAsJsonArray(claimedKey);
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                JsonObject claimedTask = null;
                for (com.google.gson.JsonElement t : settings.getAsJsonArray("daily_tasks")) {
                    JsonObject task = t.getAsJsonObject().deepCopy();
                    boolean done = task.has("room_messages") ? DailyTaskArea.roomMessagesToday(account) >= task.get("room_messages").getAsInt()
                            : task.get("task_enum_value").getAsInt() == 1 && signedToday;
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
        if (path.startsWith("/api/sns/v1/inp/family/") && !path.endsWith("/get_family_info_list") && !path.endsWith("/get_rc_info")
                && !path.endsWith("/send_resource") && !path.endsWith("/send_ring")) {
            // Families: the creator is its chief; others join it at once, or apply when it asks for approval.
            if (me == null) throw new ApiError(401, "Not signed in");
            String call = path.substring("/api/sns/v1/inp/family/".length());
            String myId = me.get("user_id").getAsString();
            String familyId = has(body, "family_id") ? text(body, "family_id") : query.getOrDefault("family_id", "");
            JsonObject family = families.get(familyId);
            if (call.equals("create_family")) {
                if (me.has("family_info") && !me.get("family_info").isJsonNull()) throw new ApiError(4101, "Already in a family");
                if (text(body, "name").trim().isEmpty()) throw new ApiError(4108, "Please enter the family name");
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
                call = "join:chief";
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
                if (myIdentity != null || (me.has("family_info") && !me.get("family_info").isJsonNull())) throw new ApiError(4101, "Already in a family");
                if (FamilyArea.member(applications, myId) != null) throw new ApiError(4107, "You have already applied to this family");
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
                if (!"chief".equals(myIdentity) && !"admin".equals(myIdentity)) throw new ApiError(4103, "Not allowed");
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
                FamilyArea.spread(family);
                JsonObject detail = new JsonObject();
                detail.addProperty("can_edit", call.equals("join:chief"));
                detail.add("family_info", FamilyArea.infoFor(family, myId));
                detail.addProperty("is_member", true);
                detail.addProperty("status", "auto_approved");
                return ok(detail);
            }
            if (call.equals("get_family_detail")) {
                JsonObject detail = new JsonObject();
                detail.addProperty("can_edit", "chief".equals(myIdentity) || "admin".equals(myIdentity));
                detail.add("family_info", FamilyArea.infoFor(family, myId));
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
        if (path.equals(API + "home/fetch_variable_configurations")) return ok(variables);
        for (Area area : areas) {
            Object answer = area.route(path, query, body, me);
            if (answer != null) return answer;
        }
        System.out.println("Not served by the backend stand-in: " + path);
        throw new ApiError(404, "Not served by the backend stand-in: " + path);
    }

    static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && !o.get(key).getAsString().isEmpty();
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static Map<String, Object> ok(Object data) {
        return envelope(0, "", data, true);
    }

    static Map<String, Object> envelope(int result, String message, Object data, boolean success) {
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

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
