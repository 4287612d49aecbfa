// The backend stand-in's sign-up endpoints: the party country (v_country_info, update_v_country; the party profile
// editor's list of them, virtual_user/v_countries), the users
// recommended at the end of sign-up and their batch follow (into the likes); and the default avatars in the settings (avatar_guide).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LoginArea implements BackendStandIn.Area {
    private static final String INP = "/api/sns/v1/inp/";
    /** The countries a user may give as its party country: name to flag emoji, the country's code and its phone zone. */
    private static final String[][] COUNTRIES = {
        {"Indonesia", "\uD83C\uDDEE\uD83C\uDDE9", "ID", "62"}, {"Malaysia", "\uD83C\uDDF2\uD83C\uDDFE", "MY", "60"},
        {"Philippines", "\uD83C\uDDF5\uD83C\uDDED", "PH", "63"}, {"Thailand", "\uD83C\uDDF9\uD83C\uDDED", "TH", "66"},
        {"United States", "\uD83C\uDDFA\uD83C\uDDF8", "US", "1"}, {"Vietnam", "\uD83C\uDDFB\uD83C\uDDF3", "VN", "84"},
    };
    private final BackendStandIn stand;

    LoginArea(BackendStandIn stand) {
        this.stand = stand;
        // The sign-up photo step's default avatars, by gender.
        JsonObject guide = new JsonObject();
        for (String gender : new String[] {"male", "female"}) {
            guide.addProperty("avatar_guide_" + gender, "avatar/" + gender + "-1");
            guide.addProperty("avatar_guide_paint_" + gender, "avatar/" + gender + "-paint");
        }
        stand.settings.add("avatar_guide", guide);
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (path.equals(INP + "virtual_user/v_country_info")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            // The most chosen countries first as the popular ones; the user's own as the default.
            Map<String, Integer> chosen = new LinkedHashMap<>();
            for (JsonObject user : stand.users.values()) {
                if (BackendStandIn.has(user, "v_country")) chosen.merge(BackendStandIn.text(user, "v_country"), 1, Integer::sum);
            }
            List<Map<String, String>> all = new ArrayList<>();
            for (String[] c : COUNTRIES) all.add(country(c));
            List<Map<String, String>> pin = new ArrayList<>(all);
            pin.removeIf(c -> !chosen.containsKey(c.get("v_country")));
            pin.sort((a, b) -> chosen.get(b.get("v_country")) - chosen.get(a.get("v_country")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("default", find(BackendStandIn.text(me, "v_country")));
            data.put("pin", pin.subList(0, Math.min(3, pin.size())));
            data.put("all", all);
            return BackendStandIn.ok(data);
        }
        if (path.equals(BackendStandIn.API + "virtual_user/v_countries")) {
            List<Map<String, String>> all = new ArrayList<>();
            for (String[] c : COUNTRIES) all.add(country(c));
            return BackendStandIn.ok(all);
        }
        if (path.equals(BackendStandIn.API + "virtual_user/update_v_country")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            Map<String, String> c = find(BackendStandIn.text(body, "v_country"));
            if (c == null) throw new BackendStandIn.ApiError(1010, "Please choose your country");
            me.addProperty("v_country", c.get("v_country"));
            me.addProperty("v_country_emoji", c.get("v_country_emoji"));
            if (!BackendStandIn.has(me, "country")) me.addProperty("country", code(c.get("v_country")));
            // The app's success callback takes a non-null answer: the country now set.
            return BackendStandIn.ok(c);
        }
        if (path.equals(INP + "virtual_user_relations/rec_user_for_register")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            String myId = BackendStandIn.text(me, "user_id");
            Set<String> followed = stand.likes.getOrDefault(myId, Set.of());
            Set<String> blocked = stand.blocks.getOrDefault(myId, Set.of());
            // The newest finished profiles first (ids are given in sign-up order), nine at most.
            List<JsonObject> newest = new ArrayList<>(stand.users.values());
            newest.sort((a, b) -> Long.compare(Long.parseLong(BackendStandIn.text(b, "user_id")), Long.parseLong(BackendStandIn.text(a, "user_id"))));
            List<Map<String, String>> users = new ArrayList<>();
            for (JsonObject user : newest) {
                String id = BackendStandIn.text(user, "user_id");
                if (user == me || !user.has("finished_info") || !user.get("finished_info").getAsBoolean()
                        || followed.contains(id) || blocked.contains(id) || users.size() >= 9) continue;
                Map<String, String> rec = new LinkedHashMap<>();
                rec.put("user_id", id);
                rec.put("nickname", BackendStandIn.text(user, "nickname"));
                JsonElement photos = user.get("photos");
                rec.put("avatar", photos != null && photos.isJsonArray() && photos.getAsJsonArray().size() > 0
                        ? photos.getAsJsonArray().get(0).getAsString() : BackendStandIn.text(user, "avatar"));
                users.add(rec);
            }
            return BackendStandIn.ok(Map.of("users", users));
        }
        if (path.equals(BackendStandIn.API + "virtual_user_relations/batch_follow")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonArray uids = body.has("uids") && body.get("uids").isJsonArray() ? body.getAsJsonArray("uids") : new JsonArray();
            if (uids.isEmpty()) throw new BackendStandIn.ApiError(1011, "No users to follow");
            // A follow is a like (the contact lists read the likes).
            Set<String> mine = stand.likes.computeIfAbsent(BackendStandIn.text(me, "user_id"), k -> new LinkedHashSet<>());
            for (JsonElement uid : uids) {
                if (!stand.users.containsKey(uid.getAsString())) throw new BackendStandIn.ApiError(1004, "No such user");
            }
            for (JsonElement uid : uids) mine.add(uid.getAsString());
            return BackendStandIn.ok(Map.of("uids", mine));
        }
        // ---- Requests the walked screens made that were not served before ----
        if (path.equals(INP + "af/after_register") || path.equals(BackendStandIn.API + "user/update_loc_by_af")) {
            // The install's attribution the app reports after sign-up, and again with the goal step's location update: kept on the user.
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            me.add(path.endsWith("after_register") ? "af_register_data" : "af_loc_data", body.deepCopy());
            return BackendStandIn.ok(null);
        }
        return null;
    }

    private static Map<String, String> country(String[] c) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("v_country", c[0]);
        map.put("v_country_emoji", c[1]);
        return map;
    }

    /** The code (MY) of a country by its name or phone zone, or "" for one not listed. */
    static String code(String nameOrZone) {
        for (String[] c : COUNTRIES) if (c[0].equals(nameOrZone) || c[3].equals(nameOrZone)) return c[2];
        return "";
    }

    private static Map<String, String> find(String name) {
        for (String[] c : COUNTRIES) if (c[0].equals(name)) return country(c);
        return null;
    }
}
