// The backend stand-in's room events: a room's custom activities (inp/custom_activity: templates, the host's create
// priced by the setting custom_activity_coins_cost, the room's list, detail, subscribe; the operator's remindActivities
// recalls a room's coming activities in its chat) and its weekly host reward
// (inp/host_support: the levels reached by last and this week's gifts in the room, the host's apply, and the split of
// last week's reward between her and the admins she picks).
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
    /** How many activities were ever created: the next id's number (a deleted one's id is not given again). */
    private final java.util.concurrent.atomic.AtomicInteger made = new java.util.concurrent.atomic.AtomicInteger();

    /** The host reward by room and week (its Monday): {signed_up, received: [user ids]}. */
    private final Map<String, JsonObject> rewards = new java.util.concurrent.ConcurrentHashMap<>();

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

    /** The reward levels: the operator's setting "host_support_levels", else two. */
    private JsonArray levels() {
        if (!server.settings.has("host_support_levels")) {
            JsonArray list = new JsonArray();
            int[][] shown = {{1000, 2, 500, 100, 2}, {5000, 5, 2000, 300, 3}};
            for (int[] l : shown) {
                JsonObject level = new JsonObject();
                level.addProperty("required_trophy", l[0]);
                level.addProperty("required_user_cnt", l[1]);
                level.addProperty("owner_coin", l[2]);
                level.addProperty("per_admin_coin", l[3]);
                level.addProperty("admin_cnt", l[4]);
                list.add(level);
            }
            server.settings.add("host_support_levels", list);
        }
        return server.settings.getAsJsonArray("host_support_levels");
    }

    private static java.time.LocalDate monday(int weeksBack) {
        java.time.LocalDate today = java.time.LocalDate.now();
        return today.minusDays(today.getDayOfWeek().getValue() - 1).minusWeeks(weeksBack);
    }

    /** The gift value a room received in the week starting on [monday], and from how many senders. */
    private long[] week(String partyId, java.time.LocalDate monday) {
        long trophy = 0;
        java.util.Set<String> senders = new java.util.HashSet<>();
        for (JsonObject gift : server.party.gifts) {
            java.time.LocalDate day = java.time.LocalDate.parse(text(gift, "day"));
            if (!text(gift, "party_id").equals(partyId) || day.isBefore(monday) || !day.isBefore(monday.plusWeeks(1))) continue;
            trophy += gift.get("value").getAsLong();
            senders.add(text(gift, "from"));
        }
        return new long[] {trophy, senders.size()};
    }

    /** The highest level (from 1) a week's trophy and senders reach; 0 for none. */
    private int level(long[] week) {
        int reached = 0;
        JsonArray levels = levels();
        for (int i = 0; i < levels.size(); i++) {
            JsonObject l = levels.get(i).getAsJsonObject();
            if (week[0] >= l.get("required_trophy").getAsLong() && week[1] >= l.get("required_user_cnt").getAsLong()) reached = i + 1;
        }
        return reached;
    }

    /** Whether a room takes part in the host reward: it received gifts this week or last (the room's reopen info then has host_support). */
    boolean inHostSupport(String partyId) {
        return week(partyId, monday(0))[0] > 0 || week(partyId, monday(1))[0] > 0;
    }

    private JsonObject lastWeekReward(String partyId) {
        return rewards.computeIfAbsent(partyId + "@" + monday(1), k -> {
            JsonObject r = new JsonObject();
            r.addProperty("signed_up", false);
            r.add("received", new JsonArray());
            return r;
        });
    }

    private JsonObject receiver(String userId) {
        JsonObject user = server.users.get(userId);
        JsonObject r = new JsonObject();
        r.addProperty("user_id", userId);
        r.addProperty("nickname", text(user, "nickname"));
        r.addProperty("avatar", text(user, "avatar"));
        r.addProperty("enabled", true);
        return r;
    }

    /** The user id of a room member given by virtual uid. */
    private String userIdOf(String virtualUid) {
        for (JsonObject user : server.users.values()) if (text(user, "virtual_uid").equals(virtualUid)) return text(user, "user_id");
        return null;
    }

    private Object hostSupport(String call, Map<String, String> query, JsonObject body, JsonObject me) {
        if (body == null) body = new JsonObject();
        String partyId = query.containsKey("party_id") ? query.get("party_id") : text(body, body.has("room_id") ? "room_id" : "party_id");
        if (call.equals("sign_up")) {
            // The host applies for her room's reward of last week.
            for (JsonObject room : server.rooms.values()) {
                if (text(room.getAsJsonObject("host"), "user_id").equals(text(me, "user_id"))) partyId = text(room, "id");
            }
        }
        JsonObject room = server.rooms.get(partyId);
        if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
        boolean host = text(room.getAsJsonObject("host"), "user_id").equals(text(me, "user_id"));
        long[] last = week(partyId, monday(1));
        long[] now = week(partyId, monday(0));
        int lastLevel = level(last);
        JsonObject reward = lastWeekReward(partyId);
        JsonArray received = reward.getAsJsonArray("received");
        switch (call) {
            case "party_info": {
                JsonObject info = new JsonObject();
                info.addProperty("last_week_level", lastLevel);
                info.addProperty("this_week_level", level(now));
                info.addProperty("last_week_trophy", last[0]);
                info.addProperty("this_week_trophy", now[0]);
                info.addProperty("last_week_user_cnt", last[1]);
                info.addProperty("this_week_user_cnt", now[1]);
                info.add("level_list", levels());
                JsonArray receivers = new JsonArray();
                for (com.google.gson.JsonElement id : received) receivers.add(receiver(id.getAsString()));
                info.add("received_user_list", receivers);
                if (lastLevel > 0) info.add("last_week_level_info", levels().get(lastLevel - 1));
                return ok(info);
            }
            case "take_reward":
                // The room's reward was handed out when it was split; nothing is left to take.
                return ok(null);
            default:
                break;
        }
        if (!host) throw new BackendStandIn.ApiError(1106, "Only the host may do that");
        if (lastLevel == 0) throw new BackendStandIn.ApiError(4311, "No reward last week");
        if (received.size() > 0) throw new BackendStandIn.ApiError(4312, "The reward was handed out");
        JsonObject level = levels().get(lastLevel - 1).getAsJsonObject();
        if (call.equals("sign_up")) {
            reward.addProperty("signed_up", true);
            // The app's apply reads a non-null answer.
            return ok(new JsonObject());
        }
        if (!reward.get("signed_up").getAsBoolean()) throw new BackendStandIn.ApiError(4313, "Apply for the reward first");
        if (call.equals("user_info")) {
            JsonObject info = new JsonObject();
            info.add("host", receiver(text(me, "user_id")));
            // The room's admins: those paid at the split before (they open picked), then the others.
            JsonObject before = rewards.get(partyId + "@" + monday(2));
            JsonArray paidBefore = before == null ? new JsonArray() : before.getAsJsonArray("received");
            JsonArray again = new JsonArray();
            JsonArray others = new JsonArray();
            for (com.google.gson.JsonElement uid : room.getAsJsonArray("admins")) {
                String id = userIdOf(uid.getAsString());
                if (id != null) (paidBefore.contains(new com.google.gson.JsonPrimitive(id)) ? again : others).add(receiver(id));
            }
            info.add("enable_admin_list", again);
            info.add("disable_admin_list", others);
            return ok(info);
        }
        if (!call.equals("receive_reward")) return null;
        JsonArray chosen = body.has("party_admin_list") ? body.getAsJsonArray("party_admin_list") : new JsonArray();
        if (chosen.size() > level.get("admin_cnt").getAsInt()) throw new BackendStandIn.ApiError(4314, "Too many admins for this level");
        // Those picked who are no longer the room's admins get nothing and are named back.
        JsonArray disabled = new JsonArray();
        java.util.List<String> paid = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement id : chosen) {
            String virtualUid = text(server.users.get(id.getAsString()) == null ? new JsonObject() : server.users.get(id.getAsString()), "virtual_uid");
            if (room.getAsJsonArray("admins").contains(new com.google.gson.JsonPrimitive(virtualUid))) paid.add(id.getAsString());
            else disabled.add(server.users.containsKey(id.getAsString()) ? receiver(id.getAsString()) : new JsonObject());
        }
        pay(text(me, "user_id"), level.get("owner_coin").getAsLong());
        received.add(text(me, "user_id"));
        for (String id : paid) {
            pay(id, level.get("per_admin_coin").getAsLong());
            received.add(id);
        }
        JsonObject result = new JsonObject();
        result.add("disable_admin_list", disabled);
        return ok(result);
    }

    private void pay(String userId, long coins) {
        JsonObject account = server.account(userId);
        account.addProperty("coins", account.get("coins").getAsLong() + coins);
        WalletArea.record(account, "coins", "income", "host_support", "Room reward", coins);
    }

    /** An activity as the room's notices show it (ActivityNoticeInfo's fields): its creator is the room's host. */
    private JsonObject notice(JsonObject a) {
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
        return n;
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (path.equals(BackendStandIn.API + "upcoming_activity/activity_list")) {
            // The room's activities not ended yet, as its notice shows them.
            JsonArray list = new JsonArray();
            for (JsonObject a : activities) {
                if (!text(a, "party_id").equals(query.getOrDefault("party_id", "")) || a.get("end_ts").getAsLong() * 1000 < System.currentTimeMillis()) continue;
                list.add(notice(a));
            }
            return ok(list);
        }
        // An activity's detail (PartyActivityNoticeDetailDialog): the notice, its creator, whether she hosts the room and
        // whether the asker subscribed; an unknown id is refused.
        if (path.equals(BackendStandIn.API + "upcoming_activity/activity_info_by_id")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject a = find(query.getOrDefault("activity_id", ""));
            JsonObject n = notice(a);
            JsonObject room = server.rooms.get(text(a, "party_id"));
            JsonObject detail = new JsonObject();
            detail.add("activity_info", n);
            detail.addProperty("is_host", room != null && text(room.getAsJsonObject("host"), "user_id").equals(text(n, "user_id")));
            detail.addProperty("show_id", text(a, "show_id"));
            detail.add("user_info", server.users.containsKey(text(n, "user_id")) ? HomeArea.seen(server.users.get(text(n, "user_id"))) : new JsonObject());
            detail.addProperty("subscribed", a.getAsJsonArray("subscribers").contains(me.get("user_id")));
            return ok(detail);
        }
        // The detail's follow: subscribe "true" adds the asker to the activity's subscribers, "false" takes her off.
        if (path.equals(BackendStandIn.API + "upcoming_activity/sub_or_unsub_activity")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonArray subscribers = find(text(body, "activity_id")).getAsJsonArray("subscribers");
            subscribers.remove(me.get("user_id"));
            if (Boolean.parseBoolean(text(body, "subscribe"))) subscribers.add(me.get("user_id"));
            return ok(new JsonObject());
        }
        // The detail's more menu: its delete takes the activity off the room (its lists and detail); only the room's
        // host may, and an unknown id is refused.
        if (path.equals(BackendStandIn.API + "upcoming_activity/delete_activity")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject a = find(text(body, "activity_id"));
            hostedRoom(me, text(a, "party_id"));
            activities.remove(a);
            return ok(new JsonObject());
        }
        // The activity notices' own calls (party/activitynotice): the posters a notice can take, the operator's setting
        // "activity_notice_posters", else two.
        if (path.equals(BackendStandIn.API + "upcoming_activity/get_backgrounds")) {
            if (!server.settings.has("activity_notice_posters")) {
                JsonArray posters = new JsonArray();
                posters.add("notice_poster_1");
                posters.add("notice_poster_2");
                server.settings.add("activity_notice_posters", posters);
            }
            return ok(server.settings.getAsJsonArray("activity_notice_posters"));
        }
        // A new notice from the host's start sheet (desc, background, start_time "yyyy-MM-dd HH:mm:ss", duration an
        // index): it joins the room's activities, so its list and the members see it. Free, unlike a custom activity.
        if (path.equals(BackendStandIn.API + "upcoming_activity/create_activity")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject room = hostedRoom(me, text(body, "party_id"));
            String desc = text(body, "desc").trim();
            if (desc.isEmpty() || text(body, "background").isEmpty()) throw new BackendStandIn.ApiError(4303, "The notice needs a poster and a description");
            long start;
            try {
                start = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).parse(text(body, "start_time")).getTime() / 1000;
            } catch (java.text.ParseException e) {
                throw new BackendStandIn.ApiError(4306, "No such start time");
            }
            int duration = body.get("duration").getAsInt();
            if (duration < 0 || duration > 2) throw new BackendStandIn.ApiError(4304, "No such duration");
            if (start * 1000 < System.currentTimeMillis()) throw new BackendStandIn.ApiError(4305, "The activity should start later");
            return added(room, me, text(body, "background"), desc, desc, start, duration);
        }
        if (path.startsWith("/api/sns/v1/inp/host_support/")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            return hostSupport(path.substring("/api/sns/v1/inp/host_support/".length()), query, body, me);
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

    /** The operator's side: the room's activities not started yet are recalled to its members, a reminder_custom_activity each. */
    void remind(String partyId) {
        for (JsonObject a : activities) {
            if (!text(a, "party_id").equals(partyId) || a.get("start_ts").getAsLong() * 1000 <= System.currentTimeMillis()) continue;
            JsonObject told = a.deepCopy();
            told.addProperty("subscrib_cnt", ((JsonArray) told.remove("subscribers")).size());
            RoomFeatureArea.tellRoom(partyId, "reminder_custom_activity", told);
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
        return added(room, me, cover, name, desc, start, duration);
    }

    /**
     * A new activity of the room (ActivityBean's fields; the duration an index, 0 one hour) joins the activities; the
     * answer is the activity as its creator sees it. Both the custom activity's create and the new notice's use it.
     */
    private Object added(JsonObject room, JsonObject me, String cover, String name, String desc, long start, int duration) {
        JsonObject a = new JsonObject();
        a.addProperty("activity_id", "act" + made.incrementAndGet());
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
