// The rewarded ads' endpoint on the backend stand-in: each placement's daily allowance (ad/ad_conf: the server's
// settings "ad_times_limit" and "ad_coins", less the ads watched today; no ad is ever filled here, so none is), and the
// room's daily benefits (party/check_in_rewards: the days the setting "daily_benefits" lists, a gift day watched through
// an ad; this stand-in takes no check-in, so none is claimed).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Map;

final class AdArea implements BackendStandIn.Area {
    private final BackendStandIn server;

    AdArea(BackendStandIn server) {
        this.server = server;
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        boolean benefits = path.equals(BackendStandIn.API + "party/check_in_rewards");
        if (!benefits && !path.equals(BackendStandIn.API + "ad/ad_conf")) return null;
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        if (benefits) {
            JsonArray days = server.settings.has("daily_benefits") ? server.settings.getAsJsonArray("daily_benefits").deepCopy() : new JsonArray();
            days.forEach(day -> day.getAsJsonObject().addProperty("claimed", false));
            return BackendStandIn.ok(days);
        }
        JsonObject account = server.account(BackendStandIn.text(me, "user_id"));
        String key = "ads_watched_" + query.getOrDefault("source", "") + "_" + LocalDate.now(ZoneOffset.UTC);
        int watched = account.has(key) ? account.get(key).getAsInt() : 0;
        int limit = server.settings.has("ad_times_limit") ? server.settings.get("ad_times_limit").getAsInt() : 10;
        JsonObject conf = new JsonObject();
        conf.addProperty("times_left", Math.max(0, limit - watched));
        conf.addProperty("coins", server.settings.has("ad_coins") ? server.settings.get("ad_coins").getAsInt() : 10);
        conf.addProperty("times_limit", limit);
        return BackendStandIn.ok(conf);
    }
}
