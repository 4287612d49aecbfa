// The backend stand-in's settings endpoints: each user's privacy switches (privacy/setting, on_or_off_switch) and
// the party side's block, block list and unblock by virtual uid (virtual_user_relations/block/, blocks, unblock/),
// over the shared blocks; the server's switches for the home tab's guide and the day's recommendations (asr).
package backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class SettingsArea implements BackendStandIn.Area {
    /** The switch each switch_type turns (1 is on); the rest of a user's settings start as shown. */
    private static final Map<Integer, String> SWITCHES = Map.of(2, "show_party_status_in_virtual_scene", 9, "receive_room_invitation");
    private static final String[] FLAGS = {"show_party_status_in_real_scene", "show_party_status_in_virtual_scene",
        "show_interests_in_virtual_scene", "show_liked_total_num", "show_new_liked_num", "receive_room_invitation",
        "receive_couple_online_notification"};
    private final BackendStandIn stand;
    /** Each user's privacy settings, by user id. */
    private final Map<String, Map<String, Boolean>> privacy = new ConcurrentHashMap<>();

    SettingsArea(BackendStandIn stand) {
        this.stand = stand;
        // The pages the settings rows open: the feedback form and how to delete an account.
        stand.settings.addProperty("feedback_url", "https://h5.partyapp.example/feedback/");
        stand.settings.addProperty("delete_account_url", "https://h5.partyapp.example/how-to-delete-account/");
        // The server's switches (asr): the home tab's new guide over a new user's first card, and the day's
        // recommendations asked for at the main screen's start once she has seen it.
        if (!stand.settings.has("asr")) stand.settings.add("asr", new JsonObject());
        stand.settings.getAsJsonObject("asr").addProperty("home_guider_is_new", true);
        stand.settings.getAsJsonObject("asr").addProperty("open_recommendation", true);
    }

    private Map<String, Boolean> privacyOf(String userId) {
        return privacy.computeIfAbsent(userId, id -> {
            Map<String, Boolean> flags = new LinkedHashMap<>();
            for (String flag : FLAGS) flags.put(flag, true);
            return flags;
        });
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        String api = BackendStandIn.API;
        if (!path.equals(api + "privacy/setting") && !path.equals(api + "privacy/on_or_off_switch")
                && !path.equals(api + "virtual_user_relations/blocks") && !path.startsWith(api + "virtual_user_relations/unblock/")
                && !path.startsWith(api + "virtual_user_relations/block/")) return null;
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        String myId = BackendStandIn.text(me, "user_id");
        if (path.equals(api + "privacy/setting")) return BackendStandIn.ok(privacyOf(myId));
        if (path.equals(api + "privacy/on_or_off_switch")) {
            String flag = SWITCHES.get(body.has("switch_type") ? body.get("switch_type").getAsInt() : -1);
            if (flag == null) throw new BackendStandIn.ApiError(1020, "Unknown switch");
            privacyOf(myId).put(flag, BackendStandIn.text(body, "on_or_off").equals("1"));
            return BackendStandIn.ok(privacyOf(myId));
        }
        Set<String> mine = stand.blocks.computeIfAbsent(myId, k -> new LinkedHashSet<>());
        if (path.equals(api + "virtual_user_relations/blocks")) {
            List<JsonObject> list = new ArrayList<>();
            for (String id : mine) list.add(stand.users.get(id));
            return BackendStandIn.ok(list);
        }
        if (path.startsWith(api + "virtual_user_relations/block/")) {
            // A block from a party profile: the path names the user by virtual uid.
            String virtualUid = path.substring(path.lastIndexOf('/') + 1);
            for (JsonObject user : stand.users.values()) {
                if (!virtualUid.equals(BackendStandIn.text(user, "virtual_uid"))) continue;
                mine.add(BackendStandIn.text(user, "user_id"));
                // The stand-in keeps no group chat between two users, so the block names none.
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("group_id", null);
                return BackendStandIn.ok(info);
            }
            throw new BackendStandIn.ApiError(1004, "No such user");
        }
        if (path.startsWith(api + "virtual_user_relations/unblock/")) {
            String virtualUid = path.substring(path.lastIndexOf('/') + 1);
            for (String id : mine) {
                if (virtualUid.equals(BackendStandIn.text(stand.users.get(id), "virtual_uid"))) {
                    mine.remove(id);
                    return BackendStandIn.ok(Map.of("other_user_id", id));
                }
            }
            throw new BackendStandIn.ApiError(1006, "Not blocked");
        }
        return null;
    }
}
