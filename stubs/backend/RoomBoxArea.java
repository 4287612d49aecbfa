// The backend stand-in's room boxes and cards: the like box (inp/party_like_box: its buy schemes, boxes bought into a
// room with coins, this room's and other rooms' boxes, a member's claim of one reward), each told to the room's channel
// as the server does; a host's heating cards (party/heating_room_detail, use_card, heating_card_detail, card_choices,
// buy_card), kept in the room's heating_info. The room's like button (shown while the setting enable_room_like is on; its
// state is the room's reopen info, like_button_info): a member's like (party_like_box/like) counts toward the room's likes
// and, with the chance its open like box was bought with, wins one of that box's rewards; the room hears each like.
package backend;

import static backend.BackendStandIn.ok;
import static backend.BackendStandIn.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps bought like boxes in a list and each host's heating cards in a map, both in memory, and
 * answers the like box and heating calls from them. A box's reward_cnt is the scheme's reward_cnt
 * times the amount bought, and the box stays open until claimed_cnt reaches it. A like can take a
 * reward from the room's oldest open box, when server.random.nextInt(100) falls below that box's
 * probability, while a claim takes one from the box it names. Heating cards move from left to used
 * for each user, and each change rewrites has_unused_card on every room that user hosts. The
 * default schemes and card prices are written into the server's settings on first read.
 */
final class RoomBoxArea implements BackendStandIn.Area {
    private static final String LIKE_BOX = "/api/sns/v1/inp/party_like_box/";
    private static final String HEAT = "/api/sns/v1/ofo/party/";
    private final BackendStandIn server;
    /** The like boxes bought, oldest first: {buy_record_id, sort_id, party_id, claimed_cnt, reward_cnt, is_all_claimed, buyer_info, resources, coin_price, claimed_by}. */
    private final List<JsonObject> likeBoxes = new CopyOnWriteArrayList<>();

    /** Each host's heating cards: {left, used} by user id. */
    private final Map<String, JsonObject> heatingCards = new java.util.concurrent.ConcurrentHashMap<>();

    RoomBoxArea(BackendStandIn server) {
        this.server = server;
    }

    /** The like box schemes: the operator's setting "like_box", else two boxes of roses, two probabilities and four amounts. */
    private JsonObject likeBoxSchemes() {
        if (!server.settings.has("like_box")) {
            JsonObject schemes = new JsonObject();
            JsonArray list = new JsonArray();
            list.add(likeBoxScheme("box_small", 100, 5));
            list.add(likeBoxScheme("box_big", 300, 20));
            schemes.add("list", list);
            JsonArray probabilities = new JsonArray();
            probabilities.add(10);
            probabilities.add(30);
            schemes.add("probability_list", probabilities);
            JsonArray amounts = new JsonArray();
            for (int amount : new int[] {1, 2, 5, 10}) amounts.add(amount);
            schemes.add("amount_list", amounts);
            server.settings.add("like_box", schemes);
        }
        return server.settings.getAsJsonObject("like_box");
    }

    private static JsonObject likeBoxScheme(String id, int price, int rewards) {
        JsonObject scheme = new JsonObject();
        scheme.addProperty("like_box_id", id);
        scheme.addProperty("coin_price", price);
        scheme.addProperty("reward_cnt", rewards);
        JsonObject info = new JsonObject();
        info.addProperty("name", "Rose");
        info.addProperty("fileid", "gift_rose");
        info.addProperty("thumbnail", "gift_rose");
        JsonObject resource = new JsonObject();
        resource.addProperty("resource_type", "gift");
        resource.addProperty("resource_id", "rose");
        resource.addProperty("valid_day", 0);
        resource.addProperty("num", 1);
        resource.add("resource_info", info);
        JsonArray resources = new JsonArray();
        resources.add(resource);
        scheme.add("resources", resources);
        return scheme;
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (path.startsWith(HEAT)) return heating(path.substring(HEAT.length()), query, body, me);
        if (!path.startsWith(LIKE_BOX)) return null;
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        String call = path.substring(LIKE_BOX.length());
        if (call.equals("buy") && body.size() == 0) return ok(likeBoxSchemes());
        if (call.equals("buy")) return buyLikeBox(body, me);
        if (call.equals("curr_room_list") || call.equals("other_room_list")) {
            return ok(likeBoxList(query.getOrDefault("party_id", ""), call.equals("curr_room_list"),
                    query.getOrDefault("pre_sort_id", ""), Integer.parseInt(query.getOrDefault("page_size", "20"))));
        }
        if (call.equals("claim")) return claimLikeBox(query.getOrDefault("buy_record_id", ""), me);
        if (call.equals("like")) return like(text(body, "party_id"), me);
        return null;
    }

    /** The room's oldest like box with rewards left, or null. */
    private JsonObject openBox(String partyId) {
        for (JsonObject box : likeBoxes) {
            if (text(box, "party_id").equals(partyId) && !box.get("is_all_claimed").getAsBoolean()) return box;
        }
        return null;
    }

    /** The room's like button: its likes so far, the chance a like wins (its open like box's), the wait between likes. */
    JsonObject likeInfo(String partyId) {
        JsonObject room = server.rooms.get(partyId);
        JsonObject box = openBox(partyId);
        JsonObject info = new JsonObject();
        info.addProperty("like_cnt", room != null && room.has("like_cnt") ? room.get("like_cnt").getAsInt() : 0);
        info.addProperty("probability", box == null || !box.has("probability") ? 0 : box.get("probability").getAsInt());
        info.addProperty("countdown_sec", 60);
        return info;
    }

    /** A member in the room likes it: one more like, and with the open box's chance one of its rewards; the room hears it. */
    private Object like(String partyId, JsonObject me) {
        JsonObject room = server.rooms.get(partyId);
        if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
        if (!server.roomUsers.get(partyId).contains(text(me, "virtual_uid"))) throw new BackendStandIn.ApiError(1103, "Not in this party");
        room.addProperty("like_cnt", (room.has("like_cnt") ? room.get("like_cnt").getAsInt() : 0) + 1);
        JsonObject box = openBox(partyId);
        JsonObject won = null;
        if (box != null && box.has("probability") && server.random.nextInt(100) < box.get("probability").getAsInt()) {
            int claimed = box.get("claimed_cnt").getAsInt() + 1;
            box.addProperty("claimed_cnt", claimed);
            box.addProperty("is_all_claimed", claimed >= box.get("reward_cnt").getAsInt());
            box.getAsJsonArray("claimed_by").add(text(me, "virtual_uid"));
            won = box.getAsJsonArray("resources").get(0).getAsJsonObject().deepCopy();
        }
        JsonObject told = new JsonObject();
        told.add("like_button_info", likeInfo(partyId));
        told.add("user_info", brief(me));
        // The liker's avatar rises from the room's heart on each like (LikePartyRTMModel.avatar, never null).
        told.addProperty("avatar", me.has("avatar") ? text(me, "avatar") : "");
        if (won != null) {
            told.addProperty("buyer_nickname", text(box.getAsJsonObject("buyer_info"), "nickname"));
            told.add("resource", won);
        }
        RoomFeatureArea.tellRoom(partyId, "party_like_box_click", told);
        JsonObject result = new JsonObject();
        result.add("resource", won);
        return ok(result);
    }

    /** A room member buys a like box scheme for the room: its price times the amount, from her coins. */
    private Object buyLikeBox(JsonObject body, JsonObject me) {
        String partyId = text(body, "party_id");
        if (!server.rooms.containsKey(partyId)) throw new BackendStandIn.ApiError(1101, "The party is over");
        if (!server.roomUsers.get(partyId).contains(text(me, "virtual_uid"))) throw new BackendStandIn.ApiError(1103, "Not in this party");
        JsonObject schemes = likeBoxSchemes();
        JsonObject scheme = null;
        for (JsonElement each : schemes.getAsJsonArray("list")) {
            if (text(each.getAsJsonObject(), "like_box_id").equals(text(body, "like_box_id"))) scheme = each.getAsJsonObject();
        }
        int amount = body.has("amount") ? body.get("amount").getAsInt() : 0;
        int probability = body.has("probability") ? body.get("probability").getAsInt() : 0;
        if (scheme == null || !schemes.getAsJsonArray("amount_list").contains(new JsonPrimitive(amount))
                || !schemes.getAsJsonArray("probability_list").contains(new JsonPrimitive(probability))) {
            throw new BackendStandIn.ApiError(4301, "No such like box");
        }
        long price = scheme.get("coin_price").getAsLong() * amount;
        JsonObject account = server.account(text(me, "user_id"));
        // -156: too few coins.
        if (account.get("coins").getAsLong() < price) throw new BackendStandIn.ApiError(-156, "Not enough coins");
        account.addProperty("coins", account.get("coins").getAsLong() - price);
        WalletArea.record(account, "coins", "expenditure", "like_box", "Like box", price);
        int sort = likeBoxes.size() + 1;
        JsonObject box = new JsonObject();
        box.addProperty("buy_record_id", "likebox" + sort);
        box.addProperty("sort_id", String.valueOf(sort));
        box.addProperty("party_id", partyId);
        box.addProperty("claimed_cnt", 0);
        box.addProperty("reward_cnt", scheme.get("reward_cnt").getAsInt() * amount);
        box.addProperty("is_all_claimed", false);
        JsonObject buyer = new JsonObject();
        buyer.addProperty("user_id", text(me, "virtual_uid"));
        buyer.addProperty("avatar", me.has("avatar") ? text(me, "avatar") : "");
        buyer.addProperty("nickname", text(me, "nickname"));
        box.add("buyer_info", buyer);
        box.add("resources", scheme.get("resources").deepCopy());
        box.add("coin_price", scheme.get("coin_price"));
        box.add("claimed_by", new JsonArray());
        box.addProperty("probability", probability);
        likeBoxes.add(box);
        JsonObject likeInfo = new JsonObject();
        likeInfo.addProperty("like_cnt", 0);
        likeInfo.addProperty("probability", probability);
        likeInfo.addProperty("countdown_sec", 60);
        JsonObject told = new JsonObject();
        told.add("like_button_info", likeInfo);
        told.add("user_info", brief(me));
        told.add("resources", scheme.get("resources").deepCopy());
        told.addProperty("amount", amount);
        RoomFeatureArea.tellRoom(partyId, "party_like_box_buy", told);
        return ok(new JsonObject());
    }

    /** This room's boxes (or the other rooms' boxes with rewards left), newest first, a page after the sort id given. */
    private JsonObject likeBoxList(String partyId, boolean thisRoom, String preSortId, int pageSize) {
        JsonArray list = new JsonArray();
        long unclaimed = 0;
        long all = 0;
        boolean more = false;
        for (int i = likeBoxes.size() - 1; i >= 0; i--) {
            JsonObject box = likeBoxes.get(i);
            if (text(box, "party_id").equals(partyId) != thisRoom) continue;
            if (!thisRoom && box.get("is_all_claimed").getAsBoolean()) continue;
            long price = box.get("coin_price").getAsLong();
            all += price * box.get("reward_cnt").getAsInt();
            unclaimed += price * (box.get("reward_cnt").getAsInt() - box.get("claimed_cnt").getAsInt());
            if (!preSortId.isEmpty() && Integer.parseInt(text(box, "sort_id")) >= Integer.parseInt(preSortId)) continue;
            if (list.size() == pageSize) {
                more = true;
                continue;
            }
            JsonObject shown = box.deepCopy();
            shown.remove("claimed_by");
            shown.remove("coin_price");
            list.add(shown);
        }
        JsonObject page = new JsonObject();
        page.addProperty("coin_price_all_unclaimed", unclaimed);
        page.addProperty("coin_price_all_to_be_claimed", all);
        page.addProperty("has_next", more);
        page.add("list", list);
        return page;
    }

    /** A member in the box's room claims one of its rewards: once each, while rewards are left; the room hears who got what. */
    private Object claimLikeBox(String recordId, JsonObject me) {
        JsonObject box = null;
        for (JsonObject each : likeBoxes) if (text(each, "buy_record_id").equals(recordId)) box = each;
        if (box == null) throw new BackendStandIn.ApiError(4302, "No such like box");
        String self = text(me, "virtual_uid");
        if (!server.roomUsers.getOrDefault(text(box, "party_id"), java.util.Set.of()).contains(self)) {
            throw new BackendStandIn.ApiError(1103, "Not in this party");
        }
        if (box.getAsJsonArray("claimed_by").contains(new JsonPrimitive(self))) {
            throw new BackendStandIn.ApiError(4303, "You have claimed this like box");
        }
        if (box.get("is_all_claimed").getAsBoolean()) throw new BackendStandIn.ApiError(4304, "All rewards are claimed");
        int claimed = box.get("claimed_cnt").getAsInt() + 1;
        box.addProperty("claimed_cnt", claimed);
        box.addProperty("is_all_claimed", claimed >= box.get("reward_cnt").getAsInt());
        box.getAsJsonArray("claimed_by").add(self);
        JsonObject likeInfo = new JsonObject();
        likeInfo.addProperty("like_cnt", claimed);
        likeInfo.addProperty("probability", 0);
        likeInfo.addProperty("countdown_sec", 60);
        JsonObject told = new JsonObject();
        told.add("like_button_info", likeInfo);
        told.addProperty("avatar", me.has("avatar") ? text(me, "avatar") : "");
        told.addProperty("buyer_nickname", text(box.getAsJsonObject("buyer_info"), "nickname"));
        told.add("user_info", brief(me));
        told.add("resource", box.getAsJsonArray("resources").get(0).deepCopy());
        RoomFeatureArea.tellRoom(text(box, "party_id"), "party_like_box_click", told);
        return ok(new JsonObject());
    }

    private JsonObject cards(String userId) {
        return heatingCards.computeIfAbsent(userId, id -> {
            JsonObject cards = new JsonObject();
            cards.addProperty("left", 0);
            cards.addProperty("used", 0);
            return cards;
        });
    }

    /** The operator's side: heating cards given to a host (as the heat room's tasks would); her rooms show they wait. */
    void grantHeatingCards(String userId, int num) {
        JsonObject cards = cards(userId);
        cards.addProperty("left", cards.get("left").getAsInt() + num);
        showCards(userId);
    }

    /** Her rooms' heating_info: the cards in use there and whether she holds unused ones. */
    private void showCards(String userId) {
        for (JsonObject room : server.rooms.values()) {
            if (!text(room.getAsJsonObject("host"), "user_id").equals(userId)) continue;
            room.getAsJsonObject("heating_info").addProperty("has_unused_card", cards(userId).get("left").getAsInt() > 0);
        }
    }

    /** Card prices: the operator's setting "heating_card_prices", else 1 for 50, 5 for 200 and 10 for 380 coins. */
    private JsonArray cardPrices() {
        if (!server.settings.has("heating_card_prices")) {
            JsonArray prices = new JsonArray();
            for (int[] each : new int[][] {{1, 50}, {5, 200}, {10, 380}}) {
                JsonObject price = new JsonObject();
                price.addProperty("num", each[0]);
                price.addProperty("price", each[1]);
                prices.add(price);
            }
            server.settings.add("heating_card_prices", prices);
        }
        return server.settings.getAsJsonArray("heating_card_prices");
    }

    /** The heating calls: each about the host's own room (party_id), the cards hers. */
    private Object heating(String call, Map<String, String> query, JsonObject body, JsonObject me) {
        if (!java.util.Set.of("heating_room_detail", "use_card", "heating_card_detail", "card_choices", "buy_card").contains(call)) return null;
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        if (call.equals("card_choices")) return ok(cardPrices());
        String partyId = body.has("party_id") ? text(body, "party_id") : query.getOrDefault("party_id", "");
        JsonObject room = server.rooms.get(partyId);
        if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
        String self = text(me, "user_id");
        if (!text(room.getAsJsonObject("host"), "user_id").equals(self)) throw new BackendStandIn.ApiError(1106, "Only the host can heat the room");
        JsonObject cards = cards(self);
        JsonObject heating = room.getAsJsonObject("heating_info");
        if (call.equals("use_card")) {
            // -153: no card left (the app offers the card packages).
            if (cards.get("left").getAsInt() < 1) throw new BackendStandIn.ApiError(-153, "No heating card left");
            cards.addProperty("left", cards.get("left").getAsInt() - 1);
            cards.addProperty("used", cards.get("used").getAsInt() + 1);
            heating.addProperty("num", heating.get("num").getAsInt() + 1);
            showCards(self);
            return ok(new JsonObject());
        }
        if (call.equals("buy_card")) {
            int num = body.has("num") ? body.get("num").getAsInt() : 0;
            JsonObject price = null;
            for (JsonElement each : cardPrices()) if (each.getAsJsonObject().get("num").getAsInt() == num) price = each.getAsJsonObject();
            if (price == null) throw new BackendStandIn.ApiError(4305, "No such card package");
            JsonObject account = server.account(self);
            long coins = price.get("price").getAsLong();
            if (account.get("coins").getAsLong() < coins) throw new BackendStandIn.ApiError(-156, "Not enough coins");
            account.addProperty("coins", account.get("coins").getAsLong() - coins);
            WalletArea.record(account, "coins", "expenditure", "heating_card", "Heating cards", coins);
            cards.addProperty("left", cards.get("left").getAsInt() + num);
            showCards(self);
            return ok(new JsonObject());
        }
        if (call.equals("heating_card_detail")) {
            JsonArray res = new JsonArray();
            if (cards.get("left").getAsInt() > 0) {
                JsonObject held = new JsonObject();
                held.addProperty("num", cards.get("left").getAsInt());
                held.addProperty("expire_str", "Valid for 7 days");
                res.add(held);
            }
            JsonObject info = new JsonObject();
            info.add("res", res);
            info.add("total_num", cards.get("used"));
            return ok(info);
        }
        // The room's heating: each card in use gives 100 exposures, none spent yet; the day's tasks are not started.
        int using = heating.get("num").getAsInt();
        JsonObject usingCards = new JsonObject();
        usingCards.addProperty("num", using);
        usingCards.addProperty("exposure_num", 0);
        usingCards.addProperty("total_exposure", Math.max(using, 1) * 100);
        JsonArray checkIns = new JsonArray();
        for (int day = 1; day <= 7; day++) checkIns.add(task(day == 7 ? 2 : 1, ""));
        JsonObject checkIn = new JsonObject();
        checkIn.add("complete_info", checkIns);
        checkIn.addProperty("process", 0);
        JsonArray spent = new JsonArray();
        for (String coins : new String[] {"100", "500", "1000"}) spent.add(task(1, coins));
        JsonObject consume = new JsonObject();
        consume.add("complete_info", spent);
        JsonObject tasks = new JsonObject();
        tasks.add("check_in", checkIn);
        tasks.add("consume", consume);
        JsonObject detail = new JsonObject();
        detail.add("tasks", tasks);
        detail.add("using_cards", usingCards);
        detail.add("left_card_num", cards.get("left"));
        detail.addProperty("get_card_num", 0);
        return ok(detail);
    }

    private static JsonObject task(int cards, String coins) {
        JsonObject task = new JsonObject();
        task.addProperty("completed", false);
        task.addProperty("get_card", false);
        task.addProperty("card_nums", cards);
        task.addProperty("coins", coins);
        return task;
    }

    private static JsonObject brief(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[] {"user_id", "virtual_uid", "nickname", "avatar", "gender"}) {
            if (user.has(key)) info.add(key, user.get(key));
        }
        return info;
    }
}
