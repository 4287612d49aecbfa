// The backend stand-in's room treasure box (while the operator's show_party_treasure_box is on): the gifts sent in a
// room raise its box through seven levels a cycle, each told to the room (update_party_box_score, with the levels just
// reached); a member in the room opens each level reached once (party_box/settlement) and gets its reward; a room
// opened again shows its box (reopen_infos' party_box_info). A fifth, sixth or seventh level reached is announced in
// every room (a party_box broadcast).
package backend;

import static backend.BackendStandIn.ok;
import static backend.BackendStandIn.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class TreasureBoxArea implements BackendStandIn.Area {
    private final BackendStandIn server;
    /** Each room's box: {cycle, level (reached this cycle), score (towards the next level), opened ("uid cycle level")}. */
    private final Map<String, JsonObject> boxes = new ConcurrentHashMap<>();

    TreasureBoxArea(BackendStandIn server) {
        this.server = server;
    }

    private boolean on() {
        return server.settings.has("show_party_treasure_box") && server.settings.get("show_party_treasure_box").getAsBoolean();
    }

    /** The gift value a level takes: the operator's setting "party_box_level_scores", else 100, 150, 200, 400, 800, 1600, 3200. */
    private int need(int level) {
        if (!server.settings.has("party_box_level_scores")) {
            JsonArray scores = new JsonArray();
            for (int score : new int[] {100, 150, 200, 400, 800, 1600, 3200}) scores.add(score);
            server.settings.add("party_box_level_scores", scores);
        }
        return server.settings.getAsJsonArray("party_box_level_scores").get(level - 1).getAsInt();
    }

    private JsonObject box(String partyId) {
        return boxes.computeIfAbsent(partyId, id -> {
            JsonObject box = new JsonObject();
            box.addProperty("cycle", 1);
            box.addProperty("level", 0);
            box.addProperty("score", 0);
            box.add("opened", new JsonArray());
            return box;
        });
    }

    /** The room's box as the app reads it (PartyBoxInfo), with the levels just reached. */
    private JsonObject info(JsonObject box, JsonArray reached) {
        JsonObject info = new JsonObject();
        info.addProperty("is_box_open", true);
        info.add("score", box.get("score"));
        info.addProperty("next_level_score", need(box.get("level").getAsInt() + 1));
        info.add("cycle", box.get("cycle"));
        info.add("level", box.get("level"));
        info.addProperty("level_up", reached.size() > 0);
        info.add("upgrade_level_info", reached);
        return info;
    }

    /** A room opened again: its box, or null while the box is off. */
    JsonObject info(String partyId) {
        return on() ? info(box(partyId), new JsonArray()) : null;
    }

    /** Gifts of this value were sent in the room: its box climbs the levels they reach; the room is told. */
    void gifted(String partyId, long value) {
        if (!on()) return;
        JsonObject box = box(partyId);
        JsonArray reached = new JsonArray();
        long score = box.get("score").getAsLong() + value;
        while (score >= need(box.get("level").getAsInt() + 1)) {
            int level = box.get("level").getAsInt() + 1;
            score -= need(level);
            JsonObject up = new JsonObject();
            up.add("cycle", box.get("cycle"));
            up.addProperty("level", level);
            reached.add(up);
            // The seventh level ends the cycle: the next starts from the first level.
            box.addProperty("level", level == 7 ? 0 : level);
            if (level == 7) box.addProperty("cycle", box.get("cycle").getAsInt() + 1);
        }
        box.addProperty("score", score);
        RoomFeatureArea.tellRoom(partyId, "update_party_box_score", info(box, reached));
        for (com.google.gson.JsonElement up : reached) {
            if (up.getAsJsonObject().get("level").getAsInt() >= 5) announce(partyId, up.getAsJsonObject().get("level").getAsInt());
        }
    }

    /** A box of level 5 to 7 reached: every room hears it (a party_box broadcast naming the room, BroadcastInfo). */
    private void announce(String partyId, int level) {
        JsonObject room = server.rooms.get(partyId);
        JsonObject info = new JsonObject();
        info.addProperty("type", "party_box");
        info.addProperty("level", level);
        info.addProperty("party_name", text(room, "name"));
        info.addProperty("from_party", partyId);
        info.addProperty("is_locked", room.has("is_locked") && room.get("is_locked").getAsBoolean());
        for (String id : server.rooms.keySet()) RoomFeatureArea.tellRoom(id, "broadcast", info);
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (!path.endsWith("/ofo/party_box/settlement")) return null;
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        String partyId = text(body, "party_id");
        if (!server.rooms.containsKey(partyId)) throw new BackendStandIn.ApiError(1101, "The party is over");
        if (!server.roomUsers.get(partyId).contains(text(me, "virtual_uid"))) throw new BackendStandIn.ApiError(1103, "Not in this party");
        JsonObject box = box(partyId);
        int cycle = body.has("cycle") ? body.get("cycle").getAsInt() : 0;
        int level = body.has("level") ? body.get("level").getAsInt() : 0;
        int now = box.get("cycle").getAsInt();
        if (!on() || level < 1 || level > 7 || cycle < 1 || cycle > now || (cycle == now && level > box.get("level").getAsInt())) {
            throw new BackendStandIn.ApiError(4311, "This treasure box is not reached yet");
        }
        String key = text(me, "virtual_uid") + " " + cycle + " " + level;
        JsonArray opened = box.getAsJsonArray("opened");
        if (opened.contains(new com.google.gson.JsonPrimitive(key))) throw new BackendStandIn.ApiError(4312, "You have opened this treasure box");
        opened.add(key);
        // Odd levels give one of the panel's gifts (into her gifts), even levels an experience card.
        JsonObject reward = new JsonObject();
        if (level % 2 == 1) {
            JsonArray gifts = server.party.catalogue;
            JsonObject gift = gifts.get((level / 2) % gifts.size()).getAsJsonObject();
            JsonObject resource = new JsonObject();
            resource.add("resource_id", gift.get("r_id"));
            resource.add("resource_type", gift.get("gift_type"));
            resource.addProperty("valid_day", 0);
            resource.addProperty("num", 1);
            resource.add("resource_info", gift);
            reward.add("resource", resource);
            JsonObject account = server.account(text(me, "user_id"));
            String owned = "gifts_" + text(gift, "r_id");
            account.addProperty(owned, (account.has(owned) ? account.get(owned).getAsInt() : 0) + 1);
        } else {
            JsonObject buff = new JsonObject();
            buff.addProperty("duration", 1800);
            buff.addProperty("ratio", 1.5);
            buff.addProperty("is_wealth", false);
            reward.add("buff", buff);
        }
        return ok(reward);
    }
}
