// The backend stand-in's room games and invites: the friends a room's member may invite (party/invite_friends_list: friends,
// following and followers from the likes, and when the room last recalled its followers) and an invite
// (party/invite_friends), which reaches the friend as a room invitation through the IM stand-in; a recall of the room's
// followers (party/invite_followers), each sent the recall push. The room's game list is the operator's "game_hub" banners (PartyArea).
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
    /** When each room last recalled its followers (invite_followers), in seconds, by room id. */
    private final Map<String, Long> recalled = new java.util.concurrent.ConcurrentHashMap<>();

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
            // When the room last recalled its followers (invite_followers), in seconds; 0 when never.
            lists.addProperty("invite_follower_time", recalled.getOrDefault(query.getOrDefault("party_id", ""), 0L));
            return ok(lists);
        }
        if (action.equals("invite_followers")) {
            // The host or an admin recalls the room's followers and her own: each gets the party_recall_follower push
            // (the room's name and cover, its route); once in 12 hours a room. Answers when (invite_all_time).
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject room = s.rooms.get(text(body, "party_id"));
            if (room == null) throw new BackendStandIn.ApiError(1101, "No such party");
            String uid = text(me, "virtual_uid");
            if (!uid.equals(text(room.getAsJsonObject("host"), "virtual_uid")) && !room.getAsJsonArray("admins").contains(new com.google.gson.JsonPrimitive(uid))) {
                throw new BackendStandIn.ApiError(1106, "Only the host or an admin may do that");
            }
            long now = System.currentTimeMillis() / 1000;
            String roomId = text(room, "id");
            if (now - recalled.getOrDefault(roomId, 0L) <= 43200L) throw new BackendStandIn.ApiError(4321, "Followers were recalled less than 12 hours ago");
            recalled.put(roomId, now);
            Set<String> called = new java.util.LinkedHashSet<>(s.party.followersOf(roomId));
            for (JsonObject user : s.users.values()) if (likes(text(user, "user_id"), text(me, "user_id"))) called.add(text(user, "user_id"));
            called.remove(text(me, "user_id"));
            for (String id : called) {
                s.push(id, Map.of("type", "party_recall_follower", "route", "ofo://ofoproject/party/room?party_id=" + roomId),
                        text(room, "name"), text(me, "nickname") + " invites you back to the room",
                        "https://cdn.example/api/sns/v1/app/simage/" + text(room, "cover_fileid"));
            }
            JsonObject result = new JsonObject();
            result.addProperty("invite_all_time", now);
            return ok(result);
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
