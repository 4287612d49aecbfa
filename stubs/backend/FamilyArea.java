// The backend stand-in's family endpoints beyond create/join/members (those stand in BackendStandIn): the family
// list, a family's party rooms, edits of its info, the family behind a chat group, the family voice room the group chat enters (family_agora)
// and the receivers its gift panel offers, a member's quit, a member removed, the family dissolved (each told to the family's group chat), and
// gifts sent from a chat (send_resource: the family's or a 1:1 chat), and a member's invitation of a user (share_family: a
// FamilyInviteMessage in their chat).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

final class FamilyArea implements BackendStandIn.Area {
    private static final String FAMILY = "/api/sns/v1/inp/family/";
    private static final String AGORA = "/api/sns/v1/inp/family_agora/";
    private final BackendStandIn s;

    FamilyArea(BackendStandIn s) {
        this.s = s;
    }

    /**
     * The family's info as this user sees it: is_applied while the user's application waits, and a member's identity
     * (chief for the founder, admin or member).
     */
    static JsonObject infoFor(JsonObject family, String userId) {
        JsonObject info = family.getAsJsonObject("family_info").deepCopy();
        info.addProperty("is_applied", member(family.getAsJsonArray("applications"), userId) != null);
        JsonObject mine = member(family.getAsJsonArray("members"), userId);
        if (mine != null) info.add("identity", mine.get("identity"));
        return info;
    }

    /**
     * Each member's record carries the family's info as that member sees it (family_info), after each change of it; the
     * IM server's group of the family's chat holds its members.
     */
    static void spread(JsonObject family) {
        java.util.List<String> group = new java.util.ArrayList<>();
        for (JsonElement e : family.getAsJsonArray("members")) {
            JsonObject user = e.getAsJsonObject().getAsJsonObject("user_info");
            user.add("family_info", infoFor(family, BackendStandIn.text(user, "user_id")));
            group.add(BackendStandIn.text(user, "gened_id"));
        }
        io.rong.imlib.InProcessIMStore.get().setGroupMembers(BackendStandIn.text(family.getAsJsonObject("family_info"), "rc_group_id"), group);
    }

    /** The entry of this user in a family's members or applications, or null. */
    static JsonObject member(JsonArray list, String userId) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().getAsJsonObject("user_info").get("user_id").getAsString().equals(userId)) return e.getAsJsonObject();
        }
        return null;
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (!path.startsWith(FAMILY) && !path.startsWith(AGORA) || path.equals(FAMILY + "send_ring")) return null; // (a ring: CoupleArea's)
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        String myId = BackendStandIn.text(me, "user_id");
        if (path.equals(FAMILY + "get_family_info_list")) {
            int page = Integer.parseInt(query.getOrDefault("page_num", "1"));
            int size = Integer.parseInt(query.getOrDefault("page_size", "20"));
            java.util.List<JsonObject> all = new java.util.ArrayList<>(s.families.values());
            all.sort(java.util.Comparator.comparing(f -> Integer.parseInt(BackendStandIn.text(f.getAsJsonObject("family_info"), "family_id"))));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(infoFor(all.get(i), myId));
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            answer.addProperty("has_next", page * size < all.size());
            return BackendStandIn.ok(answer);
        }
        if (path.equals(FAMILY + "get_rc_info")) {
            // The family behind a chat group (query rc_group_id), for its members.
            for (JsonObject family : s.families.values()) {
                if (!BackendStandIn.text(family.getAsJsonObject("family_info"), "rc_group_id").equals(query.getOrDefault("rc_group_id", ""))) continue;
                if (member(family.getAsJsonArray("members"), myId) == null) throw new BackendStandIn.ApiError(4106, "Not a member of this family");
                JsonObject answer = new JsonObject();
                answer.add("family_info", infoFor(family, myId));
                return BackendStandIn.ok(answer);
            }
            throw new BackendStandIn.ApiError(4104, "No such family");
        }
        if (path.equals(FAMILY + "send_resource")) return sendResource(body, me);
        String familyId = BackendStandIn.has(body, "family_id") ? BackendStandIn.text(body, "family_id") : query.getOrDefault("family_id", "");
        JsonObject family = s.families.get(familyId);
        if (family == null) throw new BackendStandIn.ApiError(4104, "No such family");
        JsonObject info = family.getAsJsonObject("family_info");
        JsonObject mine = member(family.getAsJsonArray("members"), myId);
        if (path.equals(FAMILY + "share_family")) {
            // A member invites a user (target_uid, a virtual id): a FamilyInviteMessage in their 1:1 chat carries the family.
            if (mine == null) throw new BackendStandIn.ApiError(4106, "Not a member of this family");
            JsonObject target = null;
            for (JsonObject user : s.users.values()) {
                if (BackendStandIn.text(user, "virtual_uid").equals(BackendStandIn.text(body, "target_uid"))) target = user;
            }
            if (target == null || target == me) throw new BackendStandIn.ApiError(1004, "No such user");
            JsonObject message = new JsonObject();
            message.addProperty("family_info", infoFor(family, BackendStandIn.text(target, "user_id")).toString());
            io.rong.imlib.InProcessIMStore.get().sendFromServer(BackendStandIn.text(me, "gened_id"), BackendStandIn.text(target, "gened_id"),
                "FamilyInviteMessage", message.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return BackendStandIn.ok(new JsonObject());
        }
        if (path.equals(FAMILY + "get_party_list")) {
            // The family's rooms: those its members host.
            JsonArray rooms = new JsonArray();
            for (JsonObject room : s.rooms.values()) {
                if (member(family.getAsJsonArray("members"), BackendStandIn.text(room.getAsJsonObject("host"), "user_id")) != null) rooms.add(room);
            }
            JsonObject answer = new JsonObject();
            answer.add("parties_info", rooms);
            answer.addProperty("has_next", false);
            return BackendStandIn.ok(answer);
        }
        if (path.equals(FAMILY + "update_family_info")) {
            String identity = mine == null ? "" : BackendStandIn.text(mine, "identity");
            if (!identity.equals("chief") && !identity.equals("admin")) throw new BackendStandIn.ApiError(4103, "Not allowed");
            for (String key : new String[] {"name", "intro", "cover_fileid", "is_join_approval_required"}) {
                if (body.has(key)) info.add(key, body.get(key));
            }
            spread(family);
            JsonObject detail = new JsonObject();
            detail.addProperty("can_edit", true);
            detail.add("family_info", infoFor(family, myId));
            detail.addProperty("is_member", true);
            return BackendStandIn.ok(detail);
        }
        if (mine == null) throw new BackendStandIn.ApiError(4106, "Not a member of this family");
        if (path.equals(AGORA + "enter")) {
            JsonObject room = new JsonObject();
            room.addProperty("rtc_token", "rtc-" + familyId + "-" + myId);
            room.addProperty("rtm_token", "rtm-" + familyId + "-" + myId);
            room.add("family_info", infoFor(family, myId));
            JsonObject online = new JsonObject();
            online.add("list", new JsonArray());
            online.addProperty("seq", 0);
            online.addProperty("online_user_num", 1);
            room.add("agora_user_info", online);
            return BackendStandIn.ok(room);
        }
        if (path.equals(AGORA + "quit")) return BackendStandIn.ok(new JsonObject());
        JsonArray members = family.getAsJsonArray("members");
        String identity = BackendStandIn.text(mine, "identity");
        if (path.equals(AGORA + "enable_receive_gift_users")) {
            // Those the family chat's gift panel offers: the family's other members.
            JsonArray list = new JsonArray();
            for (JsonElement e : members) {
                JsonObject user = e.getAsJsonObject().getAsJsonObject("user_info");
                if (!BackendStandIn.text(user, "user_id").equals(myId)) list.add(user);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return BackendStandIn.ok(answer);
        }
        if (path.equals(FAMILY + "leave_family")) {
            if (identity.equals("chief")) throw new BackendStandIn.ApiError(4109, "The chief can't quit the family");
            leave(family, mine, me, BackendStandIn.text(me, "nickname") + " left the family");
            return BackendStandIn.ok(new JsonObject());
        }
        if (path.equals(FAMILY + "kick_member")) {
            // The chief removes any other member, an admin a plain member.
            JsonObject target = member(members, BackendStandIn.text(body, "target_user_id"));
            if (target == null) throw new BackendStandIn.ApiError(4106, "Not a member of this family");
            String theirs = BackendStandIn.text(target, "identity");
            if (target == mine || !(identity.equals("chief") || identity.equals("admin") && theirs.equals("member"))) {
                throw new BackendStandIn.ApiError(4103, "Not allowed");
            }
            JsonObject user = target.getAsJsonObject("user_info");
            leave(family, target, me, BackendStandIn.text(user, "nickname") + " was removed from the family");
            return BackendStandIn.ok(new JsonObject());
        }
        if (path.equals(FAMILY + "dissolve_family")) {
            if (!identity.equals("chief")) throw new BackendStandIn.ApiError(4103, "Not allowed");
            java.util.List<String> all = new java.util.ArrayList<>();
            for (JsonElement e : members) {
                JsonObject user = e.getAsJsonObject().getAsJsonObject("user_info");
                user.remove("family_info");
                all.add(BackendStandIn.text(user, "gened_id"));
            }
            s.families.remove(familyId);
            tell(info, me, "dissolve", "The family has been disbanded.", all, new java.util.ArrayList<>());
            io.rong.imlib.InProcessIMStore.get().setGroupMembers(BackendStandIn.text(info, "rc_group_id"), new java.util.ArrayList<>());
            return BackendStandIn.ok(new JsonObject());
        }
        return null;
    }

    /**
     * A member out of the family (quit or removed): off its members, with no family on the user's record; the family's
     * group is told ("leave", naming the member, who still hears it), and its other members read the line.
     */
    private void leave(JsonObject family, JsonObject member, JsonObject by, String line) {
        JsonArray members = family.getAsJsonArray("members");
        members.remove(member);
        JsonObject user = member.getAsJsonObject("user_info");
        user.remove("family_info");
        JsonObject info = family.getAsJsonObject("family_info");
        info.addProperty("curr_member_cnt", members.size());
        java.util.List<String> readers = new java.util.ArrayList<>();
        for (JsonElement e : members) readers.add(BackendStandIn.text(e.getAsJsonObject().getAsJsonObject("user_info"), "user_id"));
        tell(info, by, "leave", line, java.util.Collections.singletonList(BackendStandIn.text(user, "gened_id")), readers);
        spread(family);
    }

    /**
     * What the server sends the family's group chat after a member leaves or the family is dissolved: a FamilyCmdMessage
     * of that type whose expansion names the users it concerns (update_user_gened_id_list: a member's phone that finds
     * itself there closes the family chat) and those who read its line in the chat (include_user_id_list).
     */
    private static void tell(JsonObject info, JsonObject by, String type, String line, java.util.List<String> concerned, java.util.List<String> readers) {
        JsonObject command = new JsonObject();
        command.addProperty("type", type);
        command.addProperty("message", line);
        JsonArray gone = new JsonArray();
        for (String id : concerned) gone.add(Long.parseLong(id));
        JsonArray read = new JsonArray();
        for (String id : readers) read.add(id);
        Map<String, String> expansion = new java.util.HashMap<>();
        expansion.put("update_user_gened_id_list", gone.toString());
        expansion.put("include_user_id_list", read.toString());
        io.rong.imlib.InProcessIMStore.get().sendFromServer(BackendStandIn.text(by, "gened_id"), io.rong.imlib.model.Conversation.ConversationType.GROUP,
                BackendStandIn.text(info, "rc_group_id"), "FamilyCmdMessage", command.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), expansion);
    }

    /**
     * A gift sent from a chat (the gift panel's chat page): into the family's group chat rc_group_id names, or, without
     * one, to a 1:1 chat's partner. Priced from the panel's gifts and paid in coins (refused above them), each
     * receiver earning its value in diamonds; the server then puts the gift in the chat in the sender's name (SendGift).
     */
    private Object sendResource(JsonObject body, JsonObject me) {
        String myId = BackendStandIn.text(me, "user_id");
        JsonObject gift = null;
        for (JsonElement g : s.party.catalogue) {
            if (BackendStandIn.text(g.getAsJsonObject(), "r_id").equals(BackendStandIn.text(body, "r_id"))) gift = g.getAsJsonObject();
        }
        if (gift == null) throw new BackendStandIn.ApiError(1006, "No such gift");
        String group = BackendStandIn.text(body, "rc_group_id");
        JsonObject family = null;
        if (!group.isEmpty()) {
            for (JsonObject f : s.families.values()) {
                if (BackendStandIn.text(f.getAsJsonObject("family_info"), "rc_group_id").equals(group)) family = f;
            }
            if (family == null) throw new BackendStandIn.ApiError(4104, "No such family");
            if (member(family.getAsJsonArray("members"), myId) == null) throw new BackendStandIn.ApiError(4106, "Not a member of this family");
        }
        JsonArray ids = body.has("receiver") && body.get("receiver").isJsonArray() ? body.getAsJsonArray("receiver") : new JsonArray();
        java.util.List<JsonObject> receivers = new java.util.ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject user = s.users.get(id.getAsString());
            if (user == null || user == me) throw new BackendStandIn.ApiError(1004, "No such user");
            if (family != null && member(family.getAsJsonArray("members"), id.getAsString()) == null) {
                throw new BackendStandIn.ApiError(4106, "Not a member of this family");
            }
            receivers.add(user);
        }
        int num = body.has("num") ? body.get("num").getAsInt() : 0;
        if (receivers.isEmpty() || num <= 0) throw new BackendStandIn.ApiError(1007, "Nothing to send");
        long each = (long) num * gift.get("price").getAsLong();
        long cost = each * receivers.size();
        JsonObject account = s.account(myId);
        if (account.get("coins").getAsLong() < cost) throw new BackendStandIn.ApiError(-156, "Not enough coins");
        account.addProperty("coins", account.get("coins").getAsLong() - cost);
        WalletArea.record(account, "coins", "expense", "gift", "Send gift", cost);
        JsonArray res = new JsonArray();
        JsonArray results = new JsonArray();
        for (JsonObject user : receivers) {
            JsonObject earned = s.account(BackendStandIn.text(user, "user_id"));
            earned.addProperty("diamonds", earned.get("diamonds").getAsLong() + each);
            WalletArea.record(earned, "diamonds", "income", "gift", "Gift received", each);
            JsonObject r = new JsonObject();
            r.add("receiver_info", brief(user));
            r.addProperty("charm_value", each);
            r.addProperty("combo", body.has("combo") ? body.get("combo").getAsInt() : 0);
            res.add(r);
            JsonObject result = new JsonObject();
            result.addProperty("user_id", BackendStandIn.text(user, "user_id"));
            result.addProperty("gift_num", num);
            result.addProperty("charm_value", each);
            results.add(result);
        }
        JsonObject message = new JsonObject();
        message.addProperty("send_id", java.util.UUID.randomUUID().toString());
        message.addProperty("type", BackendStandIn.text(gift, "gift_type"));
        message.addProperty("gift_num", num);
        message.add("gift_info", gift);
        message.add("sender_info", brief(me));
        message.add("res", res);
        message.addProperty("nreceivers", receivers.size());
        message.addProperty("charm_value", each);
        byte[] json = message.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        io.rong.imlib.InProcessIMStore im = io.rong.imlib.InProcessIMStore.get();
        if (family != null) {
            im.sendFromServer(BackendStandIn.text(me, "gened_id"), io.rong.imlib.model.Conversation.ConversationType.GROUP, group, "SendGift", json, null);
        } else {
            for (JsonObject user : receivers) im.sendFromServer(BackendStandIn.text(me, "gened_id"), BackendStandIn.text(user, "gened_id"), "SendGift", json);
        }
        return BackendStandIn.ok(results);
    }

    /** A user as a gift names its sender and receivers. */
    private static JsonObject brief(JsonObject user) {
        JsonObject brief = new JsonObject();
        for (String key : new String[] {"user_id", "virtual_uid", "gened_id", "nickname", "avatar", "gender"}) {
            if (user.has(key)) brief.add(key, user.get(key));
        }
        return brief;
    }
}
