// The backend stand-in's party levels, part of PartyArea's gifts: each user's wealth level (party_level_info.sent) grows
// with the gift value she sends in rooms and her charisma level (received) with the value she receives; the level is
// the number of the operator's thresholds (setting "party_level_scores", else 2000, 10000, 50000, 200000, 1000000) the
// sum has reached. A level reached is told to the room as public words (wealth_level_up, charisma_level_up: the user
// with her new levels), which the user's own phone shows as its level-up sheet.
package backend;

import static backend.BackendStandIn.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class PartyLevels {
    private PartyLevels() {
    }

    /** A new user's levels (PartyLevelInfo): nothing sent or received, level 0 on both sides. */
    static JsonObject start() {
        JsonObject levels = new JsonObject();
        for (String side : new String[] {"sent", "received"}) {
            JsonObject data = new JsonObject();
            data.addProperty("level", 0);
            data.addProperty("diamonds", 0);
            // The level's badge (a picture's file id): the stand-in has none.
            data.addProperty("avatar", "");
            levels.add(side, data);
        }
        return levels;
    }

    private static int level(BackendStandIn server, long sum) {
        if (!server.settings.has("party_level_scores")) {
            JsonArray scores = new JsonArray();
            for (int score : new int[] {2000, 10000, 50000, 200000, 1000000}) scores.add(score);
            server.settings.add("party_level_scores", scores);
        }
        int level = 0;
        for (com.google.gson.JsonElement score : server.settings.getAsJsonArray("party_level_scores")) {
            if (sum >= score.getAsLong()) level++;
        }
        return level;
    }

    /** A gift of this value went from the sender to each receiver in the room: their sums grow, and a level reached is told. */
    static void gifted(BackendStandIn server, JsonObject room, JsonObject sender, java.util.List<JsonObject> receivers, long each) {
        raise(server, room, sender, "sent", each * receivers.size());
        for (JsonObject receiver : receivers) raise(server, room, receiver, "received", each);
    }

    private static void raise(BackendStandIn server, JsonObject room, JsonObject user, String side, long value) {
        JsonObject virtual = user.getAsJsonObject("virtual_user_info");
        if (!virtual.has("party_level_info")) virtual.add("party_level_info", start());
        JsonObject levels = virtual.getAsJsonObject("party_level_info");
        JsonObject data = levels.getAsJsonObject(side);
        long sum = data.get("diamonds").getAsLong() + value;
        data.addProperty("diamonds", sum);
        int level = level(server, sum);
        if (level <= data.get("level").getAsInt()) return;
        data.addProperty("level", level);
        boolean wealth = side.equals("sent");
        // The user as the room's message carries her (CompatViewMessage.user_info): her levels at the top and in her party profile.
        JsonObject info = new JsonObject();
        for (String key : new String[] {"user_id", "virtual_uid", "nickname", "avatar", "gender"}) {
            if (user.has(key)) info.add(key, user.get(key));
        }
        info.add("party_level_info", levels.deepCopy());
        JsonObject party = new JsonObject();
        party.add("virtual_uid", user.get("virtual_uid"));
        party.add("party_level_info", levels.deepCopy());
        info.add("virtual_user_info", party);
        JsonObject words = new JsonObject();
        words.addProperty("type", wealth ? "wealth_level_up" : "charisma_level_up");
        words.addProperty("party_id", text(room, "id"));
        words.addProperty("content", text(user, "nickname") + (wealth ? " reached wealth level " : " reached charisma level ") + level);
        words.add("user_info", info);
        JsonObject message = new JsonObject();
        message.addProperty("type", "party_public_words");
        message.add("data", words);
        PartyArea.push(text(room, "id"), message);
    }
}
