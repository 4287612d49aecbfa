// The backend stand-in's room games and invites: the friends a room's member may invite (party/invite_friends_list: friends,
// following and followers from the likes) and an invite (party/invite_friends), which reaches the friend as a room
// invitation through the IM stand-in. The room's game list is the operator's "game_hub" banners (PartyArea).
package backend;

import static backend.BackendStandIn.ok;
import static backend.BackendStandIn.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

final class RoomGamesArea implements BackendStandIn.Area {
    private static final String API = "/api/sns/v1/ofo/party/";
    private final BackendStandIn s;

    RoomGamesArea(BackendStandIn s) {
        this.s = s;
    }

    /** A user as the other users see it, without its session. */
    private static JsonObject seen(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("session");
        info.remove("rongyun_token");
        return info;
    }

    private boolean likes(String from, String to) {
        return s.likes.getOrDefault(from, Set.of()).contains(to);
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (!path.startsWith(API)) return null;
        String action = path.substring(API.length());
        if (action.equals("invite_friends_list")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            // Each a PartyMember {user_id, user_info, online}; online: in a room now.
            String my = text(me, "user_id");
            JsonObject lists = new JsonObject();
            for (String list : new String[] {"friends", "following", "follower"}) lists.add(list, new JsonArray());
            for (JsonObject user : s.users.values()) {
                String id = text(user, "user_id");
                if (id.equals(my) || s.blocks.getOrDefault(my, Set.of()).contains(id)) continue;
                JsonObject member = new JsonObject();
                member.addProperty("user_id", id);
                member.add("user_info", seen(user));
                member.addProperty("online", s.roomUsers.values().stream().anyMatch(in -> in.contains(text(user, "virtual_uid"))));
                if (likes(my, id) && likes(id, my)) lists.getAsJsonArray("friends").add(member);
                if (likes(my, id)) lists.getAsJsonArray("following").add(member);
                if (likes(id, my)) lists.getAsJsonArray("follower").add(member);
            }
            lists.addProperty("is_show", true);
            return ok(lists);
        }
        if (action.equals("invite_friends")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject room = s.rooms.get(text(body, "party_id"));
            if (room == null) throw new BackendStandIn.ApiError(1101, "No such party");
            // "invite_uid" is the friend's virtual uid when "is_virtual" is 1, else the user id.
            String uid = text(body, "invite_uid");
            JsonObject friend = null;
            for (JsonObject user : s.users.values()) {
                if (uid.equals(text(user, "1".equals(text(body, "is_virtual")) ? "virtual_uid" : "user_id"))) friend = user;
            }
            if (friend == null) throw new BackendStandIn.ApiError(1004, "No such user");
            JsonObject invite = new JsonObject();
            invite.addProperty("party", room.toString());
            invite.addProperty("sendUserInfo", seen(me).toString());
            invite.addProperty("receiveUserInfo", seen(friend).toString());
            invite.addProperty("source", "share_friend_list");
            io.rong.imlib.InProcessIMStore.get().sendFromServer(text(me, "user_id"), text(friend, "user_id"),
                    "PartyInviteMessage", invite.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject result = new JsonObject();
            result.addProperty("group_id", text(friend, "user_id"));
            return ok(result);
        }
        return null;
    }
}
