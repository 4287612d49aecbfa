// The backend stand-in's room seats beyond taking and leaving them: the host or an admin mutes a seat and unmutes it
// (party/admin_mute: party_id, target_pos, mute 1 or 0; the seat table then goes to the room), the users on the room's
// seats whom a member doesn't follow, asked as she leaves the mic (inp/party/get_on_mic_non_following_user), and the
// expressions a seated member plays on her seat (party/avatar_expressions: the setting "avatar_expressions", else the
// stand-in's own few), and the purchase of a paid one (virtual_account/buy_mic_emoji: its price off the buyer's coins,
// refused below it). A new user's on-mic tasks (the setting "new_user_on_mic_tasks": enum, name, required_process in
// seconds on a seat, reward in coins; none unless set) are in her rooms' reopen info until she claims each
// (inp/on_mic_rewards/receive: party_id, task_enum, pos, her seat; its coins to her account).
package backend;

import static backend.BackendStandIn.ok;
import static backend.BackendStandIn.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;
import java.util.Set;

final class SeatArea implements BackendStandIn.Area {
    private static final String INP = "/api/sns/v1/inp/";
    private final BackendStandIn server;
    /** The stand-in's own expressions (original ones, avatar_type 1), used while the setting names none. */
    private final JsonArray expressions = new JsonArray();

    SeatArea(BackendStandIn server) {
        this.server = server;
        String[] names = {"Laugh", "Wave", "Cry"};
        for (int i = 0; i < names.length; i++) {
            JsonObject anim = new JsonObject();
            String name = names[i].toLowerCase(java.util.Locale.ROOT);
            anim.addProperty("id", i + 1);
            anim.addProperty("r_id", "emoji-" + name);
            anim.addProperty("name", names[i]);
            anim.addProperty("expression_name", name);
            anim.addProperty("fileid", "emoji-" + name + ".webp");
            anim.addProperty("thumbnail", "emoji-" + name + "-icon");
            anim.addProperty("avatar_type", 1);
            anim.addProperty("price", 0);
            anim.addProperty("is_show_under_mic", true);
            expressions.add(anim);
        }
        JsonObject paid = new JsonObject();
        paid.addProperty("id", names.length + 1);
        paid.addProperty("r_id", "emoji-crown");
        paid.addProperty("name", "Crown");
        paid.addProperty("expression_name", "crown");
        paid.addProperty("fileid", "emoji-crown.webp");
        paid.addProperty("thumbnail", "emoji-crown-icon");
        paid.addProperty("avatar_type", 3);
        paid.addProperty("price", 20);
        paid.addProperty("is_show_under_mic", true);
        expressions.add(paid);
    }

    /** The expressions offered now: the setting "avatar_expressions", else the stand-in's own. */
    private JsonArray offered() {
        return server.settings.has("avatar_expressions") ? server.settings.getAsJsonArray("avatar_expressions") : expressions;
    }

    /** The on-mic tasks the user hasn't claimed, from the setting "new_user_on_mic_tasks" (for users of her first week). */
    static JsonArray onMicTasks(BackendStandIn server, JsonObject me) {
        JsonArray tasks = new JsonArray();
        if (me == null || !server.settings.has("new_user_on_mic_tasks")) return tasks;
        if (me.has("create_time") && System.currentTimeMillis() / 1000 - me.get("create_time").getAsLong() > 7 * 86400) return tasks;
        JsonArray claimed = claimedTasks(server, me);
        for (JsonElement task : server.settings.getAsJsonArray("new_user_on_mic_tasks")) {
            if (!claimed.contains(task.getAsJsonObject().get("enum"))) tasks.add(task);
        }
        return tasks;
    }

    private static JsonArray claimedTasks(BackendStandIn server, JsonObject me) {
        JsonObject account = server.account(text(me, "user_id"));
        if (!account.has("on_mic_tasks_claimed")) account.add("on_mic_tasks_claimed", new JsonArray());
        return account.getAsJsonArray("on_mic_tasks_claimed");
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (path.equals(INP + "on_mic_rewards/receive")) {
            // An on-mic task claimed once its time on a seat is up: she must sit on the seat she names in that room.
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject task = null;
            for (JsonElement t : onMicTasks(server, me)) if (text(t.getAsJsonObject(), "enum").equals(text(body, "task_enum"))) task = t.getAsJsonObject();
            if (task == null) throw new BackendStandIn.ApiError(1120, "No such task");
            JsonObject room = server.rooms.get(text(body, "party_id"));
            if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
            JsonObject seat = room.getAsJsonObject("mic_info").getAsJsonObject(text(body, "pos"));
            if (seat == null || !seat.has("user_info") || !text(seat.getAsJsonObject("user_info"), "virtual_uid").equals(text(me, "virtual_uid"))) {
                throw new BackendStandIn.ApiError(1121, "Take a mic first");
            }
            claimedTasks(server, me).add(task.get("enum"));
            JsonObject account = server.account(text(me, "user_id"));
            long reward = task.get("reward").getAsLong();
            account.addProperty("coins", account.get("coins").getAsLong() + reward);
            WalletArea.record(account, "coins", "income", "on_mic_task", text(task, "name"), reward);
            JsonObject result = new JsonObject();
            result.add("name", task.get("name"));
            result.addProperty("reward", reward);
            return ok(result);
        }
        if (path.equals(BackendStandIn.API + "party/admin_mute")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject room = server.rooms.get(text(body, "party_id"));
            if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
            String self = text(me, "virtual_uid");
            if (!self.equals(text(room.getAsJsonObject("host"), "virtual_uid"))
                    && !room.getAsJsonArray("admins").contains(new JsonPrimitive(self))) {
                throw new BackendStandIn.ApiError(1106, "Only the host or an admin may do that");
            }
            JsonObject seat = room.getAsJsonObject("mic_info").getAsJsonObject(text(body, "target_pos"));
            if (seat == null) throw new BackendStandIn.ApiError(1107, "No such seat");
            seat.addProperty("admin_mute", text(body, "mute").equals("1") ? 1 : 0);
            PartyArea.pushSeats(room);
            return ok(null);
        }
        if (path.equals(INP + "party/get_on_mic_non_following_user")) {
            // Those on the room's seats now, other than the asker, whom she doesn't follow (her likes).
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject room = server.rooms.get(query.getOrDefault("party_id", ""));
            if (room == null || !server.roomUsers.get(text(room, "id")).contains(text(me, "virtual_uid"))) {
                throw new BackendStandIn.ApiError(1103, "Not in this party");
            }
            Set<String> following = server.likes.getOrDefault(text(me, "user_id"), Set.of());
            JsonArray users = new JsonArray();
            for (Map.Entry<String, JsonElement> e : room.getAsJsonObject("mic_info").entrySet()) {
                JsonObject seat = e.getValue().getAsJsonObject();
                if (!seat.has("user_info")) continue;
                JsonObject user = server.users.get(text(seat.getAsJsonObject("user_info"), "user_id"));
                if (user == null || text(user, "user_id").equals(text(me, "user_id")) || following.contains(text(user, "user_id"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("user_id", text(user, "user_id"));
                item.addProperty("avatar", text(user, "avatar"));
                users.add(item);
            }
            JsonObject result = new JsonObject();
            result.add("on_mic_non_following_user_list", users);
            return ok(result);
        }
        if (path.equals(BackendStandIn.API + "party/avatar_expressions")) {
            return ok(offered());
        }
        if (path.equals(BackendStandIn.API + "virtual_account/buy_mic_emoji")) {
            // A paid expression (avatar_type 3) bought for one play in the room she sits in: its price off her coins.
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject anim = null;
            for (JsonElement e : offered()) {
                if (text(e.getAsJsonObject(), "r_id").equals(text(body, "resource_id"))) anim = e.getAsJsonObject();
            }
            if (anim == null || anim.get("avatar_type").getAsInt() != 3) throw new BackendStandIn.ApiError(1108, "No such emoji");
            JsonObject room = server.rooms.get(text(body, "party_id"));
            if (room == null || !server.roomUsers.get(text(room, "id")).contains(text(me, "virtual_uid"))) {
                throw new BackendStandIn.ApiError(1103, "Not in this party");
            }
            long price = anim.get("price").getAsLong();
            JsonObject account = server.account(text(me, "user_id"));
            if (account.get("coins").getAsLong() < price) throw new BackendStandIn.ApiError(-156, "Not enough coins");
            account.addProperty("coins", account.get("coins").getAsLong() - price);
            WalletArea.record(account, "coins", "expense", "emoji", text(anim, "name"), price);
            return ok(null);
        }
        return null;
    }
}
