// The backend stand-in's log uploads: a day's Logan log file (sent where the setting ofo.logUpload points, the day
// and the user in its headers), the archive of the SDKs' logs (log/upload, multipart) and the reports the app files
// beside them (user/lark_to_feishu: a feedback's trace id and log link). Each is kept by user id.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class LogArea implements BackendStandIn.Area {
    static final String LOGAN = "/logan/upload";
    private final BackendStandIn server;

    LogArea(BackendStandIn server) {
        this.server = server;
    }

    /** A day's log file: kept with the day and the sender's headers under the user it names (unionId). */
    Object keepDay(Headers headers, byte[] file) {
        String user = headers.getFirst("unionId");
        if (user == null || user.isEmpty() || headers.getFirst("fileDate") == null) {
            throw new BackendStandIn.ApiError(1002, "No user or day");
        }
        JsonObject log = new JsonObject();
        for (Map.Entry<String, java.util.List<String>> e : headers.entrySet()) {
            log.addProperty(e.getKey().toLowerCase(java.util.Locale.ROOT), e.getValue().get(0));
        }
        log.addProperty("text", new String(file, StandardCharsets.UTF_8));
        server.logs(user).add(log);
        return BackendStandIn.ok(null);
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        boolean report = path.equals(BackendStandIn.API + "user/lark_to_feishu");
        if (!report && !path.equals(BackendStandIn.API + "log/upload")) return null;
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        JsonObject log = report ? body.deepCopy() : new JsonObject();
        if (!report) log.addProperty("archive", BackendStandIn.text(body, "raw"));
        server.logs(me.get("user_id").getAsString()).add(log);
        return BackendStandIn.ok(null);
    }
}
