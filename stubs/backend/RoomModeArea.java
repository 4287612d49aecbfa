// The backend stand-in's room modes (party/change_room_mode: party_id, room_mode): the host, or an admin allowed to
// (change_room_mode), picks one of the nine modes of the room's mode sheet; the room keeps it (room_mode) and its seat
// table takes the mode's number of seats, as the app sizes its own (5 seats in mode 5, 15 in mode 4, 20, 25 and 30 in
// modes 7, 8 and 9, else 10; seats past the new number are dropped with whoever sat there). The room hears the new mode
// (public words change_room_mode), then its seat table.
package backend;

import static backend.BackendStandIn.ok;
import static backend.BackendStandIn.text;

import com.google.gson.JsonObject;
import java.util.Map;

final class RoomModeArea implements BackendStandIn.Area {
    private final BackendStandIn server;

    RoomModeArea(BackendStandIn server) {
        this.server = server;
    }

    /** The number of seats a room of this mode has. */
    static int seats(int mode) {
        switch (mode) {
            case 4: return 15;
            case 5: return 5;
            case 7: return 20;
            case 8: return 25;
            case 9: return 30;
            default: return 10;
        }
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (!path.equals(BackendStandIn.API + "party/change_room_mode")) return null;
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        JsonObject room = server.rooms.get(text(body, "party_id"));
        if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
        if (!RoomFeatureArea.mayManage(room, me, "change_room_mode")) throw new BackendStandIn.ApiError(1106, "Only the host or an admin may do that");
        int mode;
        try {
            mode = Integer.parseInt(text(body, "room_mode").replaceAll("\\.0$", ""));
        } catch (NumberFormatException e) {
            mode = 0;
        }
        if (mode < 1 || mode > 9) throw new BackendStandIn.ApiError(1113, "No such room mode");
        room.addProperty("room_mode", mode);
        JsonObject table = room.getAsJsonObject("mic_info");
        int count = seats(mode);
        for (int i = 0; i < Math.max(count, table.size()); i++) {
            if (i < count && !table.has(String.valueOf(i))) table.add(String.valueOf(i), new JsonObject());
            if (i >= count) table.remove(String.valueOf(i));
        }
        JsonObject user = new JsonObject();
        for (String key : new String[] {"user_id", "virtual_uid", "nickname", "avatar", "gender"}) {
            if (me.has(key)) user.add(key, me.get(key));
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", "change_room_mode");
        data.addProperty("party_id", text(room, "id"));
        data.addProperty("room_mode", mode);
        data.addProperty("content", text(me, "nickname") + " changed the room mode");
        data.add("user_info", user);
        JsonObject message = new JsonObject();
        message.addProperty("type", "party_public_words");
        message.add("data", data);
        PartyArea.push(text(room, "id"), message);
        PartyArea.pushSeats(room);
        // The caller's model reads a non-null data: the room and its new mode.
        JsonObject result = new JsonObject();
        result.addProperty("party_id", text(room, "id"));
        result.addProperty("room_mode", mode);
        return ok(result);
    }
}
