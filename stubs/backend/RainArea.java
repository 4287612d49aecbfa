// The backend stand-in's rains in a room: coins rains (coins_rain/...: red packets a member sends with her coins, each
// counted down in the room, then raining for a while; members open its packets once each while some are left) and
// mystery box rains (mystery_box/...: boxes bought for a room on the mystery box web page, counted down, raining, and
// their prizes opened once each). The room's channel hears each countdown (countdown_coins_rain, countdown_box_rain),
// each start (coins_rain, box_rain) and each result (coins_rain_result, box_rain_result), as the server tells them.
// Times are the stand-in's clock: real time, which the operator's side may move on (pass).
package backend;

import static backend.BackendStandIn.ok;
import static backend.BackendStandIn.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class RainArea implements BackendStandIn.Area {
    private static final String COINS = "/api/sns/v1/ofo/coins_rain/";
    private static final String BOXES = "/api/sns/v1/ofo/mystery_box/";
    /** How long a rain lasts, in seconds: members open its packets or boxes while it falls. */
    static final long RAIN_SECONDS = 15;
    /** The red packets' amounts on offer (diamonds, paid in coins). */
    private static final String[] CHOICES = {"100", "300", "1000", "5000", "10000"};
    private final BackendStandIn server;
    /** Coins rains and box rains, oldest first: {kind "coins"|"box", id, party_id, sender, start_ts, end_ts, state, shares, claims, ...}. */
    private final List<JsonObject> rains = new CopyOnWriteArrayList<>();
    private long offset;
    private java.util.concurrent.ScheduledExecutorService clock;

    RainArea(BackendStandIn server) {
        this.server = server;
    }

    long now() {
        return System.currentTimeMillis() / 1000 + offset;
    }

    /** The operator's side: the stand-in's clock moves on by this many seconds (rains due start or end). */
    synchronized void pass(long seconds) {
        offset += seconds;
        tick();
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (!path.startsWith(COINS) && !path.startsWith(BOXES)) return null;
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        String call = path.substring(path.startsWith(COINS) ? COINS.length() : BOXES.length());
        if (path.startsWith(COINS) && call.equals("coins_choice")) {
            JsonObject choice = new JsonObject();
            JsonArray list = new JsonArray();
            for (String each : CHOICES) list.add(each);
            choice.add("choice", list);
            return ok(choice);
        }
        if (path.startsWith(COINS) && call.equals("create_coins_rain")) return createCoinsRain(body, me);
        if (path.startsWith(BOXES) && call.equals("buy_box")) return buyBox(body, me);
        if (path.startsWith(COINS) && call.equals("click_red_packet")) return open("coins", query.getOrDefault("coins_rain_id", ""), query.getOrDefault("party_id", ""), me);
        if (path.startsWith(BOXES) && call.equals("click_box")) return open("box", query.getOrDefault("box_id", ""), query.getOrDefault("party_id", ""), me);
        return null;
    }

    /** A member sends a coins rain into her room: its diamonds from her coins, one red packet a hundred, after its countdown. */
    private Object createCoinsRain(JsonObject body, JsonObject me) {
        String partyId = inRoom(text(body, "party_id"), me);
        String diamonds = text(body, "diamonds");
        if (!java.util.Arrays.asList(CHOICES).contains(diamonds)) throw new BackendStandIn.ApiError(4401, "No such red packet amount");
        long price = Long.parseLong(diamonds);
        pay(me, price, "coins_rain", "Coins rain");
        JsonObject rain = rain("coins", "rain", partyId, me, text(body, "countdown"), text(body, "target"));
        rain.addProperty("diamonds", price);
        rain.addProperty("blessing", text(body, "blessing"));
        JsonArray shares = new JsonArray();
        for (long left = price; left > 0; left -= 100) shares.add(Math.min(100, left));
        rain.add("shares", shares);
        rains.add(rain);
        tellCountdowns(partyId, "coins");
        return ok(new JsonObject());
    }

    /** The mystery box web page's purchase: a box of this price for the room, paid in coins, one prize each 500. */
    private Object buyBox(JsonObject body, JsonObject me) {
        String partyId = inRoom(text(body, "party_id"), me);
        long price = body.has("box_price") ? body.get("box_price").getAsLong() : 0;
        if (price < 500) throw new BackendStandIn.ApiError(4501, "No such mystery box");
        pay(me, price, "mystery_box", "Mystery box");
        JsonObject rain = rain("box", "box", partyId, me, text(body, "countdown"), text(body, "target"));
        rain.addProperty("box_price", price);
        JsonArray shares = new JsonArray();
        for (long left = price; left >= 500; left -= 500) {
            JsonObject prize = new JsonObject();
            prize.addProperty("real_price", 500);
            prize.addProperty("num", 1);
            prize.addProperty("resource_id", "rose");
            prize.addProperty("resource_type", "gift");
            prize.addProperty("thumbnail", "gift_rose");
            prize.addProperty("valid_days", 0);
            shares.add(prize);
        }
        rain.add("shares", shares);
        rains.add(rain);
        tellCountdowns(partyId, "box");
        return ok(new JsonObject());
    }

    private String inRoom(String partyId, JsonObject me) {
        if (!server.rooms.containsKey(partyId)) throw new BackendStandIn.ApiError(1101, "The party is over");
        if (!server.roomUsers.get(partyId).contains(text(me, "virtual_uid"))) throw new BackendStandIn.ApiError(1103, "Not in this party");
        return partyId;
    }

    private void pay(JsonObject me, long price, String type, String title) {
        JsonObject account = server.account(text(me, "user_id"));
        // -156: too few coins.
        if (account.get("coins").getAsLong() < price) throw new BackendStandIn.ApiError(-156, "Not enough coins");
        account.addProperty("coins", account.get("coins").getAsLong() - price);
        WalletArea.record(account, "coins", "expenditure", type, title, price);
    }

    private JsonObject rain(String kind, String prefix, String partyId, JsonObject me, String countdown, String target) {
        JsonObject rain = new JsonObject();
        rain.addProperty("kind", kind);
        rain.addProperty("id", prefix + (rains.size() + 1));
        rain.addProperty("party_id", partyId);
        rain.add("sender", brief(me));
        long seconds = countdown.isEmpty() ? 0 : Long.parseLong(countdown);
        rain.addProperty("countdown", seconds);
        rain.addProperty("target", target.isEmpty() ? 0 : Integer.parseInt(target));
        rain.addProperty("create_ts", now());
        rain.addProperty("start_ts", now() + seconds);
        rain.addProperty("end_ts", now() + seconds + RAIN_SECONDS);
        rain.addProperty("state", "countdown");
        rain.add("claims", new JsonArray());
        startClock();
        return rain;
    }

    /** A member in the room opens a packet (or a box) of the rain falling now: once each, while some are left. */
    private synchronized Object open(String kind, String id, String partyId, JsonObject me) {
        JsonObject rain = null;
        for (JsonObject each : rains) if (text(each, "kind").equals(kind) && text(each, "id").equals(id)) rain = each;
        if (rain == null || !text(rain, "party_id").equals(partyId)) throw new BackendStandIn.ApiError(4402, "No such rain");
        inRoom(partyId, me);
        if (!text(rain, "state").equals("raining")) throw new BackendStandIn.ApiError(4403, "The rain is not falling");
        JsonArray claims = rain.getAsJsonArray("claims");
        for (JsonElement claim : claims) {
            if (text(claim.getAsJsonObject(), "user_id").equals(text(me, "virtual_uid"))) throw new BackendStandIn.ApiError(4404, "You have opened one");
        }
        JsonArray shares = rain.getAsJsonArray("shares");
        if (shares.size() == 0) throw new BackendStandIn.ApiError(4405, "All are opened");
        JsonElement share = shares.remove(0);
        JsonObject claim = new JsonObject();
        claim.add("user_info", brief(me));
        claim.addProperty("user_id", text(me, "virtual_uid"));
        if (kind.equals("coins")) {
            claim.addProperty("diamonds", share.getAsString());
            server.account(text(me, "user_id")).addProperty("coins", server.account(text(me, "user_id")).get("coins").getAsLong() + share.getAsLong());
        } else {
            for (Map.Entry<String, JsonElement> field : share.getAsJsonObject().entrySet()) {
                if (!field.getKey().equals("num") && !field.getKey().equals("resource_id") && !field.getKey().equals("resource_type")) claim.add(field.getKey(), field.getValue());
            }
        }
        claims.add(claim);
        return ok(claim);
    }

    private synchronized void startClock() {
        if (clock != null) return;
        clock = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "rain clock");
            thread.setDaemon(true);
            return thread;
        });
        clock.scheduleWithFixedDelay(this::tick, 200, 200, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Starts the rains whose countdown is over and ends those that have fallen their time, telling their rooms. */
    private synchronized void tick() {
        for (JsonObject rain : rains) {
            String partyId = text(rain, "party_id");
            boolean coins = text(rain, "kind").equals("coins");
            if (text(rain, "state").equals("countdown") && rain.get("start_ts").getAsLong() <= now()) {
                rain.addProperty("state", "raining");
                JsonObject told = new JsonObject();
                told.addProperty("user_id", text(rain.getAsJsonObject("sender"), "virtual_uid"));
                told.addProperty(coins ? "coins_rain_id" : "box_id", text(rain, "id"));
                told.add("target", rain.get("target"));
                if (coins) {
                    told.add("blessing", rain.get("blessing"));
                    told.add("diamonds", rain.get("diamonds"));
                } else {
                    told.add("box_price", rain.get("box_price"));
                }
                RoomFeatureArea.tellRoom(partyId, coins ? "coins_rain" : "box_rain", told);
                tellCountdowns(partyId, text(rain, "kind"));
            } else if (text(rain, "state").equals("raining") && rain.get("end_ts").getAsLong() <= now()) {
                rain.addProperty("state", "over");
                JsonObject told = new JsonObject();
                told.add("sender_user_info", rain.get("sender"));
                told.add("target", rain.get("target"));
                if (coins) {
                    told.addProperty("coins_rain_id", text(rain, "id"));
                    told.add("diamonds", rain.get("diamonds"));
                    told.add("result", rain.get("claims"));
                } else {
                    told.addProperty("box_id", text(rain, "id"));
                    told.add("box_price", rain.get("box_price"));
                    JsonObject result = new JsonObject();
                    result.add("claimed", rain.get("claims"));
                    result.add("unclaimed", rain.get("shares"));
                    told.add("result", result);
                    told.addProperty("total_resource_num", rain.getAsJsonArray("claims").size() + rain.getAsJsonArray("shares").size());
                }
                RoomFeatureArea.tellRoom(partyId, coins ? "coins_rain_result" : "box_rain_result", told);
            }
        }
    }

    /** The room's rains still counting down, of one kind, soonest first, as countdown_coins_rain / countdown_box_rain tell them. */
    private void tellCountdowns(String partyId, String kind) {
        JsonArray res = new JsonArray();
        for (JsonObject rain : rains) {
            if (!text(rain, "party_id").equals(partyId) || !text(rain, "kind").equals(kind) || !text(rain, "state").equals("countdown")) continue;
            JsonObject item = new JsonObject();
            item.addProperty(kind.equals("coins") ? "coins_rain_id" : "box_id", text(rain, "id"));
            item.add("user_info", rain.get("sender"));
            item.addProperty("user_id", text(rain.getAsJsonObject("sender"), "virtual_uid"));
            item.addProperty("party_id", partyId);
            for (String key : new String[] {"target", "countdown", "start_ts", "create_ts"}) item.add(key, rain.get(key));
            item.addProperty("now", now());
            item.addProperty("remain_time", rain.get("start_ts").getAsLong() - now());
            if (kind.equals("coins")) {
                item.addProperty("diamonds", text(rain, "diamonds"));
                item.add("blessing", rain.get("blessing"));
            } else {
                item.add("box_price", rain.get("box_price"));
            }
            int at = 0;
            while (at < res.size() && res.get(at).getAsJsonObject().get("start_ts").getAsLong() <= rain.get("start_ts").getAsLong()) at++;
            JsonArray sorted = new JsonArray();
            for (int i = 0; i < res.size(); i++) {
                if (i == at) sorted.add(item);
                sorted.add(res.get(i));
            }
            if (at == res.size()) sorted.add(item);
            res = sorted;
        }
        JsonObject told = new JsonObject();
        told.add("res", res);
        RoomFeatureArea.tellRoom(partyId, kind.equals("coins") ? "countdown_coins_rain" : "countdown_box_rain", told);
    }

    private static JsonObject brief(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[] {"user_id", "virtual_uid", "nickname", "avatar", "gender"}) {
            if (user.has(key)) info.add(key, user.get(key));
        }
        return info;
    }
}
