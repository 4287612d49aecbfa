// The backend stand-in's feedback: user/feedback keeps what a user writes (msg) with where she wrote it (source, as the
// room theme picker's feedback sheet sends "room_theme"); a blank one is refused. The operator's feedback(userId) reads them.
package backend;

import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class FeedbackArea implements BackendStandIn.Area {
    /** Each user's feedback, oldest first. */
    final Map<String, List<JsonObject>> feedback = new ConcurrentHashMap<>();

    FeedbackArea(BackendStandIn s) {
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (!path.equals(BackendStandIn.API + "user/feedback")) return null;
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        String msg = BackendStandIn.text(body, "msg").trim();
        if (msg.isEmpty()) throw new BackendStandIn.ApiError(1060, "Please write your feedback");
        JsonObject kept = new JsonObject();
        kept.addProperty("msg", msg);
        kept.addProperty("source", BackendStandIn.text(body, "source"));
        kept.addProperty("ts", System.currentTimeMillis() / 1000);
        feedback.computeIfAbsent(BackendStandIn.text(me, "user_id"), k -> new CopyOnWriteArrayList<>()).add(kept);
        return BackendStandIn.ok(new JsonObject());
    }
}
