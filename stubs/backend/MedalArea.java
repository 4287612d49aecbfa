// The backend stand-in's medals (inp/medal/*): each user's medals, earned or still in progress, as the operator sets
// them (BackendStandIn.grantMedal); the list pages them (sort_type 0 newest first, 1 oldest first), and wear puts one on
// or takes it off. The worn ones stand in the user's "medal_list", which the profile answers carry.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class MedalArea implements BackendStandIn.Area {
    private static final String MEDAL = "/api/sns/v1/inp/medal/";
    private final BackendStandIn server;
    /** Each user's earned medals, oldest first. */
    private final Map<String, List<JsonObject>> medals = new ConcurrentHashMap<>();

    MedalArea(BackendStandIn server) {
        this.server = server;
    }

    void grant(String userId, String medalId, String name, boolean earned) {
        JsonObject medal = new JsonObject();
        medal.addProperty("r_id", medalId);
        medal.addProperty("name", name);
        medal.addProperty("fileid", "medal-" + medalId);
        medal.addProperty("thumbnail", "medal-" + medalId);
        medal.addProperty("user_process", earned ? 1 : 0);
        medal.addProperty("required_process", 1);
        medal.addProperty("receive_ts", earned ? System.currentTimeMillis() / 1000 : 0);
        medal.addProperty("is_wear", false);
        medal.addProperty("medal_type", "");
        medal.addProperty("obtain_no", medals.getOrDefault(userId, List.of()).size() + 1);
        medals.computeIfAbsent(userId, id -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(medal);
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (!path.startsWith(MEDAL)) return null;
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        List<JsonObject> mine = medals.getOrDefault(me.get("user_id").getAsString(), List.of());
        if (path.equals(MEDAL + "list")) {
            List<JsonObject> sorted = new ArrayList<>(mine);
            if (!"1".equals(query.get("sort_type"))) java.util.Collections.reverse(sorted);
            int size = Integer.parseInt(query.getOrDefault("page_size", "30"));
            int from = Math.min(sorted.size(), (Integer.parseInt(query.getOrDefault("page_num", "1")) - 1) * size);
            int to = Math.min(sorted.size(), from + size);
            return BackendStandIn.ok(page(sorted.subList(from, to), to < sorted.size()));
        }
        if (path.equals(MEDAL + "wear")) {
            JsonObject medal = null;
            for (JsonObject m : mine) {
                if (m.get("r_id").getAsString().equals(BackendStandIn.text(body, "r_id"))) medal = m;
            }
            if (medal == null || medal.get("receive_ts").getAsLong() <= 0) throw new BackendStandIn.ApiError(1006, "Medal not earned");
            medal.addProperty("is_wear", body.has("is_wear") && body.get("is_wear").getAsBoolean());
            List<JsonObject> worn = new ArrayList<>();
            for (JsonObject m : mine) {
                if (m.get("is_wear").getAsBoolean()) worn.add(m);
            }
            JsonArray list = new JsonArray();
            worn.forEach(list::add);
            me.add("medal_list", list);
            return BackendStandIn.ok(page(worn, false));
        }
        return null;
    }

    private static JsonObject page(List<JsonObject> items, boolean hasNext) {
        JsonObject page = new JsonObject();
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        page.add("list", list);
        page.addProperty("has_next", hasNext);
        return page;
    }
}
