// The backend stand-in's offline web pages: the packages the operator publishes (resources/prefetch), each a page
// folder's name, its archive's md5 and file id, which the app keeps and downloads for its web pages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;

final class WebOfflineArea implements BackendStandIn.Area {
    /** The published packages, as the operator lists them (r_id, name, md5, fileid, size, the times). */
    final JsonArray packages = new JsonArray();

    WebOfflineArea(BackendStandIn stand) {
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (!path.equals(BackendStandIn.API + "resources/prefetch")) return null;
        synchronized (packages) {
            return BackendStandIn.ok(packages.deepCopy());
        }
    }
}
