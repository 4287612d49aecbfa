// The backend stand-in's profile pages: a user's party profile (virtual_user/get_info/{id}, by user id or virtual uid),
// with the social counts the server derives from its likes.
package backend;

import com.google.gson.JsonObject;
import java.util.Map;
import java.util.Set;

final class ProfileArea implements BackendStandIn.Area {
    private final BackendStandIn server;

    ProfileArea(BackendStandIn server) {
        this.server = server;
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        String prefix = BackendStandIn.API + "virtual_user/get_info/";
        if (!path.startsWith(prefix)) return null;
        JsonObject user = find(path.substring(prefix.length()));
        if (user == null) throw new BackendStandIn.ApiError(1004, "No such user");
        JsonObject page = user.deepCopy();
        page.remove("session");
        String id = user.get("user_id").getAsString();
        Set<String> mine = server.likes.getOrDefault(id, Set.of());
        int friends = 0;
        int followers = 0;
        for (Map.Entry<String, Set<String>> e : server.likes.entrySet()) {
            if (!e.getValue().contains(id)) continue;
            followers++;
            if (mine.contains(e.getKey())) friends++;
        }
        JsonObject social = new JsonObject();
        social.addProperty("friends", friends);
        social.addProperty("following", mine.size());
        social.addProperty("followers", followers);
        page.add("social_info", social);
        return BackendStandIn.ok(page);
    }

    /** A user by its user id or its party (virtual) uid. */
    JsonObject find(String id) {
        JsonObject user = server.users.get(id);
        if (user != null) return user;
        for (JsonObject u : server.users.values()) {
            if (id.equals(BackendStandIn.text(u, "virtual_uid"))) return u;
        }
        return null;
    }
}
