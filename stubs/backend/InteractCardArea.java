// The interact cards (find my one) on the backend stand-in: a user posts a card (set_is_show), the cards shown are
// recommended to the others (recommend_list), who say hi once each (say_hi); get_card and get_now_state read them.
package backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class InteractCardArea implements BackendStandIn.Area {
    private static final String CALLS = BackendStandIn.API + "interact_card/";

    private final BackendStandIn s;
    /** The posted cards: user id to whether the card is shown, in posting order. */
    final Map<String, Boolean> cards = new ConcurrentHashMap<>();
    final List<String> posted = new ArrayList<>();
    /** The users each user said hi to from a card. */
    final Map<String, Set<String>> hellos = new ConcurrentHashMap<>();

    InteractCardArea(BackendStandIn s) {
        this.s = s;
    }

    /** The user's party side (its virtual uid stands as its id there). */
    private static JsonObject virtual(JsonObject user) {
        JsonObject v = HomeArea.seen(user);
        v.addProperty("user_id", BackendStandIn.text(user, "virtual_uid"));
        return v;
    }

    /** The party the user is in now (the rooms hold users by virtual uid), or "". */
    private String partyOf(JsonObject user) {
        for (Map.Entry<String, Set<String>> room : s.roomUsers.entrySet()) {
            if (room.getValue().contains(BackendStandIn.text(user, "virtual_uid"))) return room.getKey();
        }
        return "";
    }

    private static boolean hasPhoto(JsonObject user) {
        return user.has("photos") && user.get("photos").isJsonArray() && user.getAsJsonArray("photos").size() > 0;
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (!path.startsWith(CALLS)) return null;
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        String my = BackendStandIn.text(me, "user_id");
        switch (path.substring(CALLS.length())) {
            case "get_card": {
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("real_info", HomeArea.seen(me));
                card.put("virtual_info", virtual(me));
                card.put("has_card", cards.containsKey(my));
                card.put("is_show", cards.getOrDefault(my, false));
                // A card shows the user's real photo: without one it can't be posted.
                card.put("is_forbidden", !hasPhoto(me));
                card.put("is_in_vclub", false);
                return BackendStandIn.ok(card);
            }
            case "set_is_show": {
                boolean show = "true".equals(query.get("is_show"));
                if (show && !hasPhoto(me)) throw new BackendStandIn.ApiError(4201, "A card needs a photo");
                if (!cards.containsKey(my)) {
                    synchronized (posted) {
                        posted.add(my);
                    }
                }
                cards.put(my, show);
                // The app reads the answer's data (its card now shown or hidden).
                Map<String, Object> state = new LinkedHashMap<>();
                state.put("is_show", show);
                return BackendStandIn.ok(state);
            }
            case "recommend_list": {
                List<Map<String, Object>> list = new ArrayList<>();
                synchronized (posted) {
                    for (String id : posted) {
                        JsonObject user = s.users.get(id);
                        if (id.equals(my) || !cards.get(id) || s.blocks.getOrDefault(my, Set.of()).contains(id)) continue;
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("real_info", HomeArea.seen(user));
                        item.put("virtual_info", virtual(user));
                        item.put("now_party_id", partyOf(user));
                        item.put("has_clicked_say_hi", hellos.getOrDefault(my, Set.of()).contains(id));
                        item.put("is_in_vclub", false);
                        list.add(item);
                    }
                }
                int size = Integer.parseInt(query.getOrDefault("page_size", "20"));
                int from = Math.min(list.size(), (Integer.parseInt(query.getOrDefault("page_num", "1")) - 1) * size);
                return BackendStandIn.ok(new ArrayList<>(list.subList(from, Math.min(list.size(), from + size))));
            }
            case "say_hi": {
                String target = query.getOrDefault("target_real_user_id", "");
                if (!cards.getOrDefault(target, false)) throw new BackendStandIn.ApiError(4202, "This card is not shown");
                if (!hellos.computeIfAbsent(my, k -> new LinkedHashSet<>()).add(target)) {
                    throw new BackendStandIn.ApiError(4203, "You said hi already");
                }
                // The app's request hands the answer's data on as non-null: the user greeted.
                return BackendStandIn.ok(Map.of("target_real_user_id", target));
            }
            case "get_now_state": {
                JsonObject user = s.users.get(query.getOrDefault("target_real_user_id", ""));
                if (user == null) throw new BackendStandIn.ApiError(1004, "No such user");
                String other = BackendStandIn.text(user, "user_id");
                boolean friends = s.likes.getOrDefault(my, Set.of()).contains(other) && s.likes.getOrDefault(other, Set.of()).contains(my);
                Map<String, Object> state = new LinkedHashMap<>();
                String party = partyOf(user);
                state.put("now_party_id", party);
                state.put("online", !party.isEmpty());
                state.put("virtual_avatar", BackendStandIn.text(user, "avatar"));
                state.put("is_friend", String.valueOf(friends));
                return BackendStandIn.ok(state);
            }
            default:
                return null;
        }
    }
}
