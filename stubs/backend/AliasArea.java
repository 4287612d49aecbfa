// The backend stand-in's aliases: the names a user gives other users (and her remarks of a group's members), set by
// user/update_secondary_name and listed, a page at a time, by user/get_secondary_names (the main screen's start).
package backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AliasArea implements BackendStandIn.Area {
    private static final int PAGE = 50;
    /** Each user's aliases, by user id; within a user by group id and target user id. */
    private final Map<String, Map<String, Map<String, Object>>> aliases = new ConcurrentHashMap<>();

    AliasArea(BackendStandIn stand) {
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        String api = BackendStandIn.API;
        if (!path.equals(api + "user/update_secondary_name") && !path.equals(api + "user/get_secondary_names")) return null;
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        Map<String, Map<String, Object>> mine = aliases.computeIfAbsent(BackendStandIn.text(me, "user_id"), k -> new LinkedHashMap<>());
        if (path.equals(api + "user/update_secondary_name")) {
            // is_virtual "1": a remark of a member within the group group_id; otherwise the user's own alias.
            String target = query.getOrDefault("target_user_id", "");
            if (target.isEmpty()) throw new BackendStandIn.ApiError(1030, "No user to name");
            boolean group = "1".equals(query.get("is_virtual"));
            String groupId = group ? query.getOrDefault("group_id", "") : "";
            String name = query.getOrDefault("name", "").trim();
            synchronized (mine) {
                // A blank name takes the alias away; the list then tells the app so (no name).
                Map<String, Object> alias = new LinkedHashMap<>();
                alias.put("group_id", group ? groupId : null);
                alias.put("is_group", group);
                alias.put("to_user_id", target);
                alias.put("to_user_name", name);
                mine.put(groupId + "/" + target, alias);
                // The alias kept (the app reads an empty answer as a failure and keeps the sheet open).
                return BackendStandIn.ok(alias);
            }
        }
        // The cursor is the index of the page's first alias; "next" is the following page's, empty after the last.
        List<Map<String, Object>> all;
        synchronized (mine) {
            all = new ArrayList<>(mine.values());
        }
        int from;
        try {
            from = Math.max(0, Integer.parseInt(query.getOrDefault("cursor", "")));
        } catch (NumberFormatException e) {
            from = 0;
        }
        int to = Math.min(all.size(), from + PAGE);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("names", from < to ? all.subList(from, to) : List.of());
        page.put("next", to < all.size() ? String.valueOf(to) : "");
        return BackendStandIn.ok(page);
    }
}
