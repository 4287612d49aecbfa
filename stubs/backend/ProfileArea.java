// The backend stand-in's profile pages: a user's party profile (virtual_user/get_info/{id}, by user id or virtual uid),
// with the social counts the server derives from its likes and whether the asker blocked or follows the user, and her own coins and diamonds; the check of an uploaded picture (user/upload_detect;
// -666 when the face check, as the operator's readFace sets it, reads another gender than hers);
// the sexual orientations offered to the profile editor (user_setting/other_setting) and the user's choice of them and of
// a relationship goal (update_user_setting); the editor's zodiac (user/zodiac) and location switch (user/update_only_country); a user's gift contributors (virtual_user/user_other_info, party/query_receive_level);
// the likes of a party profile (virtual_user_relations/like: once per liker, told to the liked user by LikeAvatar from the
// official account; the profile's total_like_num and liked);
// a follow or unfollow from a party profile (virtual_user_relations/follow/{vuid}, unfollow/{vuid}: the asker's likes);
// the titles a user holds (the operator's grantTitle; virtual_user/get_title_list) and the ones she wears, in her order
// (virtual_user/set_title_order: her profile's title_info_list).
package backend;

import com.google.gson.JsonObject;
import java.util.Map;
import java.util.Set;

final class ProfileArea implements BackendStandIn.Area {
    private final BackendStandIn server;

    /** The titles each user holds (the operator's grantTitle), by user id, oldest first. */
    private final Map<String, java.util.List<JsonObject>> titles = new java.util.concurrent.ConcurrentHashMap<>();

    /** The gender the server's face check reads in each user's pictures (the operator's readFace), by user id. */
    private final Map<String, String> faces = new java.util.concurrent.ConcurrentHashMap<>();

    /** The operator's side: the face check reads the user's pictures as this gender ("boy" or "girl"). */
    void readFace(String userId, String gender) {
        faces.put(userId, gender);
    }

    ProfileArea(BackendStandIn server) {
        this.server = server;
    }

    /** The operator's side: a party title (its id and name) given to a user. */
    void grantTitle(String userId, String titleId, String name) {
        JsonObject title = new JsonObject();
        title.addProperty("r_id", titleId);
        title.addProperty("name", name);
        title.addProperty("series", "party");
        title.addProperty("fileid", "title-" + titleId);
        title.addProperty("left_second", 30 * 86400);
        titles.computeIfAbsent(userId, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(title);
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        String prefix = BackendStandIn.API + "virtual_user/get_info/";
        String others = BackendStandIn.API + "virtual_user/user_other_info/";
        if (path.equals(BackendStandIn.API + "user/upload_detect")) return detect(query, body, me);
        if (path.equals(BackendStandIn.API + "user_setting/other_setting")) return aptitudes(me);
        if (path.equals(BackendStandIn.API + "update_user_setting")) return updateSetting(body, me);
        if (path.equals(BackendStandIn.API + "user/update_personal_data_completeness") && me != null) {
            // The profile editor's completeness score, kept on her record.
            me.add("completeness", body.get("completeness"));
            return BackendStandIn.ok(new JsonObject());
        }
        String relations = BackendStandIn.API + "virtual_user_relations/";
        if (path.startsWith(relations + "follow/") || path.startsWith(relations + "unfollow/")) {
            // A follow from a party profile is a like of the user (by her virtual uid); an unfollow takes it back.
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject other = find(path.substring(path.lastIndexOf('/') + 1));
            if (other == null) throw new BackendStandIn.ApiError(1004, "No such user");
            String id = BackendStandIn.text(other, "user_id");
            if (other == me) throw new BackendStandIn.ApiError(1012, "You can't follow yourself");
            Set<String> mine = server.likes.computeIfAbsent(BackendStandIn.text(me, "user_id"), k -> new java.util.LinkedHashSet<>());
            if (path.startsWith(relations + "follow/")) mine.add(id); else mine.remove(id);
            return BackendStandIn.ok(new JsonObject());
        }
        if (path.equals(BackendStandIn.API + "virtual_user/get_title_list")) {
            // The titles the user (target_virtual_user_id) holds, a page of them (page_num, page_size); the one asked to
            // lead (top_title_id) as top_title_info.
            JsonObject user = find(query.getOrDefault("target_virtual_user_id", ""));
            if (user == null) throw new BackendStandIn.ApiError(1004, "No such user");
            java.util.List<JsonObject> held = titles.getOrDefault(BackendStandIn.text(user, "user_id"), java.util.List.of());
            int size = Integer.parseInt(query.getOrDefault("page_size", "50"));
            int from = (Integer.parseInt(query.getOrDefault("page_num", "1")) - 1) * size;
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (int i = from; i < Math.min(held.size(), from + size); i++) list.add(held.get(i));
            JsonObject result = new JsonObject();
            result.add("title_info_list", list);
            for (JsonObject title : held) {
                if (BackendStandIn.text(title, "r_id").equals(query.getOrDefault("top_title_id", ""))) result.add("top_title_info", title);
            }
            return BackendStandIn.ok(result);
        }
        if (path.equals(BackendStandIn.API + "virtual_user/set_title_order")) {
            // The titles she wears (title_id_list, of those she holds), in that order: her profile's title_info_list.
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            java.util.List<JsonObject> held = titles.getOrDefault(BackendStandIn.text(me, "user_id"), java.util.List.of());
            com.google.gson.JsonArray worn = new com.google.gson.JsonArray();
            com.google.gson.JsonArray ids = body.has("title_id_list") ? body.getAsJsonArray("title_id_list") : new com.google.gson.JsonArray();
            for (com.google.gson.JsonElement id : ids) {
                JsonObject title = held.stream().filter(t -> BackendStandIn.text(t, "r_id").equals(id.getAsString())).findFirst()
                        .orElseThrow(() -> new BackendStandIn.ApiError(1043, "No such title"));
                worn.add(title);
            }
            me.add("title_info_list", worn);
            return BackendStandIn.ok(new JsonObject());
        }
        if (path.equals(BackendStandIn.API + "user/zodiac") && me != null) {
            // The profile editor's zodiac pick (one of the twelve), kept on her record.
            int zodiac = body.has("zodiac_index") ? body.get("zodiac_index").getAsInt() : -1;
            if (zodiac < 0 || zodiac > 11) throw new BackendStandIn.ApiError(1013, "No such zodiac");
            me.addProperty("zodiac_index", zodiac);
            return BackendStandIn.ok(new JsonObject());
        }
        if (path.equals(BackendStandIn.API + "user/update_only_country") && me != null) {
            // The profile editor's location switch: whether her profile shows her country alone, kept on her record.
            me.addProperty("only_country", body.has("only_country") && body.get("only_country").getAsBoolean());
            return BackendStandIn.ok(new JsonObject());
        }
        if (path.startsWith(others)) {
            JsonObject result = new JsonObject();
            result.add("contributor", contributors(path.substring(others.length())));
            result.addProperty("liked_avatar", false);
            return BackendStandIn.ok(result);
        }
        if (path.equals("/api/sns/v1/inp/party/cp_gift_wall")) return cpGiftWall(query);
        if (path.equals(BackendStandIn.API + "party/query_receive_level")) {
            // A user's top contributors (target_user_id, her virtual uid), as her page's list of them shows.
            JsonObject result = new JsonObject();
            result.add("contributor", contributors(query.getOrDefault("target_user_id", "")));
            return BackendStandIn.ok(result);
        }
        if (path.equals(BackendStandIn.API + "virtual_user_relations/like")) return like(query, me);
        if (!path.startsWith(prefix)) return null;
        JsonObject user = find(path.substring(prefix.length()));
        if (user == null) throw new BackendStandIn.ApiError(1004, "No such user");
        JsonObject page = user.deepCopy();
        page.remove("session");
        String id = user.get("user_id").getAsString();
        // The user's own id beside the virtual one: a profile's block and report name the user by it.
        page.addProperty("real_uid", id);
        Set<String> mine = server.likes.getOrDefault(id, Set.of());
        int friends = 0;
        int followers = 0;
        for (Map.Entry<String, Set<String>> e : server.likes.entrySet()) {
            if (!e.getValue().contains(id)) continue;
            followers++;
            if (mine.contains(e.getKey())) friends++;
        }
        JsonObject social = new JsonObject();
        social.addProperty("friends", friends);
        social.addProperty("following", mine.size());
        social.addProperty("followers", followers);
        page.add("social_info", social);
        // Whether the asker blocked the user: the page's more menu then offers unblock.
        page.addProperty("is_blocked", me != null && server.blocks.getOrDefault(BackendStandIn.text(me, "user_id"), Set.of()).contains(id));
        // Whether the asker follows the user (her likes): the mini profile then shows her following.
        page.addProperty("followed", me != null && server.likes.getOrDefault(BackendStandIn.text(me, "user_id"), Set.of()).contains(id));
        // The likes her profile got (a mini profile's heart) and whether the asker gave one.
        Set<String> likers = profileLikes.getOrDefault(id, Set.of());
        page.addProperty("total_like_num", likers.size());
        page.addProperty("liked", me != null && likers.contains(BackendStandIn.text(me, "user_id")));
        // Her own coins and diamonds (her account), as her mine tab shows them.
        if (user == me) {
            JsonObject account = server.account(id);
            JsonObject wealth = new JsonObject();
            wealth.add("coins", account.get("coins"));
            wealth.add("diamonds", account.get("diamonds"));
            page.add("wealth_info", wealth);
        }
        // Asked within a room: whether the user is in that room's member group.
        if (query.containsKey("party_id")) {
            JsonObject medal = new JsonObject();
            medal.addProperty("in_group", server.memberGroups.isMember(query.get("party_id"), BackendStandIn.text(user, "virtual_uid")));
            page.add("group_medal_info", medal);
        }
        return BackendStandIn.ok(page);
    }

    /**
     * A user's cp gift wall (target_user_id, her virtual uid): each couples' gift (PartyArea.cpGifts) she received in rooms,
     * with how many and their value (intimacy), most received first, paged; her progress is how many of them she has.
     */
    private Object cpGiftWall(Map<String, String> query) {
        JsonObject user = find(query.getOrDefault("target_user_id", ""));
        if (user == null) throw new BackendStandIn.ApiError(1004, "No such user");
        Map<String, JsonObject> received = new java.util.LinkedHashMap<>();
        int total = 0;
        for (com.google.gson.JsonElement e : server.party.cpGifts) {
            if (BackendStandIn.text(e.getAsJsonObject(), "gift_type").equals("cp")) total++;
        }
        for (JsonObject g : server.party.gifts) {
            if (!BackendStandIn.text(g, "to").equals(BackendStandIn.text(user, "user_id"))) continue;
            for (com.google.gson.JsonElement e : server.party.cpGifts) {
                JsonObject gift = e.getAsJsonObject();
                if (!BackendStandIn.text(gift, "r_id").equals(BackendStandIn.text(g, "gift_id")) || !BackendStandIn.text(gift, "gift_type").equals("cp")) continue;
                JsonObject item = received.computeIfAbsent(BackendStandIn.text(gift, "r_id"), id -> {
                    JsonObject i = new JsonObject();
                    i.add("gift_info", gift);
                    i.addProperty("gift_num", 0);
                    i.addProperty("intimacy", 0);
                    return i;
                });
                item.addProperty("gift_num", item.get("gift_num").getAsInt() + (int) (g.get("value").getAsLong() / gift.get("price").getAsLong()));
                item.addProperty("intimacy", item.get("intimacy").getAsLong() + g.get("value").getAsLong());
            }
        }
        java.util.List<JsonObject> items = new java.util.ArrayList<>(received.values());
        items.sort((a, b) -> b.get("gift_num").getAsInt() - a.get("gift_num").getAsInt());
        int size = Math.max(1, Integer.parseInt(query.getOrDefault("page_size", "50")));
        int from = Math.min(items.size(), (Math.max(1, Integer.parseInt(query.getOrDefault("page_num", "1"))) - 1) * size);
        int to = Math.min(items.size(), from + size);
        com.google.gson.JsonArray gifts = new com.google.gson.JsonArray();
        for (JsonObject item : items.subList(from, to)) gifts.add(item);
        JsonObject result = new JsonObject();
        result.addProperty("achieved_progress", items.size());
        result.addProperty("total_progress", total);
        result.add("gifts", gifts);
        result.addProperty("has_next", to < items.size());
        return BackendStandIn.ok(result);
    }

    /** The likes of each user's party profile: user id to the ids of the users who liked it. */
    private final Map<String, Set<String>> profileLikes = new java.util.concurrent.ConcurrentHashMap<>();

    /** A like of a party profile (other_virtual_uid): once per liker, never her own. */
    private Object like(Map<String, String> query, JsonObject me) {
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        JsonObject user = find(query.getOrDefault("other_virtual_uid", ""));
        if (user == null) throw new BackendStandIn.ApiError(1004, "No such user");
        String my = BackendStandIn.text(me, "user_id"), id = BackendStandIn.text(user, "user_id");
        if (my.equals(id)) throw new BackendStandIn.ApiError(1016, "You can't like yourself");
        if (!profileLikes.computeIfAbsent(id, k -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add(my)) {
            throw new BackendStandIn.ApiError(1017, "Already liked");
        }
        // The liked user reads it from the official account: the liker's name (her profile a tap away) and the word.
        JsonObject told = new JsonObject();
        told.addProperty("nickname", BackendStandIn.text(me, "nickname"));
        told.addProperty("msg", "liked your profile");
        told.addProperty("target_virtual_uid", BackendStandIn.text(me, "virtual_uid"));
        io.rong.imlib.InProcessIMStore.get().sendFromServer("100001", id, "LikeAvatar", told.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        JsonObject result = new JsonObject();
        result.addProperty("total_like_num", profileLikes.get(id).size());
        return BackendStandIn.ok(result);
    }

    /** The users who sent this user gifts in rooms, by the value they gave, most first (the page's contributors). */
    private com.google.gson.JsonArray contributors(String id) {
        JsonObject user = find(id);
        if (user == null) throw new BackendStandIn.ApiError(1004, "No such user");
        Map<String, Long> given = new java.util.HashMap<>();
        for (JsonObject gift : server.party.gifts) {
            if (BackendStandIn.text(gift, "to").equals(BackendStandIn.text(user, "user_id"))) {
                given.merge(BackendStandIn.text(gift, "from"), gift.get("value").getAsLong(), Long::sum);
            }
        }
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        given.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).forEach(e -> {
            JsonObject item = new JsonObject();
            item.addProperty("contribute_diamonds", e.getValue());
            item.addProperty("rank", list.size() + 1);
            JsonObject from = server.users.get(e.getKey()).deepCopy();
            from.remove("session");
            item.add("user_info", from);
            list.add(item);
        });
        return list;
    }

    /**
     * The check of a picture the user uploaded (image/upload) before it becomes one of the profile's photos: only the
     * sender's own picture passes, and it may head the profile. A picture sent along instead of a fileid (the multipart
     * part "image", as a room's new cover comes) is kept as image/upload keeps one, under a new fileid, and checked.
     */
    private Object detect(Map<String, String> query, JsonObject body, JsonObject me) {
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        String fileId = query.getOrDefault("fileid", "");
        if (fileId.isEmpty() && BackendStandIn.text(body, "raw").contains("name=\"image\"")) {
            fileId = "img-" + java.util.UUID.randomUUID();
            server.dating.images.put(fileId, BackendStandIn.text(me, "user_id"));
            server.media.keep(fileId, body);
        }
        if (!BackendStandIn.text(me, "user_id").equals(server.dating.images.get(fileId))) {
            throw new BackendStandIn.ApiError(1041, "No such picture");
        }
        // A face read as another gender than hers: -666, which asks her to confirm her gender.
        String face = faces.get(BackendStandIn.text(me, "user_id"));
        if (face != null && !face.equals(BackendStandIn.text(me, "gender"))) {
            throw new BackendStandIn.ApiError(-666, "Please confirm your gender");
        }
        JsonObject result = new JsonObject();
        result.addProperty("file_id", fileId);
        result.addProperty("headable", true);
        return BackendStandIn.ok(result);
    }

    /**
     * The sexual orientations the server offers, each for one gender (for_gender: boy, girl, or "" for any other); the app
     * filters them by her gender and finds hers by tag, so each tag is one row's.
     */
    private static final String[][] APTITUDES = {
        {"straight_boy", "Straight", "boy"}, {"gay", "Gay", "boy"}, {"asexual_boy", "Asexual", "boy"},
        {"straight_girl", "Straight", "girl"}, {"lesbian", "Lesbian", "girl"}, {"asexual_girl", "Asexual", "girl"},
        {"straight", "Straight", ""}, {"asexual", "Asexual", ""},
    };

    private static JsonObject aptitude(String[] row) {
        JsonObject goal = new JsonObject();
        goal.addProperty("tag", row[0]);
        goal.addProperty("translation", row[1]);
        goal.addProperty("for_gender", row[2]);
        return goal;
    }

    /** The profile editor's orientation row (other_setting): the choices offered and whether the user shows hers. */
    private Object aptitudes(JsonObject me) {
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        com.google.gson.JsonArray offered = new com.google.gson.JsonArray();
        for (String[] row : APTITUDES) offered.add(aptitude(row));
        JsonObject result = new JsonObject();
        result.add("aptitudes", offered);
        result.addProperty("show_aptitude", me.has("show_aptitude") && me.get("show_aptitude").getAsBoolean());
        return BackendStandIn.ok(result);
    }

    /**
     * The user's settings (update_user_setting): her orientations by tag (aptitude_tag, from the ones offered) and whether
     * she shows them (on_or_off_aptitude), or her relationship goal (relationship_goal_tag, from the settings' user_tags).
     * A tag the server doesn't offer is refused; the user's record then carries what she chose.
     */
    private Object updateSetting(JsonObject body, JsonObject me) {
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        if (body.has("aptitude_tag")) {
            com.google.gson.JsonArray chosen = new com.google.gson.JsonArray();
            for (com.google.gson.JsonElement tag : body.getAsJsonArray("aptitude_tag")) {
                String[] row = java.util.Arrays.stream(APTITUDES).filter(r -> r[0].equals(tag.getAsString())).findFirst()
                        .orElseThrow(() -> new BackendStandIn.ApiError(1042, "No such orientation"));
                chosen.add(aptitude(row));
            }
            me.add("aptitudes", chosen);
        }
        if (body.has("on_or_off_aptitude")) me.addProperty("show_aptitude", body.get("on_or_off_aptitude").getAsBoolean());
        if (body.has("relationship_goal_tag")) {
            String tag = BackendStandIn.text(body, "relationship_goal_tag");
            JsonObject tags = server.settings.getAsJsonObject("user_tags");
            com.google.gson.JsonElement goal = null;
            if (tags != null) {
                for (com.google.gson.JsonElement g : tags.getAsJsonArray("relationship_goal")) {
                    if (tag.equals(BackendStandIn.text(g.getAsJsonObject(), "tag"))) goal = g;
                }
            }
            if (goal == null) throw new BackendStandIn.ApiError(1042, "No such goal");
            me.add("relationship_goal", goal.deepCopy());
        }
        return BackendStandIn.ok(new JsonObject());
    }

    /** A user by its user id or its party (virtual) uid. */
    JsonObject find(String id) {
        JsonObject user = server.users.get(id);
        if (user != null) return user;
        for (JsonObject u : server.users.values()) {
            if (id.equals(BackendStandIn.text(u, "virtual_uid"))) return u;
        }
        return null;
    }
}
