// The backend stand-in's dating-side extras: each user's notification switches (inp/privacy/notify_setting lists them,
// inp/privacy/set_notify turns the ones named in the body, by their short or "_notice" names, and answers the list);
// batch requests (follow/batch_follow: a like to each of the settings' request_times next cards, for consume_diamonds);
// the who-likes-me popup (contact/new_friend_popup: the open requests, shown while there are any); pictures
// (image/upload: the multipart part "image", kept under a new fileid for its sender, its bytes for the media host) and photo verification
// (user/photo_authentication: the fileid of a picture the user uploaded certifies them; any other is refused); boosts
// (user/boost_exposure spends one of the user's boost_info.remaining_boost_times for the settings' boost_seconds, refused
// with none left or one running; user/get_boost_exposure_result: the requests and visits the user got while it ran).
package backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class DatingArea implements BackendStandIn.Area {
    private static final String INP = "/api/sns/v1/inp/";
    /** Each switch_type's short setting name (also sent as name + "_notice") and the title the list shows. */
    private static final Object[][] SWITCHES = {{11, "message", "Messages"}, {12, "voicematch", "Voice match"},
        {13, "living", "Live rooms"}, {14, "livingcobroadcast", "Co-broadcasts"}, {15, "incompatiblepairing", "Other matches"},
        {16, "livechat", "Live chat"}, {17, "newfeatured", "New features"}};
    private final BackendStandIn stand;
    /** Each user's switches, by user id, then by switch_type; all start on. */
    private final Map<String, Map<Integer, Boolean>> notify = new ConcurrentHashMap<>();
    /** The pictures uploaded: fileid to its sender's user id. */
    final Map<String, String> images = new ConcurrentHashMap<>();
    /** The boosts run: record_id to its user, start and the users who had liked that user before it. */
    private final Map<String, Object[]> boosts = new ConcurrentHashMap<>();

    DatingArea(BackendStandIn stand) {
        this.stand = stand;
    }

    private Map<String, Object> switchList(Map<Integer, Boolean> mine) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] s : SWITCHES) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", s[2]);
            item.put("switch_type", s[0]);
            item.put("value", mine.get((Integer) s[0]));
            item.put("desc", (Integer) s[0] == 15 ? "Matches outside your preferences" : null);
            list.add(item);
        }
        return Map.of("list", list);
    }

    /** A batch of requests: likes to the next cards of the home stack, paid once from the sender's diamonds. */
    private Object batchFollow(JsonObject me) {
        JsonObject batch = stand.settings.has("batch_send_requests") ? stand.settings.getAsJsonObject("batch_send_requests") : new JsonObject();
        if (!batch.has("is_batch_send") || !batch.get("is_batch_send").getAsBoolean()) throw new BackendStandIn.ApiError(1030, "Batch requests are off");
        String my = BackendStandIn.text(me, "user_id");
        JsonObject account = stand.account(my);
        long diamonds = account.get("diamonds").getAsLong(), price = batch.get("consume_diamonds").getAsLong();
        if (diamonds < price) throw new BackendStandIn.ApiError(-2, "Not enough diamonds");
        List<JsonObject> sent = new ArrayList<>();
        for (JsonObject user : stand.home.candidates(my)) {
            if (sent.size() == batch.get("request_times").getAsInt()) break;
            stand.likes.computeIfAbsent(my, k -> new java.util.LinkedHashSet<>()).add(BackendStandIn.text(user, "user_id"));
            sent.add(HomeArea.seen(user));
        }
        if (!sent.isEmpty()) account.addProperty("diamonds", diamonds - price);
        return BackendStandIn.ok(Map.of("user_infos", sent, "cur_diamonds", account.get("diamonds").getAsLong()));
    }

    /** The popup's users: those who liked me and whom I neither liked back nor blocked (the open requests). */
    private Object newFriendPopup(JsonObject me) {
        String my = BackendStandIn.text(me, "user_id");
        List<JsonObject> open = new ArrayList<>();
        for (Map.Entry<String, java.util.Set<String>> e : stand.likes.entrySet()) {
            if (e.getValue().contains(my) && !stand.likes.getOrDefault(my, java.util.Set.of()).contains(e.getKey())
                    && !stand.blocks.getOrDefault(my, java.util.Set.of()).contains(e.getKey())) open.add(HomeArea.seen(stand.users.get(e.getKey())));
        }
        return BackendStandIn.ok(Map.of("is_trigger_popup", !open.isEmpty(), "new_friend_users", open, "new_friend_unread", open.size()));
    }

    /** A user's boost_info (remaining_boost_times, boost_start_ts, boost_end_ts, record_id), kept in the user. */
    static JsonObject boostInfo(JsonObject user) {
        if (!user.has("boost_info") || user.get("boost_info").isJsonNull()) {
            JsonObject info = new JsonObject();
            info.addProperty("remaining_boost_times", 0);
            info.addProperty("boost_start_ts", 0);
            info.addProperty("boost_end_ts", 0);
            info.addProperty("record_id", "");
            user.add("boost_info", info);
        }
        return user.getAsJsonObject("boost_info");
    }

    private java.util.Set<String> likersOf(String id) {
        java.util.Set<String> likers = new java.util.HashSet<>();
        stand.likes.forEach((from, to) -> { if (to.contains(id)) likers.add(from); });
        return likers;
    }

    private Object boost(String path, Map<String, String> query, JsonObject me) {
        String my = BackendStandIn.text(me, "user_id");
        JsonObject info = boostInfo(me);
        long now = System.currentTimeMillis() / 1000;
        if (path.endsWith("get_boost_exposure_result")) {
            Object[] run = boosts.get(query.getOrDefault("boost_id", ""));
            if (run == null || !my.equals(run[0])) throw new BackendStandIn.ApiError(1052, "No such boost");
            java.util.Set<String> requests = likersOf(my);
            requests.removeAll((java.util.Set<?>) run[2]);
            long visitors = stand.visits.getOrDefault(my, Map.of()).values().stream().filter(v -> v[0] >= (Long) run[1]).count();
            return BackendStandIn.ok(Map.of("requests_num", requests.size(), "visitors_num", visitors, "views", (float) (requests.size() + visitors)));
        }
        if (info.get("boost_end_ts").getAsLong() > now) throw new BackendStandIn.ApiError(1051, "A boost is running");
        int left = info.get("remaining_boost_times").getAsInt();
        if (left <= 0) throw new BackendStandIn.ApiError(1050, "No boosts left");
        long seconds = stand.settings.has("boost_seconds") ? stand.settings.get("boost_seconds").getAsLong() : 1800;
        String id = "boost-" + UUID.randomUUID();
        boosts.put(id, new Object[] {my, now, likersOf(my)});
        info.addProperty("remaining_boost_times", left - 1);
        info.addProperty("boost_start_ts", now);
        info.addProperty("boost_end_ts", now + seconds);
        info.addProperty("record_id", id);
        return BackendStandIn.ok(info);
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (path.equals(BackendStandIn.API + "image/upload") || path.equals(BackendStandIn.API + "user/photo_authentication")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            String my = BackendStandIn.text(me, "user_id");
            if (path.endsWith("image/upload")) {
                String raw = BackendStandIn.text(body, "raw");
                if (raw == null || !raw.contains("name=\"image\"")) throw new BackendStandIn.ApiError(1040, "No picture");
                String fileId = "img-" + UUID.randomUUID();
                images.put(fileId, my);
                stand.media.keep(fileId, body);
                return BackendStandIn.ok(Map.of("fileid", fileId));
            }
            if (!my.equals(images.get(BackendStandIn.text(body, "fileid")))) throw new BackendStandIn.ApiError(-9999, "Verification failed, please retake");
            me.addProperty("certified", true);
            return BackendStandIn.ok(Map.of("certify", true));
        }
        if (path.equals(BackendStandIn.API + "user/boost_exposure") || path.equals(BackendStandIn.API + "user/get_boost_exposure_result")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            return boost(path, query, me);
        }
        if (path.equals(BackendStandIn.API + "contact/new_friend_popup")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            return newFriendPopup(me);
        }
        if (path.equals(BackendStandIn.API + "follow/batch_follow")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            return batchFollow(me);
        }
        if (!path.equals(INP + "privacy/notify_setting") && !path.equals(INP + "privacy/set_notify")) return null;
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        Map<Integer, Boolean> mine = notify.computeIfAbsent(BackendStandIn.text(me, "user_id"), id -> {
            Map<Integer, Boolean> all = new ConcurrentHashMap<>();
            for (Object[] s : SWITCHES) all.put((Integer) s[0], true);
            return all;
        });
        if (path.equals(INP + "privacy/set_notify")) {
            boolean named = false;
            for (Object[] s : SWITCHES) {
                for (String key : new String[] {(String) s[1], s[1] + "_notice"}) {
                    if (body != null && body.has(key)) {
                        mine.put((Integer) s[0], body.get(key).getAsBoolean());
                        named = true;
                    }
                }
            }
            if (!named) throw new BackendStandIn.ApiError(1020, "Unknown setting");
        }
        return BackendStandIn.ok(switchList(mine));
    }
}
