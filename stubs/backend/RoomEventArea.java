// The backend stand-in's room events: a room's custom activities (inp/custom_activity: templates, the host's create
// priced by the setting custom_activity_coins_cost, the room's list, detail, subscribe).
package backend;

import static backend.BackendStandIn.ok;
import static backend.BackendStandIn.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class RoomEventArea implements BackendStandIn.Area {
    private static final String CUSTOM = "/api/sns/v1/inp/custom_activity/";
    private final BackendStandIn server;
    /** The custom activities created, oldest first (ActivityBean's fields, with the subscribers' user ids). */
    private final List<JsonObject> activities = new CopyOnWriteArrayList<>();

    RoomEventArea(BackendStandIn server) {
        this.server = server;
    }

    /** The templates a quick post starts from: the operator's setting "activity_templates", else two. */
    private JsonArray templates() {
        if (!server.settings.has("activity_templates")) {
            JsonArray list = new JsonArray();
            String[][] shown = {{"Singing night", "Take the mic and sing"}, {"Game hour", "Play the room's games together"}};
            for (int i = 0; i < shown.length; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("r_id", "tpl" + (i + 1));
                t.addProperty("cover", "activity_cover_" + (i + 1));
                t.addProperty("name", shown[i][0]);
                t.addProperty("desc", shown[i][1]);
                list.add(t);
            }
            server.settings.add("activity_templates", list);
        }
        return server.settings.getAsJsonArray("activity_templates");
    }

    private JsonObject hostedRoom(JsonObject me, String partyId) {
        JsonObject room = server.rooms.get(partyId);
        if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
        if (!text(room.getAsJsonObject("host"), "user_id").equals(text(me, "user_id"))) {
            throw new BackendStandIn.ApiError(1106, "Only the host may do that");
        }
        return room;
    }

    /** The activity as the asker sees it: whether she subscribed, without the subscribers' ids. */
    private static JsonObject shown(JsonObject activity, JsonObject me) {
        JsonObject copy = activity.deepCopy();
        JsonArray subscribers = (JsonArray) copy.remove("subscribers");
        copy.addProperty("subscribed", subscribers.contains(me.get("user_id")));
        copy.addProperty("subscrib_cnt", subscribers.size());
        return copy;
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (path.equals(BackendStandIn.API + "upcoming_activity/activity_list")) {
            // The room's activities not ended yet, as its notice shows them.
            JsonArray list = new JsonArray();
            for (JsonObject a : activities) {
                if (!text(a, "party_id").equals(query.getOrDefault("party_id", "")) || a.get("end_ts").getAsLong() * 1000 < System.currentTimeMillis()) continue;
                JsonObject n = new JsonObject();
                n.addProperty("activity_id", text(a, "activity_id"));
                n.addProperty("background", text(a, "cover"));
                n.addProperty("description", text(a, "desc"));
                n.addProperty("create_ts", a.get("create_ts").getAsLong());
                n.addProperty("start_time", new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.US).format(new java.util.Date(a.get("start_ts").getAsLong() * 1000)));
                JsonObject room = server.rooms.get(text(a, "party_id"));
                n.addProperty("user_id", room == null ? "" : text(room.getAsJsonObject("host"), "user_id"));
                n.addProperty("start_ts", a.get("start_ts").getAsLong());
                n.addProperty("end_ts", a.get("end_ts").getAsLong());
                n.addProperty("duration", (int) ((a.get("end_ts").getAsLong() - a.get("start_ts").getAsLong()) / 3600 - 1));
                n.addProperty("subscribe_num", a.getAsJsonArray("subscribers").size());
                n.addProperty("process", a.get("start_ts").getAsLong() * 1000 <= System.currentTimeMillis());
                n.addProperty("party_id", text(a, "party_id"));
                list.add(n);
            }
            return ok(list);
        }
        if (!path.startsWith(CUSTOM)) return null;
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        String call = path.substring(CUSTOM.length());
        switch (call) {
            case "get_templates":
                return ok(templates());
            case "precheck_create":
                // Only a room's host creates its activities.
                for (JsonObject room : server.rooms.values()) {
                    if (text(room.getAsJsonObject("host"), "user_id").equals(text(me, "user_id"))) return ok(null);
                }
                throw new BackendStandIn.ApiError(1106, "Only a room's host may create an activity");
            case "create":
                return create(body, me);
            case "not_end_list": {
                // Every room's activities not ended yet, a page (page_num from 1) at a time.
                int size = Integer.parseInt(query.getOrDefault("page_size", "20"));
                int from = (Integer.parseInt(query.getOrDefault("page_num", "1")) - 1) * size;
                List<JsonObject> open = new java.util.ArrayList<>();
                for (JsonObject a : activities) if (a.get("end_ts").getAsLong() * 1000 >= System.currentTimeMillis()) open.add(a);
                JsonArray list = new JsonArray();
                for (int i = Math.max(from, 0); i < Math.min(from + size, open.size()); i++) list.add(shown(open.get(i), me));
                JsonObject page = new JsonObject();
                page.addProperty("has_next", from + size < open.size());
                page.add("list", list);
                return ok(page);
            }
            case "list": {
                String partyId = query.getOrDefault("party_id", "");
                JsonArray list = new JsonArray();
                for (JsonObject a : activities) if (text(a, "party_id").equals(partyId)) list.add(shown(a, me));
                return ok(list);
            }
            case "detail":
                return ok(shown(find(query.getOrDefault("activity_id", "")), me));
            case "subscribe": {
                JsonObject a = find(text(body, "activity_id"));
                JsonArray subscribers = a.getAsJsonArray("subscribers");
                boolean on = body.get("subscribe").getAsBoolean();
                subscribers.remove(me.get("user_id"));
                if (on) subscribers.add(me.get("user_id"));
                JsonObject result = new JsonObject();
                result.addProperty("subscribed", on);
                result.addProperty("reason", "");
                return ok(result);
            }
            default:
                return null;
        }
    }

    private JsonObject find(String id) {
        for (JsonObject a : activities) if (text(a, "activity_id").equals(id)) return a;
        throw new BackendStandIn.ApiError(4301, "No such activity");
    }

    /** A host's activity in her room, from a template or her own name and description; its price is taken from her coins. */
    private Object create(JsonObject body, JsonObject me) {
        JsonObject room = hostedRoom(me, text(body, "party_id"));
        String name;
        String desc;
        String cover;
        if (body.has("template_id")) {
            JsonObject template = null;
            for (com.google.gson.JsonElement t : templates()) {
                if (text(t.getAsJsonObject(), "r_id").equals(text(body, "template_id"))) template = t.getAsJsonObject();
            }
            if (template == null) throw new BackendStandIn.ApiError(4302, "No such template");
            name = text(template, "name");
            desc = text(template, "desc");
            cover = text(template, "cover");
        } else {
            name = text(body, "name").trim();
            desc = text(body, "desc").trim();
            cover = text(body, "cover");
            if (name.isEmpty() || desc.isEmpty()) throw new BackendStandIn.ApiError(4303, "The activity needs a name and a description");
        }
        long start = body.get("start_ts").getAsLong();
        int duration = body.get("duration").getAsInt();
        // The app's duration is an index: 0 is one hour, 2 three hours.
        if (duration < 0 || duration > 2) throw new BackendStandIn.ApiError(4304, "No such duration");
        if (start * 1000 < System.currentTimeMillis()) throw new BackendStandIn.ApiError(4305, "The activity should start later");
        long price = server.settings.has("custom_activity_coins_cost") ? server.settings.get("custom_activity_coins_cost").getAsLong() : 0;
        JsonObject account = server.account(text(me, "user_id"));
        // -156: too few coins (the app then offers the recharge).
        if (account.get("coins").getAsLong() < price) throw new BackendStandIn.ApiError(-156, "Not enough coins");
        account.addProperty("coins", account.get("coins").getAsLong() - price);
        WalletArea.record(account, "coins", "expenditure", "custom_activity", "Room activity", price);
        JsonObject a = new JsonObject();
        a.addProperty("activity_id", "act" + (activities.size() + 1));
        a.addProperty("cover", cover);
        a.addProperty("name", name);
        a.addProperty("desc", desc);
        a.addProperty("start_ts", start);
        a.addProperty("create_ts", System.currentTimeMillis() / 1000);
        a.addProperty("end_ts", start + (duration + 1) * 3600L);
        a.addProperty("party_id", text(room, "id"));
        a.addProperty("show_id", room.has("show_id") ? text(room, "show_id") : text(room, "id"));
        a.addProperty("total_coins", 0);
        JsonObject party = new JsonObject();
        party.addProperty("name", text(room, "name"));
        party.addProperty("cover_fileid", room.has("cover_fileid") ? text(room, "cover_fileid") : "");
        a.add("party_info", party);
        JsonObject host = new JsonObject();
        host.addProperty("v_country_emoji", "");
        a.add("host_info", host);
        a.add("subscribers", new JsonArray());
        activities.add(a);
        return ok(shown(a, me));
    }
}
