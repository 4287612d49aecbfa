// The backend stand-in's room admins (the room's "admins": virtual uids). The host invites a member
// (party/invite_to_admin: party_id, admin_uid), which the party bot tells her phone (invite_to_admin, with the host as
// user_info); she accepts (party/set_admin, with her own uid; the host may also set one directly) or refuses
// (party/reject_to_be_admin), which the host's phone is told (reject_to_be_admin, with her as user_info). The host
// removes an admin, or an admin steps down herself (party/unset_admin). Each change of the admins is told to the room
// (public words set_admin, unset_admin_by_host, unset_admin_by_self), on which every phone reloads the room's info. The
// host sets what admins may do (party/update_admin_privilege: party_id and the privileges changed, kept in the room's
// ext_info.admin_privileges), and the room is told its new info (change_party_info).
package backend;

import static backend.BackendStandIn.ok;
import static backend.BackendStandIn.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

final class AdminArea implements BackendStandIn.Area {
    private static final String PARTY = BackendStandIn.API + "party/";
    private final BackendStandIn server;

    AdminArea(BackendStandIn server) {
        this.server = server;
    }

    /**
     * A new room's admin privileges: each the app reads, none granted yet. Each is named, since the app takes one left
     * out as granted.
     */
    static JsonObject noPrivileges() {
        JsonObject none = new JsonObject();
        for (String key : new String[] {"auto_lock_mic", "block_off_mic_emoji", "block_sound_effects", "change_background",
                "change_room_mode", "lock_the_room", "manage_activity_notice", "recall_followers", "send_picture_in_room",
                "start_bomb_number", "start_charisma_counter", "start_random_wheel", "start_vote", "upgrade_room",
                "use_stopwatch", "use_timer", "use_treasure_box"}) {
            none.addProperty(key, false);
        }
        return none;
    }

    private static JsonObject brief(JsonObject user) {
        JsonObject brief = new JsonObject();
        for (String key : new String[] {"user_id", "virtual_uid", "nickname", "avatar", "gender"}) {
            if (user.has(key)) brief.add(key, user.get(key));
        }
        return brief;
    }

    /** A message of this type and data from the party bot to one user's phone (by virtual uid). */
    private static void tellUser(String virtualUid, String type, JsonObject data) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.add("data", data);
        io.agora.rtm.RtmClient.serverSendToPeer(virtualUid, PartyArea.BOT, MemberGroupArea.encode(message));
    }

    /** The room's public words of this type about this user, with what the room's chat shows. */
    private static void tellRoom(JsonObject room, String type, JsonObject user, String content) {
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.addProperty("party_id", text(room, "id"));
        data.addProperty("content", content);
        data.add("user_info", brief(user));
        JsonObject message = new JsonObject();
        message.addProperty("type", "party_public_words");
        message.add("data", data);
        PartyArea.push(text(room, "id"), message);
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (!path.startsWith(PARTY)) return null;
        String call = path.substring(PARTY.length());
        if (!call.equals("invite_to_admin") && !call.equals("set_admin") && !call.equals("reject_to_be_admin")
                && !call.equals("unset_admin") && !call.equals("update_admin_privilege")) return null;
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        JsonObject room = server.rooms.get(text(body, "party_id"));
        if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
        String self = text(me, "virtual_uid");
        JsonObject hostInfo = room.getAsJsonObject("host");
        boolean host = self.equals(text(hostInfo, "virtual_uid"));
        JsonArray admins = room.getAsJsonArray("admins");
        JsonArray invited = room.has("invited_admins") ? room.getAsJsonArray("invited_admins") : new JsonArray();
        room.add("invited_admins", invited);
        if (call.equals("update_admin_privilege")) {
            if (!host) throw new BackendStandIn.ApiError(1106, "Only the host may do that");
            JsonObject granted = room.getAsJsonObject("ext_info").getAsJsonObject("admin_privileges");
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isBoolean()) granted.add(e.getKey(), e.getValue());
            }
            PartyArea.tellInfoChanged(room);
            return ok(granted);
        }
        String admin = text(body, "admin_uid");
        JsonPrimitive uid = new JsonPrimitive(admin);
        JsonObject user = server.users.get(admin.startsWith("v") ? admin.substring(1) : admin);
        if (user == null) throw new BackendStandIn.ApiError(1004, "No such user");
        switch (call) {
            case "invite_to_admin": {
                // The host invites; the invited user accepts with set_admin or refuses with reject_to_be_admin.
                if (!host) throw new BackendStandIn.ApiError(1106, "Only the host may do that");
                if (admins.contains(uid)) throw new BackendStandIn.ApiError(1109, "Already an admin");
                if (!invited.contains(uid)) invited.add(uid);
                JsonObject data = new JsonObject();
                data.addProperty("party_id", text(room, "id"));
                data.add("user_info", brief(hostInfo));
                tellUser(admin, "invite_to_admin", data);
                return ok(invited);
            }
            case "set_admin": {
                if (!host && !(self.equals(admin) && invited.contains(uid))) throw new BackendStandIn.ApiError(1108, "Not invited to be an admin");
                invited.remove(uid);
                if (!admins.contains(uid)) {
                    admins.add(uid);
                    tellRoom(room, "set_admin", user, text(user, "nickname") + " became an admin of the room");
                }
                return ok(admins);
            }
            case "reject_to_be_admin": {
                if (!self.equals(admin) || !invited.remove(uid)) throw new BackendStandIn.ApiError(1108, "Not invited to be an admin");
                JsonObject data = new JsonObject();
                data.addProperty("party_id", text(room, "id"));
                data.add("user_info", brief(me));
                tellUser(text(hostInfo, "virtual_uid"), "reject_to_be_admin", data);
                return ok(true);
            }
            default: { // unset_admin: the host takes the role away, or the admin gives it up
                if (!host && !self.equals(admin)) throw new BackendStandIn.ApiError(1106, "Only the host may do that");
                if (!admins.remove(uid)) throw new BackendStandIn.ApiError(1110, "Not an admin");
                boolean bySelf = self.equals(admin);
                tellRoom(room, bySelf ? "unset_admin_by_self" : "unset_admin_by_host", user,
                        text(user, "nickname") + (bySelf ? " is no longer an admin of the room" : " was removed as an admin of the room"));
                return ok(admins);
            }
        }
    }
}
