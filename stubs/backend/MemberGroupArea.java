// The backend stand-in's room member groups, as far as an invitation goes: the host invites a member of her room from
// her member-group page (the operator's side here, invite: the party bot tells the member's phone, invite_join_group),
// and the member declines (member_group/reject_join_group: party_id; the host's phone is told, reject_join_group) or accepts it (member_group/accept_join_group:
// party_id), which makes her a member of the room's group; the room hears that she became one (public words,
// be_group_member). A member also joins by herself (member_group/join_group: party_id; the room's membership_fee, 0 unless
// set, off her coins, -156 below it). A room's info tells the asker whether she is in its group (in_group, level
// 1) and its member count (group_members_num).
package backend;

import static backend.BackendStandIn.ok;
import static backend.BackendStandIn.text;

import com.google.gson.JsonObject;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class MemberGroupArea implements BackendStandIn.Area {
    private final BackendStandIn server;
    /** By room id: the users invited into its member group and its members (virtual uids). */
    private final Map<String, Set<String>> invited = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> members = new ConcurrentHashMap<>();

    MemberGroupArea(BackendStandIn server) {
        this.server = server;
    }

    /** Whether the user (virtual uid) is a member of the room's member group. */
    boolean isMember(String partyId, String virtualUid) {
        return members.getOrDefault(partyId, Set.of()).contains(virtualUid);
    }

    /** The room's member-group facts for the asker: whether she is in it (and at level 1), and its member count. */
    void describe(JsonObject room, JsonObject me) {
        boolean in = me != null && isMember(text(room, "id"), text(me, "virtual_uid"));
        room.addProperty("in_group", in);
        room.addProperty("in_group_level", in ? 1 : 0);
        room.addProperty("group_members_num", members.getOrDefault(text(room, "id"), Set.of()).size());
    }

    private static JsonObject brief(JsonObject user) {
        JsonObject brief = new JsonObject();
        for (String key : new String[] {"user_id", "virtual_uid", "nickname", "avatar", "gender"}) {
            if (user.has(key)) brief.add(key, user.get(key));
        }
        return brief;
    }

    /** The server's message text (gzip, then base64), as the party bot sends it. */
    static String encode(JsonObject message) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.GZIPOutputStream zip = new java.util.zip.GZIPOutputStream(bytes)) {
            zip.write(message.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return java.util.Base64.getUrlEncoder().encodeToString(bytes.toByteArray());
    }

    /** The room's host invites the member (user ids) into the room's member group: the member's phone is told. */
    void invite(String partyId, String hostId, String memberId) {
        JsonObject room = server.rooms.get(partyId);
        JsonObject host = server.users.get(hostId);
        JsonObject member = server.users.get(memberId);
        if (room == null || host == null || member == null) throw new IllegalArgumentException("no such room or user");
        if (!text(host, "virtual_uid").equals(text(room.getAsJsonObject("host"), "virtual_uid"))) {
            throw new IllegalArgumentException("only the host invites into the member group");
        }
        invited.computeIfAbsent(partyId, k -> ConcurrentHashMap.newKeySet()).add(text(member, "virtual_uid"));
        JsonObject data = new JsonObject();
        data.addProperty("party_id", partyId);
        data.add("user_info", brief(host));
        JsonObject message = new JsonObject();
        message.addProperty("type", "invite_join_group");
        message.add("data", data);
        io.agora.rtm.RtmClient.serverSendToPeer(text(member, "virtual_uid"), PartyArea.BOT, encode(message));
    }

    /** The room hears that the user became a member of its group (public words, be_group_member). */
    private static void tellJoined(String partyId, JsonObject me) {
        JsonObject user = brief(me);
        user.addProperty("real_uid", text(me, "user_id"));
        JsonObject data = new JsonObject();
        data.addProperty("type", "be_group_member");
        data.addProperty("party_id", partyId);
        data.addProperty("content", text(me, "nickname") + " became a member of the room");
        data.add("user_info", user);
        JsonObject message = new JsonObject();
        message.addProperty("type", "party_public_words");
        message.add("data", data);
        PartyArea.push(partyId, message);
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (path.equals(BackendStandIn.API + "member_group/join_group")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            String partyId = text(body, "party_id");
            JsonObject room = server.rooms.get(partyId);
            if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
            String self = text(me, "virtual_uid");
            if (text(room.getAsJsonObject("host"), "virtual_uid").equals(self)) throw new BackendStandIn.ApiError(1113, "The host is in her own group");
            if (isMember(partyId, self)) throw new BackendStandIn.ApiError(1114, "You are a member already");
            long fee = room.has("membership_fee") ? room.get("membership_fee").getAsLong() : 0;
            JsonObject account = server.account(text(me, "user_id"));
            if (account.get("coins").getAsLong() < fee) throw new BackendStandIn.ApiError(-156, "Not enough coins");
            if (fee > 0) {
                account.addProperty("coins", account.get("coins").getAsLong() - fee);
                WalletArea.record(account, "coins", "expenditure", "member_group", "Member group", fee);
            }
            members.computeIfAbsent(partyId, k -> ConcurrentHashMap.newKeySet()).add(self);
            tellJoined(partyId, me);
            return ok(true);
        }
        boolean accept = path.equals(BackendStandIn.API + "member_group/accept_join_group");
        if (!accept && !path.equals(BackendStandIn.API + "member_group/reject_join_group")) return null;
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        String partyId = query.getOrDefault("party_id", "");
        String self = text(me, "virtual_uid");
        Set<String> mine = invited.get(partyId);
        if (mine == null || !mine.remove(self)) throw new BackendStandIn.ApiError(1112, "No invitation to the member group");
        if (!accept) {
            // The host who invited her hears that she declined (AdminMessage: the member and the room).
            JsonObject data = new JsonObject();
            data.addProperty("party_id", partyId);
            data.add("user_info", brief(me));
            JsonObject message = new JsonObject();
            message.addProperty("type", "reject_join_group");
            message.add("data", data);
            JsonObject room = server.rooms.get(partyId);
            if (room != null) io.agora.rtm.RtmClient.serverSendToPeer(text(room.getAsJsonObject("host"), "virtual_uid"), PartyArea.BOT, encode(message));
            return ok(true);
        }
        members.computeIfAbsent(partyId, k -> ConcurrentHashMap.newKeySet()).add(self);
        tellJoined(partyId, me);
        return ok(true);
    }
}
