// The backend stand-in's room extras: the room background shop (resources/backgrounds: the catalogue by grade with the
// room's points and free cards; virtual_account/buy_background: a background bought for a room, for coins or a free
// card, kept in the room's own bag until it runs out).
package backend;

import static backend.BackendStandIn.ok;
import static backend.BackendStandIn.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

final class RoomExtrasArea implements BackendStandIn.Area {
    private final BackendStandIn server;

    RoomExtrasArea(BackendStandIn server) {
        this.server = server;
    }

    /** The room points a background's grade needs (N needs none). */
    private static int pointsNeeded(String rarity) {
        switch (rarity) {
            case "R": return 4;
            case "SR": return 9;
            case "SSR": return 15;
            case "UR": return 23;
            case "SP": return 35;
            default: return 0;
        }
    }

    /** The backgrounds on sale: the operator's setting "room_backgrounds", else four (Gift's fields, a price a day). */
    private JsonArray catalogue() {
        if (!server.settings.has("room_backgrounds")) {
            JsonArray list = new JsonArray();
            Object[][] shown = {{"rb1", "Starry night", 30, "N"}, {"rb2", "Sunset beach", 50, "N"}, {"rb3", "Rose garden", 80, "R"}, {"rb4", "Moon castle", 120, "SR"}};
            for (Object[] b : shown) {
                JsonObject g = new JsonObject();
                g.addProperty("r_id", (String) b[0]);
                g.addProperty("name", (String) b[1]);
                g.addProperty("price", (Integer) b[2]);
                g.addProperty("rarity", (String) b[3]);
                g.addProperty("fileid", "room_bg_" + b[0]);
                g.addProperty("thumbnail", "room_bg_" + b[0]);
                g.addProperty("background_type", "png");
                JsonArray days = new JsonArray();
                days.add(7);
                days.add(30);
                JsonArray rates = new JsonArray();
                rates.add(1.0f);
                rates.add(0.8f);
                g.add("valid_days_list", days);
                g.add("discount_rate_list", rates);
                list.add(g);
            }
            server.settings.add("room_backgrounds", list);
        }
        return server.settings.getAsJsonArray("room_backgrounds");
    }

    private JsonObject room(String partyId) {
        JsonObject room = server.rooms.get(partyId);
        if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
        return room;
    }

    private static int number(JsonObject o, String key, int otherwise) {
        return o.has(key) ? o.get(key).getAsInt() : otherwise;
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (path.equals(BackendStandIn.API + "resources/backgrounds")) {
            JsonObject room = room(query.getOrDefault("party_id", ""));
            JsonObject info = new JsonObject();
            info.addProperty("room_point", number(room, "room_point", 0));
            info.addProperty("free_card_num", number(room, "free_card_num", 0));
            info.addProperty("free_card_coins", 1000);
            info.add("resources", catalogue());
            return ok(info);
        }
        if (path.equals(BackendStandIn.API + "virtual_account/buy_background")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject room = room(text(body, "party_id"));
            JsonObject item = null;
            for (JsonElement e : catalogue()) if (text(e.getAsJsonObject(), "r_id").equals(text(body, "resource_id"))) item = e.getAsJsonObject();
            if (item == null) throw new BackendStandIn.ApiError(4005, "No such background");
            int term = -1;
            JsonArray days = item.getAsJsonArray("valid_days_list");
            for (int i = 0; i < days.size(); i++) if (days.get(i).getAsString().equals(text(body, "valid_days"))) term = i;
            if (term < 0) throw new BackendStandIn.ApiError(4006, "No such term");
            if (number(room, "room_point", 0) < pointsNeeded(text(item, "rarity"))) throw new BackendStandIn.ApiError(4008, "The room has too few points for this background");
            int validDays = days.get(term).getAsInt();
            long price = (long) (item.get("price").getAsInt() * item.getAsJsonArray("discount_rate_list").get(term).getAsFloat() * validDays);
            if ("1".equals(text(body, "is_free_card"))) {
                if (number(room, "free_card_num", 0) < 1 || price >= 1000) throw new BackendStandIn.ApiError(4009, "No free card can be used");
                room.addProperty("free_card_num", number(room, "free_card_num", 0) - 1);
            } else {
                JsonObject account = server.account(text(me, "user_id"));
                if (account.get("coins").getAsLong() < price) throw new BackendStandIn.ApiError(4001, "Not enough coins");
                account.addProperty("coins", account.get("coins").getAsLong() - price);
                WalletArea.record(account, "coins", "expenditure", "background", "Buy " + text(item, "name"), price);
            }
            // The room's bag: a background bought again is extended.
            if (!room.has("backgrounds")) room.add("backgrounds", new JsonArray());
            long now = System.currentTimeMillis() / 1000;
            JsonObject owned = null;
            for (JsonElement e : room.getAsJsonArray("backgrounds")) if (text(e.getAsJsonObject(), "r_id").equals(text(item, "r_id"))) owned = e.getAsJsonObject();
            if (owned == null) {
                owned = new JsonObject();
                owned.addProperty("r_id", text(item, "r_id"));
                owned.addProperty("fileid", text(item, "fileid"));
                owned.addProperty("background_type", text(item, "background_type"));
                owned.addProperty("expire_ts", now);
                room.getAsJsonArray("backgrounds").add(owned);
            }
            owned.addProperty("expire_ts", Math.max(owned.get("expire_ts").getAsLong(), now) + validDays * 86400L);
            JsonObject bought = new JsonObject();
            bought.addProperty("resource_id", text(item, "r_id"));
            bought.addProperty("expire_ts", owned.get("expire_ts").getAsLong());
            return ok(bought);
        }
        return null;
    }
}
