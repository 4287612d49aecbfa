// The backend stand-in's number-bomb game (bomb_number/*): the host, or an admin the host lets (start_bomb_number),
// opens a game (game_try_start) and sets its range (game_start); the users on the mic seats then guess in turn
// (game_continue), each guess inside the range narrowing it, until one hits the hidden number; the starter may stop it
// (game_over). Each step is told to the room's channel as BombNumberInfo (bomb_number_try_start, _start, _continue,
// _over), and a room opened again reads the game's state (reopen_infos' bomb_number_info).
package backend;

import static backend.BackendStandIn.ok;
import static backend.BackendStandIn.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class BombGameArea implements BackendStandIn.Area {
    private static final String API = "/api/sns/v1/ofo/bomb_number/";
    private final BackendStandIn server;
    /** The game of each room, by party id: its BombNumberInfo ("info"), start time ("since") and hidden number ("bomb"). */
    private final Map<String, JsonObject> games = new ConcurrentHashMap<>();

    BombGameArea(BackendStandIn server) {
        this.server = server;
    }

    /** The room's game as the room sees it (seconds since its step in timing_gap), or null with none on. */
    JsonObject info(String partyId) {
        JsonObject game = games.get(partyId);
        if (game == null) return null;
        JsonObject info = game.getAsJsonObject("info").deepCopy();
        info.addProperty("timing_gap", (System.currentTimeMillis() - game.get("since").getAsLong()) / 1000);
        return info;
    }

    /** The hidden number of the room's game (the operator's view), or -1 with none set. */
    int bomb(String partyId) {
        JsonObject game = games.get(partyId);
        return game == null || !game.has("bomb") ? -1 : game.get("bomb").getAsInt();
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (!path.startsWith(API)) return null;
        String call = path.substring(API.length());
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        String partyId = query.getOrDefault("party_id", "");
        JsonObject room = server.rooms.get(partyId);
        if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
        if (!server.roomUsers.get(partyId).contains(text(me, "virtual_uid"))) throw new BackendStandIn.ApiError(1103, "Not in this party");
        JsonObject game = games.get(partyId);
        JsonObject info = game == null ? null : game.getAsJsonObject("info");
        String self = text(me, "virtual_uid");
        switch (call) {
            case "game_try_start": {
                if (!RoomFeatureArea.mayManage(room, me, "start_bomb_number")) throw new BackendStandIn.ApiError(1106, "Only the host or an admin may do that");
                if (game != null) throw new BackendStandIn.ApiError(4501, "A bomb game is already on");
                info = new JsonObject();
                info.addProperty("is_waiting_range", true);
                info.add("start_virtual_user_info", brief(me));
                info.addProperty("start_virtual_user_id", self);
                info.addProperty("left", 0);
                info.addProperty("right", 0);
                info.addProperty("curr_player_idx", -1);
                info.add("all_player_virtual_user_info", new JsonArray());
                info.addProperty("force", false);
                info.addProperty("hit_target", false);
                info.addProperty("guess_number", 0);
                game = new JsonObject();
                game.add("info", info);
                games.put(partyId, game);
                return told(partyId, game, "bomb_number_try_start");
            }
            case "game_start": {
                if (info == null || !info.get("is_waiting_range").getAsBoolean()) throw new BackendStandIn.ApiError(4502, "No bomb game is waiting to start");
                if (!text(info, "start_virtual_user_id").equals(self)) throw new BackendStandIn.ApiError(4503, "Only the starter may set the range");
                int left = number(query, "left");
                int right = number(query, "right");
                if (left < 1 || right > 1000 || right - left <= 1) throw new BackendStandIn.ApiError(4504, "The range is too narrow");
                // The players: the users on the mic seats, in seat order.
                JsonArray players = new JsonArray();
                JsonObject seats = room.getAsJsonObject("mic_info");
                for (int pos = 0; seats.has(String.valueOf(pos)); pos++) {
                    JsonObject seat = seats.getAsJsonObject(String.valueOf(pos));
                    if (seat.has("user_info")) players.add(brief(server.users.get(text(seat.getAsJsonObject("user_info"), "virtual_uid").substring(1))));
                }
                if (players.size() < 2) throw new BackendStandIn.ApiError(4505, "At least two players must be on the mics");
                info.addProperty("is_waiting_range", false);
                info.addProperty("left", left);
                info.addProperty("right", right);
                info.add("all_player_virtual_user_info", players);
                game.addProperty("bomb", left + 1 + server.random.nextInt(right - left - 1));
                return told(partyId, game, "bomb_number_start");
            }
            case "game_continue": {
                if (info == null || info.get("is_waiting_range").getAsBoolean()) throw new BackendStandIn.ApiError(4506, "No bomb game is on");
                JsonArray players = info.getAsJsonArray("all_player_virtual_user_info");
                int turn = (info.get("curr_player_idx").getAsInt() + 1) % players.size();
                if (!text(players.get(turn).getAsJsonObject(), "virtual_uid").equals(self)) throw new BackendStandIn.ApiError(4507, "It is not your turn");
                int left = info.get("left").getAsInt();
                int right = info.get("right").getAsInt();
                int guess = number(query, "guess_number");
                if (number(query, "curr_left") != left || number(query, "curr_right") != right) throw new BackendStandIn.ApiError(4508, "The range has changed");
                if (guess <= left || guess >= right) throw new BackendStandIn.ApiError(4509, "Out of range");
                int bomb = game.get("bomb").getAsInt();
                info.addProperty("curr_player_idx", turn);
                info.addProperty("guess_number", guess);
                info.addProperty("hit_target", guess == bomb);
                if (guess < bomb) info.addProperty("left", guess);
                if (guess > bomb) info.addProperty("right", guess);
                // A hit ends the game.
                if (guess == bomb) games.remove(partyId);
                return told(partyId, game, "bomb_number_continue");
            }
            case "game_over": {
                if (info == null) throw new BackendStandIn.ApiError(4506, "No bomb game is on");
                if (!text(info, "start_virtual_user_id").equals(self) && !RoomFeatureArea.mayManage(room, me, "start_bomb_number")) {
                    throw new BackendStandIn.ApiError(4503, "Only the starter may stop the game");
                }
                // Stopped by a user before anyone hit the number: a forced end.
                info.addProperty("force", true);
                games.remove(partyId);
                return told(partyId, game, "bomb_number_over");
            }
            default:
                return null;
        }
    }

    /** Tells the room the game's new step (timing from now) and answers with it. */
    private Object told(String partyId, JsonObject game, String type) {
        game.addProperty("since", System.currentTimeMillis());
        JsonObject info = game.getAsJsonObject("info").deepCopy();
        info.addProperty("timing_gap", 0);
        RoomFeatureArea.tellRoom(partyId, type, info);
        return ok(info);
    }

    private static int number(Map<String, String> query, String key) {
        try {
            return Integer.parseInt(query.getOrDefault(key, ""));
        } catch (NumberFormatException e) {
            throw new BackendStandIn.ApiError(4510, "Not a number: " + key);
        }
    }

    private static JsonObject brief(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[] {"user_id", "virtual_uid", "nickname", "avatar", "gender"}) {
            if (user.has(key)) info.add(key, user.get(key));
        }
        return info;
    }
}
