// The backend stand-in's A/B test groups: home/polling_vids answers the experiment groups (vids) the operator has put
// users in, the setting "ab_test_vids" (none until set); the app asks once it is in the foreground and keeps them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;

final class AbTestArea implements BackendStandIn.Area {
    private final BackendStandIn s;

    AbTestArea(BackendStandIn s) {
        this.s = s;
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (!path.equals(BackendStandIn.API + "home/polling_vids")) return null;
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        JsonObject groups = new JsonObject();
        groups.add("vids", s.settings.has("ab_test_vids") ? s.settings.get("ab_test_vids").deepCopy() : new JsonArray());
        return BackendStandIn.ok(groups);
    }
}
