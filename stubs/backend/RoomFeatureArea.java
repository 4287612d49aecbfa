// The backend stand-in's room features: the room's sound effects (party/room_sound_effect), the lucky bag (inp/lucky_bag: its choices, sending one into a room, its
// status and grabbing a share), polls (party_poll), the charisma counter (party/*calculator*), the seats' auto-lock (party/change_auto_lock) and the room's
// mode (party/change_room_mode), each told to the room's channel as the server does.
package backend;

import static backend.BackendStandIn.ok;
import static backend.BackendStandIn.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class RoomFeatureArea implements BackendStandIn.Area {
    private static final String BAG = "/api/sns/v1/inp/lucky_bag/";
    private final BackendStandIn server;
    /** The lucky bags sent, by id: the room, sender, type, shares left (each {num, price, resource_fileid}) and who grabbed. */
    private final Map<String, JsonObject> bags = new ConcurrentHashMap<>();
    /** The polls launched, by id: the room, title, type, options ({option_index, option_name, option_num, v_user_info}) and each voter's choice. */
    private final Map<String, JsonObject> polls = new ConcurrentHashMap<>();

    RoomFeatureArea(BackendStandIn server) {
        this.server = server;
    }

    /** The bag choices: the operator's setting "lucky_bag", else amounts and quantities of coins and keyword bags and one gift set. */
    private JsonObject bagConfig() {
        if (!server.settings.has("lucky_bag")) {
            JsonObject config = new JsonObject();
            JsonArray gifts = new JsonArray();
            JsonObject set = new JsonObject();
            JsonArray items = new JsonArray();
            for (int i = 0; i < 2; i++) {
                JsonObject item = new JsonObject();
                item.addProperty("num", 1);
                item.addProperty("price", 100);
                item.addProperty("resource_fileid", "gift_rose");
                items.add(item);
            }
            set.addProperty("total_price", 200);
            set.add("resource_list", items);
            gifts.add(set);
            config.add("gift", gifts);
            config.add("coins", choices(new int[] {100, 500}, new int[] {2, 5}, null));
            config.add("keyword", choices(new int[] {100}, new int[] {2}, "Good luck to all"));
            server.settings.add("lucky_bag", config);
        }
        return server.settings.getAsJsonObject("lucky_bag");
    }

    /** The room's sound effects: the operator's setting "room_sound_effect", else two, each {party_sound_effect_name, thumbnail, fileid}. */
    private JsonArray soundEffects() {
        if (!server.settings.has("room_sound_effect")) {
            JsonArray effects = new JsonArray();
            for (String name : new String[] {"Applause", "Laugh"}) {
                JsonObject effect = new JsonObject();
                effect.addProperty("party_sound_effect_name", name);
                effect.addProperty("thumbnail", "effect_" + name.toLowerCase() + "_icon");
                effect.addProperty("fileid", "effect_" + name.toLowerCase());
                effects.add(effect);
            }
            server.settings.add("room_sound_effect", effects);
        }
        return server.settings.getAsJsonArray("room_sound_effect");
    }

    /** The user's cloud music (her uploaded songs, page_num from 1), and a room member telling the room her music started or ended. */
    private Object music(String call, Map<String, String> query, JsonObject body, JsonObject me) {
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        if (call.equals("get_musics")) {
            JsonArray mine = me.has("cloud_musics") ? me.getAsJsonArray("cloud_musics") : new JsonArray();
            int size = Integer.parseInt(query.getOrDefault("page_size", "40"));
            int from = (Integer.parseInt(query.getOrDefault("page_num", "1")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, mine.size()); i++) page.add(mine.get(i));
            return ok(page);
        }
        if (!call.equals("start_music") && !call.equals("end_music")) return null;
        JsonObject room = server.rooms.get(text(body, "party_id"));
        if (room == null || !server.roomUsers.getOrDefault(text(room, "id"), java.util.Set.of()).contains(text(me, "virtual_uid"))) {
            throw new BackendStandIn.ApiError(1109, "Not in this room");
        }
        room.addProperty("playing_music", call.equals("start_music"));
        return ok(room.get("playing_music"));
    }

    private static JsonObject choices(int[] amounts, int[] quantities, String msg) {
        JsonObject c = new JsonObject();
        JsonArray a = new JsonArray();
        for (int v : amounts) a.add(v);
        JsonArray q = new JsonArray();
        for (int v : quantities) q.add(v);
        c.add("amount", a);
        c.add("quantity", q);
        if (msg != null) c.addProperty("msg", msg);
        return c;
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (path.equals("/api/sns/v1/ofo/party/room_sound_effect")) return ok(soundEffects());
        if (path.startsWith(BackendStandIn.API + "cloud_music/")) return music(path.substring(BackendStandIn.API.length() + 12), query, body, me);
        if (path.startsWith(BackendStandIn.API + "party_poll/")) return poll(path.substring(BackendStandIn.API.length() + 11), query, body, me);
        if (path.contains("/ofo/party/") && path.contains("calculator")) return counter(path.substring(path.lastIndexOf('/') + 1), query, body, me);
        if (path.equals(BackendStandIn.API + "party/change_auto_lock")) return autoLock(query, me);
        if (path.equals(BackendStandIn.API + "party/change_room_mode")) return roomMode(body, me);
        if (!path.startsWith(BAG)) return null;
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        String call = path.substring(BAG.length());
        if (call.equals("info")) return ok(bagConfig());
        String partyId = body.has("party_id") ? text(body, "party_id") : query.getOrDefault("party_id", "");
        JsonObject room = server.rooms.get(partyId);
        if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
        String self = text(me, "virtual_uid");
        if (!server.roomUsers.get(partyId).contains(self)) throw new BackendStandIn.ApiError(1103, "Not in this party");
        if (call.equals("send")) return send(room, body, me);
        JsonObject bag = bags.get(body.has("lucky_bag_id") ? text(body, "lucky_bag_id") : query.getOrDefault("lucky_bag_id", ""));
        if (bag == null || !text(bag, "party_id").equals(partyId)) throw new BackendStandIn.ApiError(4202, "No such lucky bag");
        JsonArray left = bag.getAsJsonArray("shares");
        boolean grabbed = bag.getAsJsonArray("grabbed").contains(new com.google.gson.JsonPrimitive(self));
        if (call.equals("status")) {
            JsonObject status = new JsonObject();
            status.addProperty("code", grabbed ? 4203 : left.size() == 0 ? -611 : 0);
            status.addProperty("message", grabbed ? "You have opened this lucky bag" : left.size() == 0 ? "The lucky bag is empty" : "");
            return ok(status);
        }
        if (!call.equals("grab")) return null;
        if (grabbed) throw new BackendStandIn.ApiError(4203, "You have opened this lucky bag");
        // -611: every share was taken (the app shows the empty bag).
        if (left.size() == 0) throw new BackendStandIn.ApiError(-611, "The lucky bag is empty");
        JsonObject share = left.remove(0).getAsJsonObject();
        bag.getAsJsonArray("grabbed").add(self);
        String type = text(bag, "lucky_bag_type");
        String resource = type.equals("gift") ? "gift" : "coins";
        if (resource.equals("coins")) {
            JsonObject account = server.account(text(me, "user_id"));
            account.addProperty("coins", account.get("coins").getAsLong() + share.get("num").getAsLong());
            WalletArea.record(account, "coins", "income", "lucky_bag", "Lucky bag", share.get("num").getAsLong());
        }
        JsonObject told = new JsonObject();
        told.addProperty("resource_type", resource);
        told.addProperty("msg", text(me, "nickname") + " opened " + text(bag, "sender_name") + "'s lucky bag");
        told.add("sender_info", brief(me));
        told.addProperty("lucky_bag_sender_name", text(bag, "sender_name"));
        told.add("num", share.get("num"));
        told.addProperty("resource_fileid", text(share, "resource_fileid"));
        tellRoom(partyId, "lucky_bag_party_grab", told);
        JsonObject result = new JsonObject();
        result.addProperty("lucky_bag_type", type);
        result.add("num", share.get("num"));
        result.add("price", share.get("price"));
        result.addProperty("resource_fileid", text(share, "resource_fileid"));
        result.addProperty("resource_type", resource);
        if (bag.has("keyword")) result.addProperty("msg", text(bag, "keyword"));
        return ok(result);
    }

    /** Sends a bag of the chosen kind into the room: its price is taken from the sender's coins and split into shares. */
    private Object send(JsonObject room, JsonObject body, JsonObject me) {
        String type = text(body, "lucky_bag_type");
        JsonObject config = bagConfig();
        JsonArray shares = new JsonArray();
        long price;
        if (type.equals("gift")) {
            JsonArray sets = config.getAsJsonArray("gift");
            int index = body.has("gift_list_index") ? body.get("gift_list_index").getAsInt() : -1;
            if (index < 0 || index >= sets.size()) throw new BackendStandIn.ApiError(4201, "No such lucky bag choice");
            JsonObject set = sets.get(index).getAsJsonObject();
            price = set.get("total_price").getAsLong();
            for (com.google.gson.JsonElement item : set.getAsJsonArray("resource_list")) shares.add(item.deepCopy());
        } else if (type.equals("coins") || type.equals("keyword")) {
            JsonObject choice = config.getAsJsonObject(type);
            int amount = body.has("amount") ? body.get("amount").getAsInt() : 0;
            int quantity = body.has("quantity") ? body.get("quantity").getAsInt() : 0;
            if (!choice.getAsJsonArray("amount").contains(new com.google.gson.JsonPrimitive(amount))
                    || !choice.getAsJsonArray("quantity").contains(new com.google.gson.JsonPrimitive(quantity))) {
                throw new BackendStandIn.ApiError(4201, "No such lucky bag choice");
            }
            price = amount;
            for (int i = 0; i < quantity; i++) {
                JsonObject share = new JsonObject();
                share.addProperty("num", amount / quantity + (i == 0 ? amount % quantity : 0));
                share.addProperty("price", 1);
                share.addProperty("resource_fileid", "");
                shares.add(share);
            }
        } else {
            throw new BackendStandIn.ApiError(4201, "No such lucky bag choice");
        }
        JsonObject account = server.account(text(me, "user_id"));
        // -156: too few coins (the app then offers the recharge).
        if (account.get("coins").getAsLong() < price) throw new BackendStandIn.ApiError(-156, "Not enough coins");
        account.addProperty("coins", account.get("coins").getAsLong() - price);
        WalletArea.record(account, "coins", "expenditure", "lucky_bag", "Lucky bag", price);
        String id = "bag" + (bags.size() + 1);
        JsonObject bag = new JsonObject();
        bag.addProperty("lucky_bag_id", id);
        bag.addProperty("party_id", text(room, "id"));
        bag.addProperty("lucky_bag_type", type);
        bag.addProperty("sender_name", text(me, "nickname"));
        if (type.equals("keyword")) bag.addProperty("keyword", text(body, "keyword"));
        bag.add("shares", shares);
        bag.add("grabbed", new JsonArray());
        bags.put(id, bag);
        // What the room is told: the bag as LuckyBag reads it.
        JsonObject shown = new JsonObject();
        shown.addProperty("lucky_bag_id", id);
        shown.addProperty("lucky_bag_type", type);
        shown.addProperty("sender_user_name", text(me, "nickname"));
        shown.addProperty("sender_user_avatar", text(me, "avatar"));
        if (type.equals("gift")) {
            shown.add("gift", shares.deepCopy());
        } else {
            JsonObject content = new JsonObject();
            content.addProperty("num", price);
            content.addProperty("resource_type", "coins");
            if (type.equals("keyword")) content.addProperty("msg", text(body, "keyword"));
            shown.add(type, content);
        }
        JsonObject told = new JsonObject();
        told.addProperty("title", "Lucky bag");
        told.addProperty("msg", text(me, "nickname") + " sent a lucky bag");
        told.add("sender_info", brief(me));
        told.add("lucky_bag", shown);
        tellRoom(text(room, "id"), "lucky_bag_party_msg", told);
        JsonObject result = new JsonObject();
        result.addProperty("lucky_bag_id", id);
        return ok(result);
    }

    /** The room of party_id (body or query) with the user in it, else refused. */
    private JsonObject roomOf(String partyId, JsonObject me) {
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        JsonObject room = server.rooms.get(partyId);
        if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
        if (!server.roomUsers.get(partyId).contains(text(me, "virtual_uid"))) throw new BackendStandIn.ApiError(1103, "Not in this party");
        return room;
    }

    /**
     * The seats' auto-lock (lock "1" on, "0" off), switched by the host or an admin allowed to (auto_lock_mic): kept in the
     * room's ext_info.auto_lock_mic, and the room hears it as a public-words notice (change_auto_lock).
     */
    private Object autoLock(Map<String, String> query, JsonObject me) {
        JsonObject room = roomOf(query.getOrDefault("party_id", ""), me);
        if (!mayManage(room, me, "auto_lock_mic")) throw new BackendStandIn.ApiError(1106, "Only the host or an admin may do that");
        boolean on = "1".equals(query.get("lock"));
        room.getAsJsonObject("ext_info").addProperty("auto_lock_mic", on);
        JsonObject data = new JsonObject();
        data.addProperty("type", "change_auto_lock");
        data.addProperty("auto_lock_mic", on);
        data.addProperty("party_id", text(room, "id"));
        data.addProperty("content", text(me, "nickname") + (on ? " turned on" : " turned off") + " the mics' auto-lock");
        data.add("user_info", brief(me));
        tellRoom(text(room, "id"), "party_public_words", data);
        return ok(new JsonObject());
    }

    /**
     * The room's mode (room_mode: the seat layout the app draws), changed by the host or an admin allowed to
     * (change_room_mode): kept as the room's room_mode, and the room hears it as a public-words notice (change_room_mode).
     * Its seat table takes the mode's number of seats, as the app sizes its own (seatsOf), seats past it dropped with
     * whoever sat there; the room then hears its seats.
     */
    private Object roomMode(JsonObject body, JsonObject me) {
        JsonObject room = roomOf(text(body, "party_id"), me);
        if (!mayManage(room, me, "change_room_mode")) throw new BackendStandIn.ApiError(1106, "Only the host or an admin may do that");
        int mode = body.has("room_mode") ? body.get("room_mode").getAsInt() : 0;
        if (mode < 1 || mode > 9) throw new BackendStandIn.ApiError(1107, "No such room mode");
        room.addProperty("room_mode", mode);
        JsonObject data = new JsonObject();
        data.addProperty("type", "change_room_mode");
        data.addProperty("room_mode", mode);
        data.addProperty("party_id", text(room, "id"));
        data.addProperty("content", text(me, "nickname") + " changed the room's mode");
        data.add("user_info", brief(me));
        tellRoom(text(room, "id"), "party_public_words", data);
        JsonObject table = room.getAsJsonObject("mic_info");
        int count = seatsOf(mode);
        for (int i = 0; i < Math.max(count, table.size()); i++) {
            if (i < count && !table.has(String.valueOf(i))) table.add(String.valueOf(i), new JsonObject());
            if (i >= count) table.remove(String.valueOf(i));
        }
        PartyArea.pushSeats(room);
        // The app's view model reads a non-null answer.
        return ok(new JsonObject());
    }

    /**
     * The host's edits of her room (party_name, party_rule, custom_label, theme_id, party_lang_code, cover_fileid), each
     * kept on the room when sent (a theme only when it is one of the themes): a blank name is refused, and a cover that is
     * not one of her own uploaded pictures.
     */
    /** The number of seats a room of this mode has: 5 in mode 5, 15 in mode 4, 20, 25 and 30 in modes 7, 8 and 9, else 10. */
    static int seatsOf(int mode) {
        switch (mode) {
            case 4: return 15;
            case 5: return 5;
            case 7: return 20;
            case 8: return 25;
            case 9: return 30;
            default: return 10;
        }
    }

    /** The host, or an admin the host let do it (ext_info.admin_privileges[privilege]). */
    static boolean mayManage(JsonObject room, JsonObject me, String privilege) {
        String self = text(me, "virtual_uid");
        JsonObject granted = room.getAsJsonObject("ext_info").getAsJsonObject("admin_privileges");
        return self.equals(text(room.getAsJsonObject("host"), "virtual_uid"))
                || room.getAsJsonArray("admins").contains(new com.google.gson.JsonPrimitive(self)) && granted.has(privilege) && granted.get(privilege).getAsBoolean();
    }

    /**
     * The room's polls (party_poll/...): launched by the host or an admin allowed to (start_vote), one at a time, with
     * a title, a duration in seconds and two or more options; each member votes once (one option when is_single); the
     * launcher ends it early ("early_end") or closes it ("conclude"). The room hears launch_poll, and end_poll or conclude_poll (VoteInfo).
     */
    private Object poll(String call, Map<String, String> query, JsonObject body, JsonObject me) {
        long now = System.currentTimeMillis() / 1000;
        if (call.equals("launch_poll")) {
            JsonObject room = roomOf(text(body, "party_id"), me);
            if (!mayManage(room, me, "start_vote")) throw new BackendStandIn.ApiError(1106, "Only the host or an admin may do that");
            if (ongoing(text(room, "id"), now) != null) throw new BackendStandIn.ApiError(4301, "A poll is already going on in this room");
            JsonArray names = body.has("options") && body.get("options").isJsonArray() ? body.getAsJsonArray("options") : new JsonArray();
            if (text(body, "poll_name").trim().isEmpty() || names.size() < 2) throw new BackendStandIn.ApiError(4302, "A poll needs a title and two options");
            JsonObject poll = new JsonObject();
            String id = "poll" + (polls.size() + 1);
            poll.addProperty("poll_id", id);
            poll.addProperty("party_id", text(room, "id"));
            poll.addProperty("poll_name", text(body, "poll_name").trim());
            poll.addProperty("poll_type", text(body, "poll_type"));
            poll.addProperty("is_single", !body.has("is_single") || body.get("is_single").getAsBoolean());
            poll.addProperty("launch_v_uid", text(me, "virtual_uid"));
            poll.add("launcher", brief(me));
            poll.addProperty("end_ts", now + (body.has("duration") ? body.get("duration").getAsLong() : 300));
            poll.addProperty("end_status", "not_end");
            JsonArray options = new JsonArray();
            for (int i = 0; i < names.size(); i++) {
                JsonObject option = new JsonObject();
                option.addProperty("option_index", i);
                JsonObject person = server.users.get(names.get(i).getAsString().substring(1));
                boolean byPerson = text(body, "poll_type").equals("poll_person") && person != null;
                option.addProperty("option_name", byPerson ? text(person, "nickname") : names.get(i).getAsString());
                option.addProperty("option_num", 0);
                option.add("v_user_info", byPerson ? brief(person) : new JsonObject());
                options.add(option);
            }
            poll.add("options", options);
            poll.add("voters", new JsonObject());
            polls.put(id, poll);
            tellRoom(text(room, "id"), "launch_poll", voteInfo(poll, now));
            return ok(voteInfo(poll, now));
        }
        if (call.equals("get_ongoing_poll")) {
            String partyId = query.getOrDefault("party_id", "");
            roomOf(partyId, me);
            JsonArray list = new JsonArray();
            JsonObject poll = ongoing(partyId, now);
            if (poll != null) list.add(voteInfo(poll, now));
            JsonObject result = new JsonObject();
            result.add("ongoing_poll", list);
            return ok(result);
        }
        JsonObject poll = polls.get(body.has("poll_id") ? text(body, "poll_id") : query.getOrDefault("poll_id", ""));
        if (poll == null) throw new BackendStandIn.ApiError(4303, "No such poll");
        roomOf(text(poll, "party_id"), me);
        String self = text(me, "virtual_uid");
        if (text(poll, "end_status").equals("not_end") && poll.get("end_ts").getAsLong() <= now) poll.addProperty("end_status", "normal_end");
        if (call.equals("poll")) {
            if (!text(poll, "end_status").equals("not_end")) throw new BackendStandIn.ApiError(4304, "The poll has ended");
            if (poll.getAsJsonObject("voters").has(self)) throw new BackendStandIn.ApiError(4305, "You have voted");
            JsonArray chosen = body.has("options") && body.get("options").isJsonArray() ? body.getAsJsonArray("options") : new JsonArray();
            JsonArray options = poll.getAsJsonArray("options");
            if (chosen.size() == 0 || poll.get("is_single").getAsBoolean() && chosen.size() > 1) throw new BackendStandIn.ApiError(4306, "Choose an option");
            for (com.google.gson.JsonElement index : chosen) {
                if (index.getAsInt() < 0 || index.getAsInt() >= options.size()) throw new BackendStandIn.ApiError(4306, "Choose an option");
            }
            for (com.google.gson.JsonElement index : chosen) {
                JsonObject option = options.get(index.getAsInt()).getAsJsonObject();
                option.addProperty("option_num", option.get("option_num").getAsInt() + 1);
            }
            poll.getAsJsonObject("voters").add(self, chosen);
            return ok(chosen);
        }
        if (call.equals("get_poll_info")) {
            JsonObject info = new JsonObject();
            for (String key : new String[] {"end_status", "is_single", "launch_v_uid", "poll_name", "poll_type", "end_ts", "poll_id"}) info.add(key, poll.get(key));
            JsonArray mine = poll.getAsJsonObject("voters").has(self) ? poll.getAsJsonObject("voters").getAsJsonArray(self) : new JsonArray();
            int total = 0;
            for (com.google.gson.JsonElement option : poll.getAsJsonArray("options")) total += option.getAsJsonObject().get("option_num").getAsInt();
            info.addProperty("has_polled", mine.size() > 0);
            info.addProperty("poll_num", total);
            info.add("options", poll.getAsJsonArray("options").deepCopy());
            info.addProperty("now", now);
            info.add("polled_indexes", mine.deepCopy());
            return ok(info);
        }
        if (!call.equals("update_poll")) return null;
        if (!self.equals(text(poll, "launch_v_uid"))) throw new BackendStandIn.ApiError(1106, "Only who launched the poll may end it");
        if (!text(poll, "end_status").equals("not_end")) throw new BackendStandIn.ApiError(4304, "The poll has ended");
        boolean early = text(body, "action").equals("early_end");
        poll.addProperty("end_status", early ? "early_end" : "conclude_end");
        poll.addProperty("end_ts", now);
        // Ended early, the room hears end_poll (its results to view); closed ("conclude"), conclude_poll (a tip, no results).
        tellRoom(text(poll, "party_id"), early ? "end_poll" : "conclude_poll", voteInfo(poll, now));
        return ok(voteInfo(poll, now));
    }

    /** The room's poll still going on, or null. */
    private JsonObject ongoing(String partyId, long now) {
        for (JsonObject poll : polls.values()) {
            if (text(poll, "party_id").equals(partyId) && text(poll, "end_status").equals("not_end") && poll.get("end_ts").getAsLong() > now) return poll;
        }
        return null;
    }

    /** A poll as the room's entry and messages read it (VoteInfo). */
    private static JsonObject voteInfo(JsonObject poll, long now) {
        JsonObject info = new JsonObject();
        info.add("poll_name", poll.get("poll_name"));
        info.add("poll_id", poll.get("poll_id"));
        info.add("user_info", poll.get("launcher"));
        info.add("end_ts", poll.get("end_ts"));
        info.addProperty("now", now);
        return info;
    }

    /**
     * The room's charisma counter (party/switch_calculator, get_calculator_info, get_calculator_contributor): the host
     * or an admin allowed to (start_charisma_counter) turns it on with a time limit (time_choice seconds, 0 none) and off;
     * while on, gifts received in the room count (PartyArea.sendGifts), on the seats and in rank_info. The room hears
     * switch_calculator each time; turned off, with the final ranking.
     */
    private Object counter(String call, Map<String, String> query, JsonObject body, JsonObject me) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject room = roomOf(body.has("party_id") ? text(body, "party_id") : query.getOrDefault("party_id", ""), me);
        JsonObject ext = room.getAsJsonObject("ext_info");
        boolean on = ext.has("show_calculator") && ext.get("show_calculator").getAsBoolean();
        if (on && ext.get("calculator_duration_ts").getAsLong() > 0
                && ext.get("calculator_start_ts").getAsLong() + ext.get("calculator_duration_ts").getAsLong() <= now) {
            switchCounter(room, false, null, now);
            on = false;
        }
        if (call.equals("get_calculator_info")) {
            JsonObject info = new JsonObject();
            info.add("rank_info", ranking(room));
            if (on) info.add("time_info", timeInfo(ext, now));
            return ok(info);
        }
        if (call.equals("get_calculator_contributor")) {
            JsonObject from = counted(room).getAsJsonObject("by_sender");
            JsonObject given = from.has(query.getOrDefault("target_user_id", "")) ? from.getAsJsonObject(query.get("target_user_id")) : new JsonObject();
            JsonArray list = new JsonArray();
            for (String sender : given.keySet()) {
                JsonObject row = new JsonObject();
                row.add("user_info", brief(server.users.get(sender.substring(1))));
                row.add("score", given.get(sender));
                list.add(row);
            }
            JsonObject scores = counted(room).getAsJsonObject("scores");
            JsonObject result = new JsonObject();
            result.addProperty("target_user_score", scores.has(query.getOrDefault("target_user_id", "")) ? scores.get(query.get("target_user_id")).getAsLong() : 0);
            result.add("contributors", list);
            return ok(result);
        }
        if (!call.equals("switch_calculator")) return null;
        if (!mayManage(room, me, "start_charisma_counter")) throw new BackendStandIn.ApiError(1106, "Only the host or an admin may do that");
        boolean turnOn = text(body, "switch").equals("1");
        if (turnOn == on) throw new BackendStandIn.ApiError(4401, turnOn ? "The charisma counter is already on" : "The charisma counter is off");
        if (turnOn) {
            ext.addProperty("calculator_start_ts", now);
            ext.addProperty("calculator_duration_ts", body.has("time_choice") ? body.get("time_choice").getAsLong() : 0);
        }
        switchCounter(room, turnOn, me, now);
        return ok(timeInfo(ext, now));
    }

    /** Turns the room's counter on (scores from zero) or off, telling the room (switch 1 or 0; off with the ranking). */
    private void switchCounter(JsonObject room, boolean on, JsonObject by, long now) {
        JsonObject ext = room.getAsJsonObject("ext_info");
        ext.addProperty("show_calculator", on);
        JsonObject told = new JsonObject();
        told.addProperty("switch", on ? 1 : 0);
        if (by != null) told.add("user_info", brief(by));
        told.add("time_info", timeInfo(ext, now));
        if (!on) told.add("rank_info", ranking(room));
        if (on) room.remove("calculator");
        for (Map.Entry<String, com.google.gson.JsonElement> seat : room.getAsJsonObject("mic_info").entrySet()) {
            seat.getValue().getAsJsonObject().addProperty("calculator_score", 0);
        }
        tellRoom(text(room, "id"), "switch_calculator", told);
        PartyArea.pushSeats(room);
    }

    /** The counter's scores: by receiver (virtual uid to score) and by receiver and sender. */
    static JsonObject counted(JsonObject room) {
        if (!room.has("calculator")) {
            JsonObject counted = new JsonObject();
            counted.add("scores", new JsonObject());
            counted.add("by_sender", new JsonObject());
            room.add("calculator", counted);
        }
        return room.getAsJsonObject("calculator");
    }

    /** Counts a gift of this value received in the room while its counter is on (its seat shows the score); false when off. */
    static boolean count(JsonObject room, JsonObject sender, JsonObject receiver, long value) {
        JsonObject ext = room.getAsJsonObject("ext_info");
        if (!ext.has("show_calculator") || !ext.get("show_calculator").getAsBoolean()) return false;
        String to = text(receiver, "virtual_uid");
        JsonObject scores = counted(room).getAsJsonObject("scores");
        long score = (scores.has(to) ? scores.get(to).getAsLong() : 0) + value;
        scores.addProperty(to, score);
        JsonObject bySender = counted(room).getAsJsonObject("by_sender");
        if (!bySender.has(to)) bySender.add(to, new JsonObject());
        JsonObject given = bySender.getAsJsonObject(to);
        given.addProperty(text(sender, "virtual_uid"), (given.has(text(sender, "virtual_uid")) ? given.get(text(sender, "virtual_uid")).getAsLong() : 0) + value);
        for (Map.Entry<String, com.google.gson.JsonElement> seat : room.getAsJsonObject("mic_info").entrySet()) {
            JsonObject s = seat.getValue().getAsJsonObject();
            if (s.has("user_info") && text(s.getAsJsonObject("user_info"), "virtual_uid").equals(to)) s.addProperty("calculator_score", score);
        }
        return true;
    }

    /** The counter's ranking, highest score first ({user_info, score}). */
    private JsonArray ranking(JsonObject room) {
        JsonObject scores = counted(room).getAsJsonObject("scores");
        java.util.List<String> uids = new java.util.ArrayList<>(scores.keySet());
        uids.sort((a, b) -> Long.compare(scores.get(b).getAsLong(), scores.get(a).getAsLong()));
        JsonArray rank = new JsonArray();
        for (String uid : uids) {
            JsonObject row = new JsonObject();
            row.add("user_info", brief(server.users.get(uid.substring(1))));
            row.add("score", scores.get(uid));
            rank.add(row);
        }
        return rank;
    }

    private static JsonObject timeInfo(JsonObject ext, long now) {
        JsonObject time = new JsonObject();
        time.addProperty("now", now);
        time.addProperty("calculator_start_ts", ext.has("calculator_start_ts") ? ext.get("calculator_start_ts").getAsLong() : 0);
        time.addProperty("calculator_duration_ts", ext.has("calculator_duration_ts") ? ext.get("calculator_duration_ts").getAsLong() : 0);
        return time;
    }

    private static JsonObject brief(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[] {"user_id", "virtual_uid", "nickname", "avatar", "gender"}) {
            if (user.has(key)) info.add(key, user.get(key));
        }
        return info;
    }

    /** A server message of this type to everyone in the room's channel (gzip, base64, from the party bot). */
    static void tellRoom(String partyId, String type, JsonObject data) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.add("data", data);
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.GZIPOutputStream zip = new java.util.zip.GZIPOutputStream(bytes)) {
            zip.write(message.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        io.agora.rtm.RtmChannel.serverSend(partyId, PartyArea.BOT, java.util.Base64.getUrlEncoder().encodeToString(bytes.toByteArray()));
    }
}
