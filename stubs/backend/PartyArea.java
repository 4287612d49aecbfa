// The backend stand-in's party area: the room lists of the party tab (hot, mine, filters, tags, banners), the
// themes a room is created with, search, and the rankings, all from the rooms the stand-in keeps and the gifts
// sent in them; the gift panel's tabs and gifts, and gifts sent in a room (paid from the sender's coins); the rooms
// each user follows, a room's followers and the rooms the users a member follows are in; the new user's room invitation;
// the members the host or an admin put out of a room (kick_out), listed as its banned list (get_banned_list) until
// taken off it (remove_banned_user);
// a room's lock (set_party_pwd, change_lock_status), whose password enter_room asks of everyone but those who may lock;
// the languages a room may be held in (inp/user/selected_lang), a room's own shown as its host's languages.
package backend;

import static backend.BackendStandIn.ok;
import static backend.BackendStandIn.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

final class PartyArea implements BackendStandIn.Area {
    private final BackendStandIn server;
    /** The themes a room may take (inp/party/choice_themes), as the operator set them. */
    private final JsonArray themes = new JsonArray();
    /** The gifts the panel offers (ofo/resources/gifts), as the operator set them. */
    final JsonArray catalogue = new JsonArray();
    /** The couples' gifts (a user's cp gift wall). */
    final JsonArray cpGifts = new JsonArray();
    /** The biggest gift sent in a room so far (sender, receiver and gift), for the party home's match card. */
    private JsonObject bigGift;
    private long bigGiftValue;
    /** Gifts sent in rooms: {party_id, from, to (user ids), value, day}, oldest first. */
    final List<JsonObject> gifts = new CopyOnWriteArrayList<>();
    /** The rooms each user follows (party_follow, party_unfollow): room ids by user id. */
    private final Map<String, Set<String>> follows = new java.util.concurrent.ConcurrentHashMap<>();
    /** The rooms the user (user id) follows. */
    Set<String> followed(String userId) {
        return follows.getOrDefault(userId, Set.of());
    }

    /** The users put out of each room (kick_out): virtual uids by room id. */
    private final Map<String, Set<String>> banned = new java.util.concurrent.ConcurrentHashMap<>();
    /** Each locked room's password (set_party_pwd), by room id; kept out of the room lists. */
    final Map<String, String> passwords = new java.util.concurrent.ConcurrentHashMap<>();

    /** The languages a room may be held in: code and name. */
    private static final String[][] LANGUAGES = {
        {"en", "English"}, {"id", "Bahasa Indonesia"}, {"ms", "Bahasa Melayu"}, {"tl", "Filipino"}, {"th", "Thai"}, {"vi", "Tiếng Việt"},
    };

    private static JsonObject language(String code) {
        for (String[] l : LANGUAGES) {
            if (!l[0].equals(code)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("code", l[0]);
            item.addProperty("lang_name", l[1]);
            return item;
        }
        return null;
    }

    /** The room's language (party_lang_code), which the room's sheet reads as its host's first language. */
    void hostLanguage(JsonObject room) {
        JsonObject language = language(text(room, "party_lang_code"));
        if (language == null) return;
        JsonArray languages = new JsonArray();
        languages.add(language);
        room.getAsJsonObject("host").add("selected_lang_infos", languages);
    }

    PartyArea(BackendStandIn server) {
        this.server = server;
        // The party tab logs in to messaging and joins the user's virtual channel (get_virtual_party_id) as the app
        // starts, so a family chat has its messaging client before any room is entered.
        server.settings.addProperty("enable_home_virtual_channel", true);
        String[] names = {"Chat", "Music", "Games", "Friends"};
        for (int i = 0; i < names.length; i++) {
            JsonObject theme = new JsonObject();
            theme.addProperty("theme_id", i + 1);
            theme.addProperty("name", names[i]);
            theme.addProperty("fileid", "theme-" + (i + 1));
            themes.add(theme);
        }
        String[][] offered = {{"rose", "Rose", "10"}, {"heart", "Heart", "50"}, {"crown", "Crown", "500"}};
        for (String[] g : offered) {
            JsonObject gift = new JsonObject();
            gift.addProperty("r_id", g[0]);
            gift.addProperty("name", g[1]);
            gift.addProperty("price", Integer.parseInt(g[2]));
            gift.addProperty("gift_type", "gift");
            gift.addProperty("thumbnail", "gift-" + g[0]);
            gift.addProperty("is_show", true);
            catalogue.add(gift);
        }
        // One gift of each kind the panel treats apart: a colourful gift (its colours, each its own price and picture, in
        // colorful_list) and, on the panel's Ring tab, the couples' ring (CoupleArea's, sent by virtual_account/send_ring).
        JsonObject balloon = new JsonObject();
        balloon.addProperty("r_id", "balloon");
        balloon.addProperty("name", "Balloon");
        balloon.addProperty("price", 20);
        balloon.addProperty("gift_type", "gift");
        balloon.addProperty("thumbnail", "gift-balloon");
        balloon.addProperty("is_show", true);
        balloon.addProperty("is_colorful_gift", true);
        JsonArray colours = new JsonArray();
        for (String[] c : new String[][] {{"balloon_red", "red", "20"}, {"balloon_blue", "blue", "30"}}) {
            JsonObject colour = new JsonObject();
            colour.addProperty("r_id", c[0]);
            colour.addProperty("color", c[1]);
            colour.addProperty("price", Integer.parseInt(c[2]));
            colour.addProperty("gift_type", "gift");
            colour.addProperty("thumbnail", "gift-" + c[0]);
            colour.addProperty("fileid", "gift-" + c[0]);
            colours.add(colour);
        }
        balloon.add("colorful_list", colours);
        catalogue.add(balloon);
        JsonObject ring = CoupleArea.ring("ring_silver");
        ring.addProperty("resource_type", "diamond_ring");
        ring.addProperty("is_show", true);
        catalogue.add(ring);
        // Two couples' gifts (gift_type "cp", kept apart from the panel's gifts): what a user received of them stands on her
        // cp gift wall (ProfileArea).
        for (String[] g : new String[][] {{"cp_bear", "Teddy bear", "99"}, {"cp_lock", "Love lock", "199"}}) {
            JsonObject gift = new JsonObject();
            gift.addProperty("r_id", g[0]);
            gift.addProperty("name", g[1]);
            gift.addProperty("price", Integer.parseInt(g[2]));
            gift.addProperty("gift_type", "cp");
            gift.addProperty("thumbnail", "gift-" + g[0]);
            gift.addProperty("is_show", true);
            cpGifts.add(gift);
        }
    }

    /** The theme with this id, or null. */
    JsonObject theme(String id) {
        for (int i = 0; i < themes.size(); i++) {
            if (text(themes.get(i).getAsJsonObject(), "theme_id").equals(id)) return themes.get(i).getAsJsonObject();
        }
        return null;
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (path.endsWith("/inp/user/selected_lang")) {
            JsonArray list = new JsonArray();
            for (String[] l : LANGUAGES) list.add(language(l[0]));
            JsonObject result = new JsonObject();
            result.add("list", list);
            return ok(result);
        }
        if (path.endsWith("/inp/party/choice_themes")) {
            JsonObject list = new JsonObject();
            list.add("list", themes);
            return ok(list);
        }
        if (path.endsWith("/ofo/party/get_virtual_party_id")) {
            // The user's own virtual channel (home broadcasts), joined with the user's RTM token.
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject party = new JsonObject();
            party.addProperty("party_id", "virtual_" + text(me, "virtual_uid"));
            party.addProperty("token", "rtm:" + text(me, "virtual_uid"));
            return ok(party);
        }
        if (path.endsWith("/ofo/party/party_member_num")) {
            // The room's members by virtual uid: those on a mic seat are broadcasters, the rest audience.
            JsonObject room = server.rooms.get(query.getOrDefault("party_id", ""));
            if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
            JsonArray broadcasters = new JsonArray();
            JsonArray audience = new JsonArray();
            for (String uid : server.roomUsers.getOrDefault(text(room, "id"), Set.of())) {
                boolean onMic = false;
                for (Map.Entry<String, com.google.gson.JsonElement> e : room.getAsJsonObject("mic_info").entrySet()) {
                    JsonObject seat = e.getValue().getAsJsonObject();
                    if (seat.has("user_info") && text(seat.getAsJsonObject("user_info"), "virtual_uid").equals(uid)) onMic = true;
                }
                (onMic ? broadcasters : audience).add(uid);
            }
            JsonObject num = new JsonObject();
            num.add("nbroadcasters", broadcasters);
            num.add("naudience", audience);
            return ok(num);
        }
        if (path.endsWith("/inp/party/get_rec_party_invite")) {
            // An invitation to a room hosted by someone the user likes and not joined yet; none when there is no such room.
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            Set<String> liked = server.likes.getOrDefault(text(me, "user_id"), Set.of());
            for (JsonObject room : listed()) {
                if (!liked.contains(text(room.getAsJsonObject("host"), "user_id")) || isHost(room, me)) continue;
                if (server.roomUsers.getOrDefault(text(room, "id"), Set.of()).contains(text(me, "virtual_uid"))) continue;
                JsonObject invite = invite(room);
                invite.addProperty("rec_score", 0);
                invite.addProperty("room_theme_fileid", text(room, "room_theme_fileid"));
                JsonArray onMic = new JsonArray();
                for (Map.Entry<String, com.google.gson.JsonElement> e : room.getAsJsonObject("mic_info").entrySet()) {
                    JsonObject seat = e.getValue().getAsJsonObject();
                    if (seat.has("user_info")) onMic.add(text(seat.getAsJsonObject("user_info"), "avatar"));
                }
                invite.add("on_mic_user_avatars", onMic);
                return ok(invite);
            }
            return ok(null);
        }
        if (path.endsWith("/toprizz/party/get_rec_party_invite")) {
            // The party tab's invitation for a new user (scene, client_ts): the open rooms of her country (their hosts') that
            // she neither hosts nor is in, the fullest first; invite_info is the first of them, none when no such room has
            // anyone in it.
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject room : listed()) {
                if (isHost(room, me) || room.get("affiliations_count").getAsInt() == 0) continue;
                if (!text(room.getAsJsonObject("host"), "v_country").equals(text(me, "v_country"))) continue;
                if (server.roomUsers.getOrDefault(text(room, "id"), Set.of()).contains(text(me, "virtual_uid"))) continue;
                found.add(room);
            }
            found.sort(Comparator.comparing((JsonObject r) -> r.get("affiliations_count").getAsInt()).reversed());
            JsonObject rec = new JsonObject();
            rec.addProperty("country_code", LoginArea.code(text(me, "v_country")));
            rec.addProperty("primary_party_id", found.isEmpty() ? "" : text(found.get(0), "id"));
            rec.addProperty("secondary_party_id", found.size() < 2 ? "" : text(found.get(1), "id"));
            if (!found.isEmpty()) {
                JsonObject room = found.get(0);
                JsonObject invite = invite(room);
                invite.add("host_info", room.getAsJsonObject("host"));
                rec.add("invite_info", invite);
            }
            return ok(rec);
        }
        if (path.endsWith("/ofo/party/get_party_list")) {
            // The open rooms, newest first, a page of them (page_num, page_size).
            return ok(page(listed(), query, me));
        }
        if (path.endsWith("/inp/resources/table_ext")) {
            // The gift panel's tabs: the gifts the panel offers and its rings (each tab's id is the gift_type it lists).
            JsonObject tab = new JsonObject();
            tab.addProperty("name", "Gift");
            tab.addProperty("id", "gift");
            JsonArray tabs = new JsonArray();
            tabs.add(tab);
            JsonObject rings = new JsonObject();
            rings.addProperty("name", "Ring");
            rings.addProperty("id", "diamond_ring");
            tabs.add(rings);
            JsonObject config = new JsonObject();
            config.addProperty("enable_first_recharge", false);
            config.add("tab_list", tabs);
            return ok(config);
        }
        if (path.endsWith("/ofo/resources/gifts")) {
            String tab = query.getOrDefault("tab", "");
            JsonArray list = new JsonArray();
            for (int i = 0; i < catalogue.size(); i++) {
                if (tab.isEmpty() || text(catalogue.get(i).getAsJsonObject(), "gift_type").equals(tab)) list.add(catalogue.get(i));
            }
            return ok(list);
        }
        if (path.endsWith("/ofo/resources/resource_backpack")) {
            // The gift panel's Bag: the panel's gifts the user holds (her account's gifts_<r_id>: a treasure box's, the
            // green-diamond store's), each with how many (num).
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject account = server.account(text(me, "user_id"));
            JsonArray bag = new JsonArray();
            for (int i = 0; i < catalogue.size(); i++) {
                JsonObject gift = catalogue.get(i).getAsJsonObject();
                String owned = "gifts_" + text(gift, "r_id");
                if (!account.has(owned) || account.get(owned).getAsInt() <= 0) continue;
                JsonObject held = gift.deepCopy();
                held.add("resource_type", gift.get("gift_type"));
                held.add("num", account.get(owned));
                bag.add(held);
            }
            return ok(bag);
        }
        if (path.endsWith("/ofo/party/send_party_gifts")) return sendGifts(body, me);
        if (path.endsWith("/ofo/party/get_party_match_info")) {
            // The party home's match card: the user's own side (gender, the room she is in) and the biggest gift so far.
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject match = new JsonObject();
            // The user's gender as sign-up sends it (boy/male, girl/female), as the card's numbers: 0 male, 1 female, 2 both.
            String gender = text(me, "gender");
            match.addProperty("gender", gender.equals("boy") || gender.equals("male") ? 0 : gender.equals("girl") || gender.equals("female") ? 1 : 2);
            String in = "";
            for (Map.Entry<String, java.util.Set<String>> e : server.roomUsers.entrySet()) {
                if (e.getValue().contains(text(me, "virtual_uid"))) in = e.getKey();
            }
            match.addProperty("party_id", in);
            JsonObject data = new JsonObject();
            data.add("party_match_info", match);
            data.add("big_gift_info", bigGift);
            return ok(data);
        }
        if (path.endsWith("/ofo/virtual_user/get_users_info")) {
            // The users by the virtual uids asked for (uids), each under its uid.
            JsonObject found = new JsonObject();
            JsonArray uids = body.has("uids") && body.get("uids").isJsonArray() ? body.getAsJsonArray("uids") : new JsonArray();
            for (int i = 0; i < uids.size(); i++) {
                for (JsonObject user : server.users.values()) {
                    if (text(user, "virtual_uid").equals(uids.get(i).getAsString())) found.add(uids.get(i).getAsString(), user);
                }
            }
            return ok(found);
        }
        if (path.endsWith("/ofo/party/party_real_time_info")) {
            // Today's gift value sent in the room, and its senders, the most first.
            String id = query.getOrDefault("party_id", "");
            if (!server.rooms.containsKey(id)) throw new BackendStandIn.ApiError(1101, "The party is over");
            long sum = 0;
            JsonArray senders = new JsonArray();
            for (Map.Entry<String, Long> e : sorted(totals("today", g -> text(g, "party_id").equals(id) ? text(g, "from") : "")))  {
                if (e.getKey().isEmpty()) continue;
                sum += e.getValue();
                if (server.users.containsKey(e.getKey())) senders.add(brief(server.users.get(e.getKey())));
            }
            JsonObject result = new JsonObject();
            result.addProperty("rank_score_sum", sum);
            result.add("rank_info", senders);
            return ok(result);
        }
        if (path.endsWith("/ofo/party/reopen_infos")) {
            // What runs in the room as it is opened again: the stand-in runs no wheel, coin rain or lucky bag; its bomb game (BombGameArea), its treasure box (TreasureBoxArea).
            if (!server.rooms.containsKey(query.getOrDefault("party_id", ""))) throw new BackendStandIn.ApiError(1101, "The party is over");
            JsonObject info = new JsonObject();
            info.addProperty("is_wheel_ongoing", false);
            // A room that took gifts this week or last is in the host reward (the host's and admins' reward entry).
            if (server.events.inHostSupport(query.get("party_id"))) info.add("host_support", new JsonObject());
            info.add("bomb_number_info", server.bombs.info(query.get("party_id")));
            info.add("party_box_info", server.treasureBox.info(query.get("party_id")));
            // A new user's on-mic tasks not claimed yet (SeatArea), and the room's like button while the setting shows it.
            info.add("new_user_on_mic_task_info", SeatArea.onMicTasks(server, me));
            if (server.settings.has("enable_room_like") && server.settings.get("enable_room_like").getAsBoolean()) {
                info.add("like_button_info", server.roomBoxes.likeInfo(query.get("party_id")));
            }
            return ok(info);
        }
        if (path.endsWith("/toprizz/party/hot_list")) {
            String type = query.getOrDefault("type", "all");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject room : listed()) {
                JsonObject host = room.getAsJsonObject("host");
                if (type.equals("country") && !text(host, "v_country").equals(query.getOrDefault("country", ""))) continue;
                if (type.equals("tag") && !themeName(room).equals(query.getOrDefault("tag", ""))) continue;
                found.add(room);
            }
            return ok(page(found, query, me));
        }
        if (path.endsWith("/ofo/party/party_follow") || path.endsWith("/ofo/party/party_unfollow")) {
            // The user follows the room party_id, or stops following it.
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            String id = query.getOrDefault("party_id", "");
            if (!server.rooms.containsKey(id)) throw new BackendStandIn.ApiError(1101, "The party is over");
            Set<String> mine = follows.computeIfAbsent(text(me, "user_id"), k -> java.util.concurrent.ConcurrentHashMap.newKeySet());
            if (path.endsWith("/party_follow")) mine.add(id); else mine.remove(id);
            return ok(null);
        }
        if (path.endsWith("/ofo/party/party_followers")) {
            // The room's (party_id) followers, a page (page_num, page_size) of them, by user id.
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            String id = query.getOrDefault("party_id", "");
            if (!server.rooms.containsKey(id)) throw new BackendStandIn.ApiError(1101, "The party is over");
            List<JsonObject> found = new ArrayList<>();
            for (String user : new java.util.TreeSet<>(follows.keySet())) {
                if (!follows.get(user).contains(id) || !server.users.containsKey(user)) continue;
                JsonObject follower = new JsonObject();
                follower.add("user_info", brief(server.users.get(user)));
                found.add(follower);
            }
            return ok(slice(found, "followers", query.getOrDefault("page_num", "1"), query));
        }
        if (path.endsWith("/inp/party/get_follow_party_list")) {
            // The rooms open now that users the member follows (her likes) are in, each with their avatars; a page of
            // them (page_number, page_size).
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            Set<String> following = server.likes.getOrDefault(text(me, "user_id"), Set.of());
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject room : listed()) {
                JsonArray avatars = new JsonArray();
                for (String uid : server.roomUsers.getOrDefault(text(room, "id"), Set.of())) {
                    if (following.contains(uid.substring(1))) avatars.add(text(server.users.get(uid.substring(1)), "avatar"));
                }
                if (avatars.isEmpty()) continue;
                JsonObject item = new JsonObject();
                item.add("user_avatar_list", avatars);
                item.add("party_info", followers(room, me));
                found.add(item);
            }
            return ok(slice(found, "parties_info", query.getOrDefault("page_number", "1"), query));
        }
        if (path.endsWith("/ofo/party/mine_list") || path.endsWith("/toprizz/party/mine_list_tab")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            String self = text(me, "virtual_uid");
            // The mine page's followed list (sub_tab "follow"): the rooms the user follows; else the rooms she is in.
            Set<String> followed = "follow".equals(query.get("sub_tab")) ? follows.getOrDefault(text(me, "user_id"), Set.of()) : null;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject room : listed()) {
                Set<String> in = server.roomUsers.get(text(room, "id"));
                if (followed != null ? followed.contains(text(room, "id")) : !isHost(room, me) && in != null && in.contains(self)) found.add(room);
            }
            return ok(page(found, query, me));
        }
        if (path.endsWith("/inp/party/get_rec_filter")) {
            Map<String, JsonObject> countries = new LinkedHashMap<>();
            Map<String, JsonObject> languages = new LinkedHashMap<>();
            for (JsonObject room : listed()) {
                String country = text(room.getAsJsonObject("host"), "v_country");
                if (!country.isEmpty()) countries.put(country, recType(country, country));
                String lang = text(room, "party_lang_code");
                if (!lang.isEmpty()) languages.put(lang, recType(lang, lang));
            }
            Map<String, Object> filters = new LinkedHashMap<>();
            filters.put("main_lang", languages.values());
            filters.put("v_country", countries.values());
            return ok(filters);
        }
        if (path.endsWith("/toprizz/api/party/tag_list")) {
            JsonArray tags = new JsonArray();
            for (JsonObject room : listed()) {
                String name = themeName(room);
                if (!name.isEmpty() && !tags.contains(new com.google.gson.JsonPrimitive(name))) tags.add(name);
            }
            JsonObject result = new JsonObject();
            result.add("tags", tags);
            return ok(result);
        }
        if (path.endsWith("/ofo/party/banner_activities")) {
            // The operator's banners at the position asked (the setting "banner_activities": {position: [banners]}; the room's
            // game hub is the position "game_hub"); none unless set.
            JsonObject result = new JsonObject();
            JsonObject set = server.settings.has("banner_activities") ? server.settings.getAsJsonObject("banner_activities") : new JsonObject();
            result.add("res", set.has(query.getOrDefault("position", "")) ? set.get(query.get("position")) : new JsonArray());
            return ok(result);
        }
        if (path.endsWith("/toprizz/api/party/search")) {
            String word = query.getOrDefault("name", "").trim().toLowerCase(Locale.ROOT);
            JsonArray parties = new JsonArray();
            JsonArray people = new JsonArray();
            if (!word.isEmpty()) {
                for (JsonObject room : listed()) {
                    if (text(room, "id").equals(word) || text(room, "name").toLowerCase(Locale.ROOT).contains(word)) parties.add(room);
                }
                for (JsonObject user : server.users.values()) {
                    if (text(user, "user_id").equals(word) || text(user, "nickname").toLowerCase(Locale.ROOT).contains(word)) people.add(user);
                }
            }
            JsonObject result = new JsonObject();
            result.add("party", parties);
            result.add("user", people);
            return ok(result);
        }
        if (path.endsWith("/ofo/party/set_party_pwd") || path.endsWith("/ofo/party/change_lock_status")) {
            // The host, or an admin allowed to (lock_the_room), locks the room with a pwd, or unlocks it (lock 0).
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            boolean set = path.endsWith("set_party_pwd");
            JsonObject room = server.rooms.get(set ? text(body, "party_id") : query.getOrDefault("party_id", ""));
            if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
            if (!RoomFeatureArea.mayManage(room, me, "lock_the_room")) throw new BackendStandIn.ApiError(1106, "Only the host or an admin may do that");
            if (set) passwords.put(text(room, "id"), text(body, "pwd"));
            room.addProperty("is_locked", set || !"0".equals(query.get("lock")));
            return ok(true);
        }
        if (path.endsWith("/party/kick_and_lock_mic")) {
            // The host or an admin takes whoever sits on target_pos off it, locking the seat when is_lock is "1".
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject room = server.rooms.get(text(body, "party_id"));
            if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
            String self = text(me, "virtual_uid");
            if (!self.equals(text(room.getAsJsonObject("host"), "virtual_uid"))
                    && !room.getAsJsonArray("admins").contains(new com.google.gson.JsonPrimitive(self))) {
                throw new BackendStandIn.ApiError(1106, "Only the host or an admin may do that");
            }
            JsonObject seat = room.getAsJsonObject("mic_info").getAsJsonObject(text(body, "target_pos"));
            if (seat == null) throw new BackendStandIn.ApiError(1107, "No such seat");
            seat.remove("user_info");
            seat.addProperty("locked", text(body, "is_lock").equals("1"));
            pushSeats(room);
            return BackendStandIn.ok(null);
        }
        if (path.endsWith("/ofo/party/change_mute")) {
            // A seated member turns her own mic off (mute "1") or on ("0"): her seat's mute flag, which the room hears.
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject room = server.rooms.get(text(body, "party_id"));
            if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
            JsonObject mine = null;
            for (Map.Entry<String, com.google.gson.JsonElement> seat : room.getAsJsonObject("mic_info").entrySet()) {
                JsonObject s = seat.getValue().getAsJsonObject();
                if (s.has("user_info") && text(s.getAsJsonObject("user_info"), "virtual_uid").equals(text(me, "virtual_uid"))) mine = s;
            }
            if (mine == null) throw new BackendStandIn.ApiError(1110, "Not on a seat");
            mine.addProperty("mute", text(body, "mute").equals("1") ? 1 : 0);
            pushSeats(room);
            return ok(null);
        }
        if (path.endsWith("/ofo/party/kick_out")) {
            // The host or an admin puts a member out of the room: off any seat and out of its members.
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject room = server.rooms.get(text(body, "party_id"));
            if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
            String self = text(me, "virtual_uid");
            if (!self.equals(text(room.getAsJsonObject("host"), "virtual_uid"))
                    && !room.getAsJsonArray("admins").contains(new com.google.gson.JsonPrimitive(self))) {
                throw new BackendStandIn.ApiError(1106, "Only the host or an admin may do that");
            }
            String target = text(body, "user_id");
            if (!server.roomUsers.get(text(room, "id")).remove(target)) throw new BackendStandIn.ApiError(1109, "Not in this room");
            banned.computeIfAbsent(text(room, "id"), k -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add(target);
            for (Map.Entry<String, com.google.gson.JsonElement> seat : room.getAsJsonObject("mic_info").entrySet()) {
                JsonObject s = seat.getValue().getAsJsonObject();
                if (s.has("user_info") && text(s.getAsJsonObject("user_info"), "virtual_uid").equals(target)) s.remove("user_info");
            }
            pushSeats(room);
            return BackendStandIn.ok(null);
        }
        if (path.endsWith("/ofo/party/get_banned_list")) {
            // The room's put-out members, one page (page_num 1) holding them all.
            JsonArray list = new JsonArray();
            Set<String> out = banned.getOrDefault(query.getOrDefault("party_id", ""), Set.of());
            for (JsonObject user : server.users.values()) {
                if ("1".equals(query.get("page_num")) && out.contains(text(user, "virtual_uid"))) list.add(brief(user));
            }
            return ok(list);
        }
        if (path.endsWith("/ofo/party/remove_banned_user")) {
            // The host or an admin takes a put-out member (user_id, her virtual uid) off the room's banned list.
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject room = server.rooms.get(text(body, "party_id"));
            if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
            if (!isHost(room, me) && !room.getAsJsonArray("admins").contains(new com.google.gson.JsonPrimitive(text(me, "virtual_uid")))) {
                throw new BackendStandIn.ApiError(1106, "Only the host or an admin may do that");
            }
            Set<String> out = banned.get(text(room, "id"));
            if (out == null || !out.remove(text(body, "user_id"))) throw new BackendStandIn.ApiError(1113, "Not banned from this room");
            return ok(null);
        }
        if (path.endsWith("/ofo/party/update_party_extra_info")) {
            // The host, or an admin the host let change that setting (admin_privileges), sets the room's ext_info fields sent.
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject room = server.rooms.get(text(body, "party_id"));
            if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
            JsonObject ext = room.getAsJsonObject("ext_info");
            boolean admin = room.getAsJsonArray("admins").contains(new com.google.gson.JsonPrimitive(text(me, "virtual_uid")));
            for (String key : body.keySet()) {
                if (key.equals("party_id")) continue;
                JsonObject granted = ext.getAsJsonObject("admin_privileges");
                if (!isHost(room, me) && !(admin && granted.has(key) && granted.get(key).getAsBoolean())) {
                    throw new BackendStandIn.ApiError(1106, "Only the host or an admin may do that");
                }
                ext.add(key, body.get(key));
            }
            if (body.has("block_sound_effects")) {
                // The room hears it as a public-words notice (CompatViewMessage).
                JsonObject data = new JsonObject();
                boolean block = body.get("block_sound_effects").getAsBoolean();
                data.addProperty("type", "block_sound_effects");
                data.addProperty("block_status", block);
                data.addProperty("party_id", text(room, "id"));
                data.addProperty("content", text(me, "nickname") + (block ? " blocked" : " unblocked") + " the room's sound effects");
                data.add("user_info", brief(me));
                JsonObject message = new JsonObject();
                message.addProperty("type", "party_public_words");
                message.add("data", data);
                push(text(room, "id"), message);
            }
            return ok(null);
        }
        if (path.endsWith("/ofo/party/get_global_rank_info")) {
            // "send": the users who sent the most gift value; "receive": who received the most.
            boolean send = !query.getOrDefault("rank_type", "send").equals("receive");
            Map<String, Long> totals = totals(query.getOrDefault("time_type", "today"), g -> text(g, send ? "from" : "to"));
            int num = Integer.parseInt(query.getOrDefault("num", "3"));
            JsonArray ranked = new JsonArray();
            int myRank = 0;
            for (Map.Entry<String, Long> e : sorted(totals)) {
                if (me != null && e.getKey().equals(text(me, "user_id"))) myRank = ranked.size() + 1;
                if (ranked.size() >= num) continue;
                JsonObject item = new JsonObject();
                item.addProperty("diamonds", e.getValue());
                item.addProperty("user_id", e.getKey());
                item.add("user_info", server.users.getOrDefault(e.getKey(), new JsonObject()));
                ranked.add(item);
            }
            JsonObject result = new JsonObject();
            result.addProperty("my_rank", myRank);
            result.add("rank_info", ranked);
            return ok(result);
        }
        if (path.endsWith("/toprizz/rank/wealth") || path.endsWith("/toprizz/rank/charm")) {
            // Wealth: the users by the gift value they sent in rooms; charm: by what they received. Today's or yesterday's.
            boolean wealth = path.endsWith("/wealth");
            JsonArray items = new JsonArray();
            JsonObject mine = null;
            for (Map.Entry<String, Long> e : sorted(totals(form(body).getOrDefault("rank_type", "today"), g -> text(g, wealth ? "from" : "to")))) {
                JsonObject user = server.users.get(e.getKey());
                if (user == null) continue;
                JsonObject item = new JsonObject();
                item.addProperty("rank", String.valueOf(items.size() + 1));
                item.addProperty("value", e.getValue());
                item.add("user_info", user);
                if (me != null && e.getKey().equals(text(me, "user_id"))) mine = item;
                items.add(item);
            }
            JsonObject result = new JsonObject();
            result.add("items", items);
            result.addProperty("total", items.size());
            result.add("my_item", mine);
            return ok(result);
        }
        if (path.endsWith("/toprizz/rank/party")) {
            // The rooms by the gift value sent in them, today's or this week's.
            String type = form(body).getOrDefault("rank_type", "today");
            JsonArray items = new JsonArray();
            for (Map.Entry<String, Long> e : sorted(totals(type, g -> text(g, "party_id")))) {
                JsonObject room = server.rooms.get(e.getKey());
                if (room == null) continue;
                JsonObject item = new JsonObject();
                item.addProperty("rank", items.size() + 1);
                item.addProperty("value", e.getValue());
                item.add("party_info", room);
                items.add(item);
            }
            JsonObject result = new JsonObject();
            result.add("items", items);
            result.addProperty("total", items.size());
            return ok(result);
        }
        // ---- Requests the walked screens made that were not served before ----
        if (path.endsWith("/ofo/party/chat_party_list")) {
            // The chat list's header: the rooms open now with someone in them, other than the user's own.
            JsonArray found = new JsonArray();
            for (JsonObject room : listed()) if (room.get("is_active").getAsBoolean() && !isHost(room, me)) found.add(room);
            JsonObject result = new JsonObject();
            result.addProperty("title", "Parties");
            result.add("parties_info", found);
            return ok(result);
        }
        if (path.contains("/ofo/party/get_party_info/")) {
            // A room's info (its panel, its member group) as the room list shows it.
            for (JsonObject room : listed()) if (path.endsWith("/" + text(room, "id"))) return ok(followers(room, me));
            throw new BackendStandIn.ApiError(1101, "The party is over");
        }
        if (path.endsWith("/ofo/party/change_party_info")) {
            // The host's edit of the room's profile: its name, rule and theme (an unknown theme id, such as "null" when
            // none was picked, keeps the theme), and the label, cover and language when sent; the room is told.
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject room = server.rooms.get(text(body, "party_id"));
            if (room == null) throw new BackendStandIn.ApiError(1101, "The party is over");
            if (!isHost(room, me)) throw new BackendStandIn.ApiError(1106, "Only the host may do that");
            if (body.has("party_name") && text(body, "party_name").trim().isEmpty()) throw new BackendStandIn.ApiError(1111, "name can not be empty");
            if (body.has("party_name")) room.addProperty("name", text(body, "party_name").trim());
            if (body.has("party_rule")) room.addProperty("party_rule", text(body, "party_rule"));
            if (theme(text(body, "theme_id")) != null) room.add("room_theme_info", theme(text(body, "theme_id")));
            for (String key : new String[] {"custom_label", "cover_fileid", "party_lang_code"}) {
                if (body.has(key)) room.addProperty(key, text(body, key));
            }
            hostLanguage(room);
            tellInfoChanged(room);
            return ok(true);
        }
        if (path.contains("/ofo/party/get_home_party_info/")) {
            // A profile's room entry: the room the user (by user id or virtual uid) hosts, and whether she is in a room now.
            String id = path.substring(path.lastIndexOf('/') + 1);
            JsonObject user = server.users.get(id.startsWith("v") ? id.substring(1) : id);
            if (user == null) throw new BackendStandIn.ApiError(1004, "No such user");
            JsonObject result = new JsonObject();
            for (JsonObject room : listed()) if (isHost(room, user)) result.add("party_basic_info", room);
            boolean in = false;
            for (Set<String> members : server.roomUsers.values()) in |= members.contains(text(user, "virtual_uid"));
            result.addProperty("in_party", in);
            return ok(result);
        }
        if (path.endsWith("/toprizz/rank/cp")) {
            // The couples by the gift value the two sent each other in rooms, today's, yesterday's or this week's.
            JsonArray items = new JsonArray();
            JsonObject mine = null;
            for (Map.Entry<String, Long> e : sorted(totals(form(body).getOrDefault("rank_type", "today"), this::couple))) {
                if (e.getKey().isEmpty()) continue;
                String[] pair = e.getKey().split(" ");
                JsonObject item = new JsonObject();
                item.addProperty("rank", items.size() + 1);
                item.addProperty("value", e.getValue());
                item.add("level", server.users.get(pair[0]).getAsJsonObject("lover_info").get("level"));
                item.add("sender_info", brief(server.users.get(pair[0])));
                item.add("receiver_info", brief(server.users.get(pair[1])));
                if (me != null && List.of(pair).contains(text(me, "user_id"))) mine = item;
                items.add(item);
            }
            JsonObject result = new JsonObject();
            result.add("items", items);
            result.addProperty("total", items.size());
            result.add("my_item", mine);
            return ok(result);
        }
        if (path.endsWith("/toprizz/rank/wealth_hof") || path.endsWith("/toprizz/rank/charm_hof") || path.endsWith("/toprizz/rank/cp_hof")) {
            // The hall of fame: each past day's first on the wealth, charm or couple board, the latest day first, by pages.
            String board = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> form = form(body);
            int pageNum = Integer.parseInt(form.getOrDefault("page_num", "1"));
            int pageSize = Integer.parseInt(form.getOrDefault("page_size", "30"));
            Map<String, Map<String, Long>> days = new java.util.TreeMap<>(Comparator.reverseOrder());
            for (JsonObject gift : gifts) {
                if (!LocalDate.parse(text(gift, "day")).isBefore(LocalDate.now())) continue;
                String key = board.equals("cp_hof") ? couple(gift) : text(gift, board.equals("wealth_hof") ? "from" : "to");
                if (!key.isEmpty()) days.computeIfAbsent(text(gift, "day"), d -> new LinkedHashMap<>()).merge(key, gift.get("value").getAsLong(), Long::sum);
            }
            JsonArray all = new JsonArray();
            for (Map.Entry<String, Map<String, Long>> day : days.entrySet()) {
                Map.Entry<String, Long> first = sorted(day.getValue()).get(0);
                JsonObject item = new JsonObject();
                item.addProperty("value", first.getValue());
                item.addProperty("hof_date", day.getKey());
                if (board.equals("cp_hof")) {
                    String[] pair = first.getKey().split(" ");
                    item.addProperty("rank", 1);
                    item.add("level", server.users.get(pair[0]).getAsJsonObject("lover_info").get("level"));
                    item.add("sender_info", brief(server.users.get(pair[0])));
                    item.add("receiver_info", brief(server.users.get(pair[1])));
                } else {
                    JsonObject user = server.users.get(first.getKey());
                    if (user == null) continue;
                    item.addProperty("rank", "1");
                    item.add("user_info", user);
                }
                all.add(item);
            }
            JsonArray items = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i >= 0 && i < Math.min(all.size(), pageNum * pageSize); i++) items.add(all.get(i));
            JsonObject result = new JsonObject();
            result.add("items", items);
            result.addProperty("total", all.size());
            result.addProperty("page", pageNum);
            result.addProperty("page_size", pageSize);
            return ok(result);
        }
        return null;
    }

    /** The couple (its two user ids, the lesser first) a room gift went between, or "" for a gift outside a couple. */
    private String couple(JsonObject gift) {
        JsonObject from = server.users.get(text(gift, "from"));
        if (from == null || !from.has("lover_info")) return "";
        String a = text(gift, "from"), b = text(gift, "to");
        if (!text(from.getAsJsonObject("lover_info").getAsJsonObject("married_user_info"), "user_id").equals(b)) return "";
        return a.compareTo(b) < 0 ? a + " " + b : b + " " + a;
    }

    /**
     * A gift sent in a room to the receivers (user ids): gift_num of it to each, paid from the sender's coins (refused
     * with -156 when they are too few); each receiver's charm (the charm board) and diamonds grow by its value, and the
     * room's channel hears the gift.
     */
    private Object sendGifts(JsonObject body, JsonObject me) {
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        JsonObject room = server.rooms.get(text(body, "party_id"));
        if (room == null || !server.roomUsers.get(text(room, "id")).contains(text(me, "virtual_uid"))) {
            throw new BackendStandIn.ApiError(1103, "Not in this party");
        }
        JsonObject gift = null;
        for (int i = 0; i < catalogue.size(); i++) {
            if (text(catalogue.get(i).getAsJsonObject(), "r_id").equals(text(body, "gift_id"))) gift = catalogue.get(i).getAsJsonObject();
        }
        if (gift == null) throw new BackendStandIn.ApiError(1006, "No such gift");
        // A colourful gift goes as the colour chosen (color_gift_id, one of its colorful_list): its price and picture.
        if (gift.has("colorful_list") && BackendStandIn.has(body, "color_gift_id")) {
            for (com.google.gson.JsonElement c : gift.getAsJsonArray("colorful_list")) {
                if (!text(c.getAsJsonObject(), "r_id").equals(text(body, "color_gift_id"))) continue;
                gift = gift.deepCopy();
                for (String key : new String[] {"price", "thumbnail", "fileid"}) gift.add(key, c.getAsJsonObject().get(key));
            }
        }
        List<JsonObject> receivers = new ArrayList<>();
        JsonArray ids = body.has("receivers") && body.get("receivers").isJsonArray() ? body.getAsJsonArray("receivers") : new JsonArray();
        for (int i = 0; i < ids.size(); i++) {
            JsonObject user = server.users.get(ids.get(i).getAsString());
            // The suit panel's confirmation names its receiver by virtual uid.
            if (user == null) for (JsonObject u : server.users.values()) if (text(u, "virtual_uid").equals(ids.get(i).getAsString())) user = u;
            if (user == null || user == me) throw new BackendStandIn.ApiError(1004, "No such user");
            receivers.add(user);
        }
        int num = body.has("gift_num") ? body.get("gift_num").getAsInt() : 0;
        if (receivers.isEmpty() || num <= 0) throw new BackendStandIn.ApiError(1007, "Nothing to send");
        long each = (long) num * gift.get("price").getAsLong();
        JsonObject account = server.account(text(me, "user_id"));
        long cost = each * receivers.size();
        String owned = "gifts_" + text(gift, "r_id");
        if ("1".equals(text(body, "is_from_bag"))) {
            // From the Bag: the gifts come out of what she holds, no coins.
            int held = account.has(owned) ? account.get(owned).getAsInt() : 0;
            if (held < num * receivers.size()) throw new BackendStandIn.ApiError(1008, "Not enough of this gift in your bag");
            account.addProperty(owned, held - num * receivers.size());
        } else {
            if (account.get("coins").getAsLong() < cost) throw new BackendStandIn.ApiError(-156, "Not enough coins");
            account.addProperty("coins", account.get("coins").getAsLong() - cost);
            WalletArea.record(account, "coins", "expense", "gift", "Send gift", cost);
        }
        JsonArray res = new JsonArray();
        JsonArray results = new JsonArray();
        boolean counted = false;
        for (JsonObject user : receivers) {
            server.roomGift(text(room, "id"), text(me, "user_id"), text(user, "user_id"), each, LocalDate.now().toString(), text(gift, "r_id"));
            counted |= RoomFeatureArea.count(room, me, user, each);
            if (each > bigGiftValue) {
                bigGiftValue = each;
                bigGift = new JsonObject();
                bigGift.add("sender_info", brief(me));
                bigGift.add("receiver_info", brief(user));
                bigGift.add("resource_info", gift);
            }
            JsonObject earned = server.account(text(user, "user_id"));
            earned.addProperty("diamonds", earned.get("diamonds").getAsLong() + each);
            WalletArea.record(earned, "diamonds", "income", "gift", "Gift received", each);
            JsonObject r = new JsonObject();
            // The send's place in a combo, as the app sent it ("0": a fresh send).
            r.addProperty("combo", body.has("combo") ? body.get("combo").getAsInt() : 0);
            r.addProperty("charm_value", each);
            r.add("receiver_info", brief(user));
            res.add(r);
            JsonObject result = new JsonObject();
            result.addProperty("user_id", text(user, "virtual_uid"));
            result.addProperty("gift_num", num);
            result.addProperty("charm_value", each);
            results.add(result);
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", text(gift, "gift_type"));
        data.addProperty("gift_num", num);
        data.add("gift_info", gift);
        data.add("sender_info", brief(me));
        data.addProperty("is_all_mic", "1".equals(text(body, "is_all_mic")));
        data.add("res", res);
        JsonObject message = new JsonObject();
        message.addProperty("type", "party_gifts");
        message.add("data", data);
        push(text(room, "id"), message);
        PartyLevels.gifted(server, room, me, receivers, each);
        server.treasureBox.gifted(text(room, "id"), cost);
        server.suits.gifted(room, me, receivers, text(gift, "r_id"));
        if (counted) pushSeats(room);
        return ok(results);
    }

    private static JsonObject brief(JsonObject user) {
        JsonObject brief = new JsonObject();
        for (String key : new String[] {"user_id", "virtual_uid", "nickname", "avatar", "gender"}) {
            if (user.has(key)) brief.add(key, user.get(key));
        }
        return brief;
    }

    /** The party bot's user id: the server's messages in a room's channel come from it. */
    static final String BOT = "Party bot user id";

    /** Tells everyone in the room's channel its seat table (mic_info), as the server does after each seat change. */
    static void pushSeats(JsonObject room) {
        // A seat left empty keeps no mute: whoever sits there next is heard.
        for (Map.Entry<String, com.google.gson.JsonElement> seat : room.getAsJsonObject("mic_info").entrySet()) {
            if (!seat.getValue().getAsJsonObject().has("user_info")) seat.getValue().getAsJsonObject().remove("mute");
        }
        JsonObject message = new JsonObject();
        message.addProperty("type", "mic_info");
        message.addProperty("seq", System.currentTimeMillis());
        message.add("data", room.get("mic_info"));
        push(text(room, "id"), message);
    }

    /** Sends a server message (gzip, then base64) into the room's channel, from the party bot. */
    static void push(String roomId, JsonObject message) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.GZIPOutputStream zip = new java.util.zip.GZIPOutputStream(bytes)) {
            zip.write(message.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        io.agora.rtm.RtmChannel.serverSend(roomId, BOT, java.util.Base64.getUrlEncoder().encodeToString(bytes.toByteArray()));
    }

    /** Tells everyone in the room its info as it is now (change_party_info), as the server does after each change of it. */
    static void tellInfoChanged(JsonObject room) {
        JsonObject data = new JsonObject();
        data.add("party_info", room.deepCopy());
        JsonObject message = new JsonObject();
        message.addProperty("type", "change_party_info");
        message.add("data", data);
        push(text(room, "id"), message);
    }

    /** A room invitation's room fields (its id, cover, name, host's flag, members). */
    private JsonObject invite(JsonObject room) {
        JsonObject invite = new JsonObject();
        invite.addProperty("party_id", text(room, "id"));
        invite.addProperty("cover_fileid", text(room, "cover_fileid"));
        invite.addProperty("name", text(room, "name"));
        invite.addProperty("v_country_emoji", text(room.getAsJsonObject("host"), "v_country_emoji"));
        invite.addProperty("affiliations_count", room.get("affiliations_count").getAsInt());
        return invite;
    }

    /** The rooms open now, newest first, each with its members (affiliations: their avatars). */
    private List<JsonObject> listed() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject room : server.rooms.values()) {
            JsonObject copy = room.deepCopy();
            Set<String> in = server.roomUsers.getOrDefault(text(room, "id"), Set.of());
            JsonArray avatars = new JsonArray();
            for (String uid : in) {
                JsonObject user = server.users.get(uid.substring(1));
                avatars.add(user == null ? "" : text(user, "avatar"));
            }
            copy.add("affiliations", avatars);
            copy.addProperty("affiliations_count", in.size());
            copy.addProperty("is_active", !in.isEmpty());
            list.add(copy);
        }
        list.sort(Comparator.comparing((JsonObject r) -> Long.parseLong(text(r, "id"))).reversed());
        return list;
    }

    /** The users who follow this room (party_follow), by user id. */
    List<String> followersOf(String roomId) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : follows.entrySet()) if (e.getValue().contains(roomId)) ids.add(e.getKey());
        return ids;
    }

    /** Puts into the room's data its followers and its admins (each their count, the first three) and whether the user follows it. */
    JsonObject followers(JsonObject room, JsonObject me) {
        JsonArray top = new JsonArray();
        int num = 0;
        for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
            if (!e.getValue().contains(text(room, "id"))) continue;
            num++;
            if (top.size() < 3 && server.users.containsKey(e.getKey())) top.add(brief(server.users.get(e.getKey())));
        }
        JsonObject info = new JsonObject();
        info.addProperty("num", num);
        info.add("top_users", top);
        room.add("follower_info", info);
        room.addProperty("follower_num", num);
        // Its admins likewise: their count and the first three.
        JsonArray admins = new JsonArray();
        for (com.google.gson.JsonElement uid : room.getAsJsonArray("admins")) {
            JsonObject admin = server.users.get(uid.getAsString().substring(1));
            if (admins.size() < 3 && admin != null) admins.add(brief(admin));
        }
        JsonObject adminInfo = new JsonObject();
        adminInfo.addProperty("num", room.getAsJsonArray("admins").size());
        adminInfo.add("top_users", admins);
        room.add("admin_info", adminInfo);
        room.addProperty("is_followed", me != null && follows.getOrDefault(text(me, "user_id"), Set.of()).contains(text(room, "id")));
        server.memberGroups.describe(room, me);
        return room;
    }

    private boolean isHost(JsonObject room, JsonObject me) {
        return me != null && text(room.getAsJsonObject("host"), "user_id").equals(text(me, "user_id"));
    }

    /** One page of a room list (page_num, page_size), with the user's own room and whether one may be created. */
    private Map<String, Object> page(List<JsonObject> rooms, Map<String, String> query, JsonObject me) {
        int num = Integer.parseInt(query.getOrDefault("page_num", "1"));
        int size = Integer.parseInt(query.getOrDefault("page_size", "20"));
        int from = Math.min(rooms.size(), (num - 1) * size);
        int to = Math.min(rooms.size(), from + size);
        JsonObject own = null;
        for (JsonObject room : listed()) if (isHost(room, me)) own = room;
        Map<String, Object> result = new LinkedHashMap<>();
        for (JsonObject room : rooms.subList(from, to)) followers(room, me);
        result.put("own_party", own);
        result.put("parties_info", rooms.subList(from, to));
        result.put("user_info", me);
        result.put("has_next", to < rooms.size());
        result.put("can_create", own == null);
        result.put("cost_coins", 0);
        return result;
    }

    /** One page (page_size long, num from 1) of a list, under the key given, and whether more follow. */
    private static Map<String, Object> slice(List<JsonObject> all, String key, String num, Map<String, String> query) {
        int size = Integer.parseInt(query.getOrDefault("page_size", "20"));
        int from = Math.min(all.size(), (Integer.parseInt(num) - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put(key, all.subList(from, to));
        result.put("has_next", to < all.size());
        return result;
    }

    private static String themeName(JsonObject room) {
        return room.has("room_theme_info") ? text(room.getAsJsonObject("room_theme_info"), "name") : "";
    }

    private static JsonObject recType(String id, String label) {
        JsonObject type = new JsonObject();
        type.addProperty("type_id", id);
        type.addProperty("type_text", label);
        return type;
    }

    /** The gift value by the key given, over today's gifts, yesterday's ("yesterday") or this week's ("week"). */
    private Map<String, Long> totals(String period, java.util.function.Function<JsonObject, String> key) {
        LocalDate today = LocalDate.now();
        LocalDate since = period.equals("week") ? today.minusDays(today.getDayOfWeek().getValue() - 1) : period.equals("yesterday") ? today.minusDays(1) : today;
        Map<String, Long> totals = new LinkedHashMap<>();
        for (JsonObject gift : gifts) {
            LocalDate day = LocalDate.parse(text(gift, "day"));
            if (day.isBefore(since) || period.equals("yesterday") && !day.isBefore(today)) continue;
            totals.merge(key.apply(gift), gift.get("value").getAsLong(), Long::sum);
        }
        return totals;
    }

    private static List<Map.Entry<String, Long>> sorted(Map<String, Long> totals) {
        List<Map.Entry<String, Long>> list = new ArrayList<>(totals.entrySet());
        list.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        return list;
    }

    /** A form body (a=b&c=d) as the stand-in received it. */
    private static Map<String, String> form(JsonObject body) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : text(body, "raw").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(java.net.URLDecoder.decode(pair.substring(0, eq), java.nio.charset.StandardCharsets.UTF_8),
                    java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
        }
        return map;
    }
}
