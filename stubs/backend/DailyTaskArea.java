// The daily tasks' room side on the backend stand-in: the room a task's Go takes the user to (a room open now, picked
// at random, those with someone in them first; never the user's own), whether the user has a room of her own (the
// redemption store asks before a background), and the room messages each user sent today (counted as the room chat's
// text check passes them), which the room-chat task of the daily task list reads.
package backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DailyTaskArea implements BackendStandIn.Area {
    private static final String TASK = BackendStandIn.API + "app_daily_task/";
    private final BackendStandIn server;
    private final java.util.Random random = new java.util.Random();

    DailyTaskArea(BackendStandIn server) {
        this.server = server;
    }

    private static String today() {
        return java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString();
    }

    /** A room message of this user passed the room chat's text check: one more sent today. */
    void roomMessage(JsonObject me) {
        JsonObject account = server.account(BackendStandIn.text(me, "user_id"));
        String key = "room_messages_" + today();
        account.addProperty(key, (account.has(key) ? account.get(key).getAsInt() : 0) + 1);
    }

    /** The room messages the account's user sent today. */
    static int roomMessagesToday(JsonObject account) {
        String key = "room_messages_" + today();
        return account.has(key) ? account.get(key).getAsInt() : 0;
    }

    private boolean hosts(JsonObject room, JsonObject me) {
        return BackendStandIn.text(room.getAsJsonObject("host"), "user_id").equals(BackendStandIn.text(me, "user_id"));
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (!path.startsWith(TASK)) return null;
        String call = path.substring(TASK.length());
        if (call.equals("get_random_party")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            List<String> active = new ArrayList<>(), open = new ArrayList<>();
            for (JsonObject room : server.rooms.values()) {
                if (hosts(room, me)) continue;
                String id = BackendStandIn.text(room, "id");
                open.add(id);
                if (!server.roomUsers.getOrDefault(id, Set.of()).isEmpty()) active.add(id);
            }
            List<String> from = active.isEmpty() ? open : active;
            if (from.isEmpty()) throw new BackendStandIn.ApiError(1101, "No party is open now");
            JsonObject party = new JsonObject();
            party.addProperty("party_id", from.get(random.nextInt(from.size())));
            return BackendStandIn.ok(party);
        }
        if (call.equals("has_party")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            boolean has = false;
            for (JsonObject room : server.rooms.values()) has |= hosts(room, me);
            JsonObject info = new JsonObject();
            info.addProperty("has_party", has);
            return BackendStandIn.ok(info);
        }
        return null;
    }
}
