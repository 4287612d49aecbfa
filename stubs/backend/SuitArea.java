// The backend stand-in's suits: the outfits a room's suit panel offers (ofo/resources/get_suits), each with its pieces
// (its gift and what wearing it brings: profile costume, entrance effect, chat bubble, gift tray, nickname colours,
// giveaways, coins rain, accelerations). A suit's gift stands in the gift panel's catalogue (PartyArea) with a banner
// that opens the suit panel on it (banner_info party/suitDialog, exclusive_suit_id); it is sent as any gift
// (send_party_gifts, paid from the sender's coins), and whoever receives it obtains the suit: kept as hers
// (user_suits) and told to every room (a suit_bonus broadcast, BroadcastInfo).
package backend;

import static backend.BackendStandIn.ok;
import static backend.BackendStandIn.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;

final class SuitArea implements BackendStandIn.Area {
    private final BackendStandIn server;
    /** The suits, as the operator set them (PartySuitGiftInfo). */
    private final JsonArray suits = new JsonArray();

    SuitArea(BackendStandIn server) {
        this.server = server;
        suits.add(suit("suit_knight", "Star Knight", 300, true));
        suits.add(suit("suit_moon", "Moon Dancer", 500, false));
    }

    private static JsonObject resource(String fileid, String type) {
        JsonObject r = new JsonObject();
        r.addProperty("fileid", fileid);
        r.addProperty("resource_id", fileid);
        r.addProperty("resource_type", type);
        r.addProperty("thumbnail", fileid);
        r.addProperty("valid_day", 7);
        return r;
    }

    /** A suit: its gift (gift_animation, also in the gift catalogue) and its pieces; the full one has every piece. */
    private JsonObject suit(String id, String name, int price, boolean full) {
        JsonObject suit = new JsonObject();
        suit.addProperty("suit_id", id);
        JsonObject gift = resource(id + "-effect", "gift");
        gift.addProperty("r_id", id + "_gift");
        gift.addProperty("name", name);
        gift.addProperty("price", price);
        gift.addProperty("thumbnail", "gift-" + id);
        suit.add("gift_animation", gift);
        JsonArray pieces = new JsonArray();
        String[] kinds = full ? new String[] {"profile_costume", "entrance_effect", "chat_bubble", "gift_tray"} : new String[] {"chat_bubble"};
        for (String kind : kinds) {
            JsonObject piece = resource(id + "-" + kind, kind);
            if (kind.equals("entrance_effect")) piece.addProperty("floating_bar", id + "-floating_bar");
            if (kind.equals("profile_costume")) {
                piece = new JsonObject();
                piece.add("frame", resource(id + "-frame", "frame"));
                piece.add("profile_card", resource(id + "-profile_card", "profile_card"));
            }
            suit.add(kind, piece);
            JsonObject part = new JsonObject();
            part.addProperty("resource_id", id + "-" + kind);
            part.addProperty("resource_type", kind);
            pieces.add(part);
        }
        JsonArray colours = new JsonArray();
        colours.add(full ? "#FFFFC700" : "#FF9EC8FF");
        colours.add(full ? "#FFFF6A00" : "#FFB06AFF");
        suit.add("nickname_discoloration", colours);
        JsonArray giveaway = new JsonArray();
        JsonObject frame = resource(id + "-giveaway_frame", "frame");
        frame.addProperty("price", 20);
        frame.addProperty("num", 1);
        giveaway.add(frame);
        suit.add("giveaway", giveaway);
        if (full) {
            suit.addProperty("coins_rain", 100);
            suit.addProperty("charisma_acceleration", 0.1);
            suit.addProperty("wealth_acceleration", 0.1);
        }
        JsonObject info = new JsonObject();
        info.addProperty("accelerate_rate", full ? 0.1 : 0);
        info.addProperty("desc", name);
        info.add("nickname_color", colours);
        info.addProperty("rain_coins", full ? 100 : 0);
        info.add("resources", pieces);
        suit.add("suit_info", info);

        // Its gift in the gift panel, whose banner opens the suit panel on this suit.
        JsonObject offered = new JsonObject();
        offered.addProperty("r_id", text(gift, "r_id"));
        offered.addProperty("name", name);
        offered.addProperty("price", price);
        offered.addProperty("gift_type", "gift");
        offered.addProperty("thumbnail", text(gift, "thumbnail"));
        offered.addProperty("fileid", text(gift, "fileid"));
        offered.addProperty("is_show", true);
        offered.addProperty("exclusive_suit_id", id);
        JsonObject banner = new JsonObject();
        banner.addProperty("banner_type", "native");
        banner.addProperty("url", "party/suitDialog");
        banner.addProperty("fileid", id + "-banner");
        banner.addProperty("name", name);
        offered.add("banner_info", banner);
        server.party.catalogue.add(offered);
        return suit;
    }

    /** The suit whose gift this is, or null. */
    private JsonObject suitOf(String giftId) {
        for (int i = 0; i < suits.size(); i++) {
            JsonObject suit = suits.get(i).getAsJsonObject();
            if (text(suit.getAsJsonObject("gift_animation"), "r_id").equals(giftId)) return suit;
        }
        return null;
    }

    /**
     * A gift sent in a room (PartyArea's send_party_gifts): a suit's gift makes each receiver its owner (user_suits),
     * and every room hears that she obtained it (suit_bonus: user_info the receiver, resource_info the suit).
     */
    void gifted(JsonObject room, JsonObject sender, Iterable<JsonObject> receivers, String giftId) {
        JsonObject suit = suitOf(giftId);
        if (suit == null) return;
        JsonObject gift = suit.getAsJsonObject("gift_animation");
        for (JsonObject user : receivers) {
            JsonArray owned = user.has("user_suits") ? user.getAsJsonArray("user_suits") : new JsonArray();
            if (!owned.contains(suit.get("suit_id"))) owned.add(suit.get("suit_id"));
            user.add("user_suits", owned);
            JsonObject info = new JsonObject();
            info.addProperty("type", "suit_bonus");
            info.add("user_info", brief(user));
            info.add("receiver_info", brief(user));
            info.add("sender_info", brief(sender));
            JsonObject resource = new JsonObject();
            resource.addProperty("r_id", text(gift, "r_id"));
            resource.addProperty("name", text(gift, "name"));
            resource.addProperty("thumbnail", text(gift, "thumbnail"));
            info.add("resource_info", resource);
            info.addProperty("num", 1);
            info.addProperty("from_party", text(room, "id"));
            info.addProperty("party_name", text(room, "name"));
            info.addProperty("is_locked", room.has("is_locked") && room.get("is_locked").getAsBoolean());
            for (String id : server.rooms.keySet()) RoomFeatureArea.tellRoom(id, "broadcast", info);
        }
    }

    private static JsonObject brief(JsonObject user) {
        JsonObject brief = new JsonObject();
        for (String key : new String[] {"user_id", "virtual_uid", "nickname", "avatar", "gender"}) {
            if (user.has(key)) brief.add(key, user.get(key));
        }
        return brief;
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (!path.endsWith("/ofo/resources/get_suits")) return null;
        JsonObject result = new JsonObject();
        result.add("res", suits);
        return ok(result);
    }
}
