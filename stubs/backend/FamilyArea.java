// The backend stand-in's family endpoints beyond create/join/members (those stand in BackendStandIn): the family
// list, a family's party rooms, edits of its info, the family behind a chat group, and the family voice room the group chat enters (family_agora).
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

    /** Each member's record carries the family's info as that member sees it (family_info), after each change of it. */
    static void spread(JsonObject family) {
        for (JsonElement e : family.getAsJsonArray("members")) {
            JsonObject user = e.getAsJsonObject().getAsJsonObject("user_info");
            user.add("family_info", infoFor(family, BackendStandIn.text(user, "user_id")));
        }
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
        if (!path.startsWith(FAMILY) && !path.startsWith(AGORA)) return null;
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
        String familyId = BackendStandIn.has(body, "family_id") ? BackendStandIn.text(body, "family_id") : query.getOrDefault("family_id", "");
        JsonObject family = s.families.get(familyId);
        if (family == null) throw new BackendStandIn.ApiError(4104, "No such family");
        JsonObject info = family.getAsJsonObject("family_info");
        JsonObject mine = member(family.getAsJsonArray("members"), myId);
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
        return null;
    }
}
