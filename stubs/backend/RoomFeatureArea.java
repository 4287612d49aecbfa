// The backend stand-in's room features: the room's sound effects (party/room_sound_effect) and the lucky bag (inp/lucky_bag: its choices, sending one into a room, its
// status and grabbing a share), each told to the room's channel as the server does.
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
        told.addProperty("resource_field", text(share, "resource_fileid"));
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
