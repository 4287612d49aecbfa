// The chat area of the backend stand-in: the text check before a chat message goes out, other users' profiles by
// their IM ids (with how they relate to the asker), the contact lists (friends: likes both ways), and the token
// of a 1:1 voice call.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ChatArea implements BackendStandIn.Area {
    private final BackendStandIn s;
    /** The official account (100001), in whose name the server writes to users; no one's match, card or contact. */
    private final JsonObject official = new JsonObject();

    ChatArea(BackendStandIn s) {
        this.s = s;
        for (String key : new String[] {"user_id", "gened_id", "uid"}) official.addProperty(key, "100001");
        official.addProperty("nickname", "Official account");
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        String api = BackendStandIn.API;
        if (path.endsWith("/api/chat/check_text")) {
            // The text a user is about to send (body "text", for "attr.scene" and "attr.entity_id"): blank text is refused,
            // and so is text holding one of the operator's spam words (the setting "spam_word"). A room message that
            // passes counts as sent in the room (the daily tasks' room messages).
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            String text = BackendStandIn.text(body, "text");
            if (text.trim().isEmpty()) return BackendStandIn.ok("empty_text");
            if (s.settings.has("spam_word")) {
                for (JsonElement word : s.settings.getAsJsonArray("spam_word")) {
                    if (text.toLowerCase(java.util.Locale.ROOT).contains(word.getAsString().toLowerCase(java.util.Locale.ROOT))) return BackendStandIn.ok("risk_text");
                }
            }
            JsonObject attr = body.has("attr") && body.get("attr").isJsonObject() ? body.getAsJsonObject("attr") : new JsonObject();
            if (BackendStandIn.text(attr, "scene").equals("PARTY_CHAT")) s.dailyTasks.roomMessage(me);
            return BackendStandIn.ok("success");
        }
        if (path.equals(api + "im/unsent_messages")) {
            // A user quiet in her chats is pulled into a room: the room invitation the server holds for her (none until
            // one is held), with the room, its host and the server's time in seconds.
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            return BackendStandIn.ok(me.has("unsent_messages") ? me.get("unsent_messages") : null);
        }
        if (path.equals(api + "user_infos_by_gened_ids")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            Map<String, JsonObject> found = new LinkedHashMap<>();
            if (body.has("gened_ids") && body.get("gened_ids").isJsonArray()) {
                List<JsonObject> all = new ArrayList<>(s.users.values());
                all.add(official);
                for (JsonElement id : body.getAsJsonArray("gened_ids")) {
                    for (JsonObject user : all) {
                        if (BackendStandIn.text(user, "gened_id").equals(id.getAsString())) found.put(id.getAsString(), related(me, user));
                    }
                }
            }
            return BackendStandIn.ok(found);
        }
        for (String list : new String[] {"contact/contact_friends", "contact/contact_following", "virtual_user_relations/contact_friends",
                "virtual_user_relations/contact_following", "virtual_user_relations/contact_follower"}) {
            if (!path.equals(api + list)) continue;
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            String my = BackendStandIn.text(me, "user_id");
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject user : s.users.values()) {
                String id = BackendStandIn.text(user, "user_id");
                boolean liked = likes(my, id), likedBack = likes(id, my);
                boolean in = list.endsWith("friends") ? liked && likedBack : list.endsWith("following") ? liked : likedBack;
                if (!in || s.blocks.getOrDefault(my, Set.of()).contains(id)) continue;
                JsonObject seen = related(me, user);
                // The users I liked (the requests' My Likes tab): whether I accosted or super-liked each.
                seen.addProperty("has_accost", s.accosts.getOrDefault(my, Set.of()).contains(id));
                seen.addProperty("has_superlike", me.has("superlikes_sent") && me.getAsJsonObject("superlikes_sent").has(id));
                seen.addProperty("is_accost_version", true);
                users.add(seen);
            }
            users.sort((a, b) -> BackendStandIn.text(a, "user_id").compareTo(BackendStandIn.text(b, "user_id")));
            // Pages of "num" after the user "prev_uid".
            int from = 0, size = Integer.parseInt(query.getOrDefault("num", "50"));
            for (int i = 0; i < users.size(); i++) {
                if (BackendStandIn.text(users.get(i), "user_id").equals(query.getOrDefault("prev_uid", ""))) from = i + 1;
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("has_next", from + size < users.size());
            page.put("users", users.subList(from, Math.min(users.size(), from + size)));
            return BackendStandIn.ok(page);
        }
        if (path.equals(api + "party/voice_call_token")) {
            // A 1:1 call from the asker to "other_user_id": a new channel for the two, and the asker's token in it.
            // A user who blocked the asker can't be called.
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            String my = BackendStandIn.text(me, "user_id"), other = query.getOrDefault("other_user_id", "");
            if (!s.users.containsKey(other) || other.equals(my)) throw new BackendStandIn.ApiError(1004, "No such user");
            if (s.blocks.getOrDefault(other, Set.of()).contains(my)) throw new BackendStandIn.ApiError(1007, "You can't call this user");
            String channel = "call_" + my + "_" + other + "_" + (++calls);
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("channel_name", channel);
            token.put("rtc_token", "rtc:" + channel + ":" + my);
            return BackendStandIn.ok(token);
        }
        return null;
    }

    /** Calls placed so far: each gets its own channel. */
    private int calls;

    private boolean likes(String from, String to) {
        return s.likes.getOrDefault(from, Set.of()).contains(to);
    }

    /** A user's profile as the asker sees it: whether each likes the other, friends, blocked by the asker. */
    JsonObject related(JsonObject me, JsonObject user) {
        String my = BackendStandIn.text(me, "user_id"), other = BackendStandIn.text(user, "user_id");
        JsonObject info = user.deepCopy();
        info.remove("session");
        info.remove("rongyun_token");
        info.addProperty("followed", likes(my, other));
        info.addProperty("be_followed", likes(other, my));
        info.addProperty("is_friend", likes(my, other) && likes(other, my));
        info.addProperty("blocked", s.blocks.getOrDefault(my, Set.of()).contains(other));
        return info;
    }
}
