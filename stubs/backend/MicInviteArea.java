// The backend stand-in's mic invitations: the room's host or an admin invites a member of the room to the mic
// (party/chat_invite_to_mic: party_id, other_id), and the invited member accepts (party/accept_invite_mic: party_id),
// which seats her on the room's first free seat and tells the room its seat table.
package backend;

import static backend.BackendStandIn.ok;
import static backend.BackendStandIn.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class MicInviteArea implements BackendStandIn.Area {
    private final BackendStandIn server;
    /** The members invited to the mic, by room id (virtual uids). */
    private final Map<String, Set<String>> invited = new ConcurrentHashMap<>();

    MicInviteArea(BackendStandIn server) {
        this.server = server;
    }

    /** The room the body names, when the signed-in user is in it. */
    private JsonObject roomOf(JsonObject body, JsonObject me) {
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        JsonObject room = server.rooms.get(text(body, "party_id"));
        if (room == null || !server.roomUsers.get(text(room, "id")).contains(text(me, "virtual_uid"))) {
            throw new BackendStandIn.ApiError(1103, "Not in this party");
        }
        return room;
    }

    /** The seat the user sits on, or null. */
    private static JsonObject seatOf(JsonObject room, String uid) {
        for (Map.Entry<String, JsonElement> e : room.getAsJsonObject("mic_info").entrySet()) {
            JsonObject seat = e.getValue().getAsJsonObject();
            if (seat.has("user_info") && uid.equals(text(seat.getAsJsonObject("user_info"), "virtual_uid"))) return seat;
        }
        return null;
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (path.equals(BackendStandIn.API + "party/chat_invite_to_mic")) {
            JsonObject room = roomOf(body, me);
            String self = text(me, "virtual_uid");
            if (!self.equals(text(room.getAsJsonObject("host"), "virtual_uid"))
                    && !room.getAsJsonArray("admins").contains(new JsonPrimitive(self))) {
                throw new BackendStandIn.ApiError(1106, "Only the host or an admin may do that");
            }
            String other = text(body, "other_id");
            if (!server.roomUsers.get(text(room, "id")).contains(other)) throw new BackendStandIn.ApiError(1109, "Not in this room");
            if (seatOf(room, other) != null) throw new BackendStandIn.ApiError(1110, "Already on the mic");
            invited.computeIfAbsent(text(room, "id"), k -> ConcurrentHashMap.newKeySet()).add(other);
            return ok(null);
        }
        if (path.equals(BackendStandIn.API + "party/accept_invite_mic")) {
            JsonObject room = roomOf(body, me);
            String self = text(me, "virtual_uid");
            Set<String> mine = invited.get(text(room, "id"));
            if (mine == null || !mine.contains(self)) throw new BackendStandIn.ApiError(1111, "No invitation to the mic");
            if (seatOf(room, self) == null) {
                JsonObject free = null;
                for (Map.Entry<String, JsonElement> e : room.getAsJsonObject("mic_info").entrySet()) {
                    JsonObject seat = e.getValue().getAsJsonObject();
                    if (!seat.has("user_info") && !(seat.has("locked") && seat.get("locked").getAsBoolean())) {
                        free = seat;
                        break;
                    }
                }
                if (free == null) throw new BackendStandIn.ApiError(1105, "No free seat");
                JsonObject sitting = new JsonObject();
                for (String key : new String[] {"user_id", "virtual_uid", "nickname", "avatar", "gender", "frame"}) {
                    if (me.has(key)) sitting.add(key, me.get(key));
                }
                free.add("user_info", sitting);
                free.addProperty("up_time", System.currentTimeMillis() / 1000);
                PartyArea.pushSeats(room);
            }
            mine.remove(self);
            return ok(null);
        }
        return null;
    }
}
