// The backend stand-in's record of who is active in the rooms: a member's room screen reports her entering and
// rejoining (party/register_party_action: party_id, source), kept as her last action in the room; a member on a seat
// reports each minute there (party/mic_heartbeat: party_id, mic_order, refused off that seat), counted as her minutes
// on the mic that day. The room's level tasks of the day (party/party_level_detail) read them: "up_mic" gains 1 point
// a minute on the mic (at most 120 a day), "send_gift" 1 point for each 100 coins of gifts sent in the room (at most
// 500). The party tab's red point (party/mine_tab_red_dot) asks whether a room the user follows (following), or one
// whose member group she is in (joined), has someone else in it now.
package backend;

import static backend.BackendStandIn.ok;
import static backend.BackendStandIn.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class RoomPresenceArea implements BackendStandIn.Area {
    private static final int MIC_LIMIT = 120;
    private static final int GIFT_LIMIT = 500;
    private static final int GIFT_COINS_A_POINT = 100;
    private final BackendStandIn server;
    /** By room id: each member's (virtual uid) last reported action, {source, time}. */
    private final Map<String, Map<String, JsonObject>> actions = new ConcurrentHashMap<>();
    /** By room id and day: each member's (virtual uid) minutes on the mic. */
    private final Map<String, Map<String, Integer>> micMinutes = new ConcurrentHashMap<>();

    RoomPresenceArea(BackendStandIn server) {
        this.server = server;
    }

    private JsonObject roomWithMe(String partyId, JsonObject me) {
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        JsonObject room = server.rooms.get(partyId);
        if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
        if (!server.roomUsers.get(partyId).contains(text(me, "virtual_uid"))) throw new BackendStandIn.ApiError(1103, "Not in this party");
        return room;
    }

    private static JsonObject task(String name, int perData, int gain, int limit, int score) {
        JsonObject task = new JsonObject();
        task.addProperty("name", name);
        task.addProperty("per_data", perData);
        task.addProperty("gain", gain);
        task.addProperty("limit", limit);
        task.addProperty("score", Math.min(score, limit));
        return task;
    }

    /** Whether someone other than the user (virtual uid) is in the room now. */
    private boolean open(String partyId, String self) {
        return server.roomUsers.getOrDefault(partyId, java.util.Set.of()).stream().anyMatch(uid -> !uid.equals(self));
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        String today = LocalDate.now().toString();
        if (path.equals(BackendStandIn.API + "party/register_party_action")) {
            JsonObject room = roomWithMe(text(body, "party_id"), me);
            JsonObject action = new JsonObject();
            action.addProperty("source", text(body, "source"));
            action.addProperty("time", System.currentTimeMillis() / 1000);
            actions.computeIfAbsent(text(room, "id"), k -> new ConcurrentHashMap<>()).put(text(me, "virtual_uid"), action);
            return ok(action);
        }
        if (path.equals(BackendStandIn.API + "party/mic_heartbeat")) {
            JsonObject room = roomWithMe(text(body, "party_id"), me);
            JsonObject seat = room.getAsJsonObject("mic_info").getAsJsonObject(text(body, "mic_order").replaceAll("\\.0$", ""));
            if (seat == null || !seat.has("user_info") || !text(seat.getAsJsonObject("user_info"), "virtual_uid").equals(text(me, "virtual_uid"))) {
                throw new BackendStandIn.ApiError(1104, "Not on this seat");
            }
            int minutes = micMinutes.computeIfAbsent(text(room, "id") + "/" + today, k -> new ConcurrentHashMap<>()).merge(text(me, "virtual_uid"), 1, Integer::sum);
            JsonObject result = new JsonObject();
            result.addProperty("mic_minutes", minutes);
            return ok(result);
        }
        if (path.equals(BackendStandIn.API + "party/party_level_detail")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            String partyId = query.getOrDefault("party_id", "");
            if (!server.rooms.containsKey(partyId)) throw new BackendStandIn.ApiError(1101, "The party is over");
            int minutes = micMinutes.getOrDefault(partyId + "/" + today, Map.of()).values().stream().mapToInt(Integer::intValue).sum();
            long coins = 0;
            for (JsonObject gift : server.party.gifts) {
                if (text(gift, "party_id").equals(partyId) && text(gift, "day").equals(today)) coins += gift.get("value").getAsLong();
            }
            JsonArray tasks = new JsonArray();
            tasks.add(task("up_mic", 1, 1, MIC_LIMIT, minutes));
            tasks.add(task("send_gift", GIFT_COINS_A_POINT, 1, GIFT_LIMIT, (int) Math.min(coins / GIFT_COINS_A_POINT, GIFT_LIMIT)));
            JsonObject detail = new JsonObject();
            detail.addProperty("daily_limit_party", MIC_LIMIT + GIFT_LIMIT);
            detail.addProperty("daily_limit_user", MIC_LIMIT);
            detail.add("task_info", tasks);
            return ok(detail);
        }
        if (path.equals(BackendStandIn.API + "party/mine_tab_red_dot")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            boolean following = false;
            for (String partyId : server.party.followed(text(me, "user_id"))) following |= open(partyId, text(me, "virtual_uid"));
            boolean joined = false;
            for (String partyId : server.rooms.keySet()) joined |= server.memberGroups.isMember(partyId, text(me, "virtual_uid")) && open(partyId, text(me, "virtual_uid"));
            JsonObject dot = new JsonObject();
            dot.addProperty("following", following);
            dot.addProperty("joined", joined);
            return ok(dot);
        }
        return null;
    }
}
