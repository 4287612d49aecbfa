// The daily tasks' redemption store on the backend stand-in: what green diamonds buy (the server's setting
// "redemption_store"), the redeem itself (priced by the server, refused when too few green diamonds) and the
// user's redemption record. A redeemed dress-up item goes to the backpack the shop fills.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * Serves three daily-task calls from in-memory state. The store list is written into the server's
 * settings with two default items the first time it is read. The record call returns a page of the
 * user's redemption records. A redeem charges green_diamond_price times num from
 * green_diamond_amount, then either adds a frame, background or effect to the account's backpack,
 * expiring valid_day times num days from now, or raises a gifts_<resource_id> count. Each redeem
 * puts its record at the front of redemptions, so pages come newest first.
 */
final class RedemptionArea implements BackendStandIn.Area {
    private static final String TASK = BackendStandIn.API + "app_daily_task/";
    private final BackendStandIn server;

    RedemptionArea(BackendStandIn server) {
        this.server = server;
    }

    private JsonArray store() {
        if (!server.settings.has("redemption_store")) {
            JsonArray list = new JsonArray();
            String[][] items = {{"rose", "Rose", "gift", "20", "10", "0"}, {"f1", "Star frame", "frame", "50", "70", "7"}};
            for (String[] item : items) {
                JsonObject r = new JsonObject();
                r.addProperty("resource_id", item[0]);
                r.addProperty("name", item[1]);
                r.addProperty("resource_type", item[2]);
                r.addProperty("green_diamond_price", Integer.parseInt(item[3]));
                r.addProperty("price", Integer.parseInt(item[4]));
                r.addProperty("valid_day", Integer.parseInt(item[5]));
                r.addProperty("num", 1);
                r.addProperty("thumbnail", "");
                r.addProperty("fileid", "");
                list.add(r);
            }
            server.settings.add("redemption_store", list);
        }
        return server.settings.getAsJsonArray("redemption_store");
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (!path.startsWith(TASK)) return null;
        String call = path.substring(TASK.length());
        if (!call.equals("get_redemption_store_info") && !call.equals("redeem_resource") && !call.equals("get_redemption_record")) return null;
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        JsonObject account = server.account(BackendStandIn.text(me, "user_id"));
        if (!account.has("redemptions")) account.add("redemptions", new JsonArray());
        JsonArray redemptions = account.getAsJsonArray("redemptions");
        if (call.equals("get_redemption_store_info")) {
            JsonObject info = new JsonObject();
            info.add("resource_info_list", store());
            return BackendStandIn.ok(info);
        }
        if (call.equals("get_redemption_record")) {
            int size = Integer.parseInt(query.getOrDefault("page_size", "20"));
            int from = (Integer.parseInt(query.getOrDefault("page_num", "1")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = Math.max(0, from); i < Math.min(redemptions.size(), from + size); i++) page.add(redemptions.get(i));
            JsonObject info = new JsonObject();
            info.add("record_info_list", page);
            return BackendStandIn.ok(info);
        }
        // redeem_resource: num of the item, paid in green diamonds at the store's own price.
        JsonObject item = null;
        for (JsonElement e : store()) {
            if (BackendStandIn.text(e.getAsJsonObject(), "resource_id").equals(BackendStandIn.text(body, "resource_id"))) item = e.getAsJsonObject();
        }
        if (item == null) throw new BackendStandIn.ApiError(4201, "No such item");
        int num = BackendStandIn.has(body, "num") ? body.get("num").getAsInt() : 1;
        if (num < 1) throw new BackendStandIn.ApiError(4202, "No such item");
        long cost = (long) item.get("green_diamond_price").getAsInt() * num;
        long have = account.get("green_diamond_amount").getAsLong();
        if (have < cost) throw new BackendStandIn.ApiError(4203, "Not enough green diamonds");
        account.addProperty("green_diamond_amount", have - cost);
        String type = BackendStandIn.text(item, "resource_type");
        if (type.equals("frame") || type.equals("background") || type.equals("effect")) {
            if (!account.has("backpack")) account.add("backpack", new JsonArray());
            JsonObject owned = new JsonObject();
            owned.addProperty("r_id", BackendStandIn.text(item, "resource_id"));
            owned.addProperty("name", BackendStandIn.text(item, "name"));
            owned.addProperty("resource_type", type);
            owned.addProperty("thumbnail", "");
            owned.add("valid_days_list", new JsonArray());
            owned.add("discount_rate_list", new JsonArray());
            owned.addProperty("is_wearing", false);
            owned.addProperty("expire_ts", System.currentTimeMillis() / 1000 + (long) item.get("valid_day").getAsInt() * num * 86400);
            account.getAsJsonArray("backpack").add(owned);
        } else {
            String key = "gifts_" + BackendStandIn.text(item, "resource_id");
            account.addProperty(key, (account.has(key) ? account.get(key).getAsInt() : 0) + num);
        }
        JsonObject record = new JsonObject();
        record.addProperty("create_time", LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        record.addProperty("resource_name", BackendStandIn.text(item, "name"));
        record.addProperty("resource_type", type);
        JsonArray newest = new JsonArray();
        newest.add(record);
        newest.addAll(redemptions);
        account.add("redemptions", newest);
        JsonObject result = new JsonObject();
        result.addProperty("green_diamond_amount", have - cost);
        return BackendStandIn.ok(result);
    }
}
