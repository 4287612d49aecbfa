// The backend stand-in's AI avatars: the styles, the price of a generation and the price choices of an avatar
// (avatar/manga_avatar_settings); a picture the user uploaded (image/upload) sent with a style starts a generation
// (avatar/upload_photo: the price off the user's coins, refused below it or for a picture not theirs); the user's avatar
// status (avatar/get_avatar_status: 1 none yet, 2 generating, 3 ready) and its acknowledgement (update_avatar_status);
// the finished avatars (avatar/manga_avatar_history, newest first, paged); a ready avatar bought for a choice's days
// (avatar/buy_manga_avatar), then listed among the user's avatars (avatar/get_avatar_list). The operator's finishAvatar
// ends the user's running generation and gives its push. Cover photos: virtual_user/cover_photo (below). A free AI
// avatar the operator made from the user's photo (freeAvatar) is told to the app once (virtual_user/is_avatar_ready).
// An AI avatar she bought is worn as her party avatar (avatar/change_avatar: avatar_type 3 and its fileid). The party profile
// editor asks her avatar choices (avatar/get_avatars: her avatar, the AI ones she owns) before its change-avatar sheet.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class AvatarArea implements BackendStandIn.Area {
    private static final String AVATAR = BackendStandIn.API + "avatar/";
    /** What one generation costs. */
    static final int PRICE = 50;
    /** The styles: name, style number. */
    private static final Object[][] STYLES = {{"Anime", 1}, {"Comic", 2}};
    /** The choices of an avatar bought: days (-1 for good), price. */
    private static final int[][] CHOICES = {{7, 100}, {-1, 500}};
    /** How many cover photos a user may have. */
    private static final int MAX_COVERS = 6;
    private final BackendStandIn s;
    /** Each user's generations, oldest first: raw_fileid, fileid, product_id, style, status (2 generating, 3 ready), expire_ts. */
    private final Map<String, List<JsonObject>> made = new ConcurrentHashMap<>();

    /** Each user's free AI avatar not yet told to the app: the photo it was made from, the avatar. */
    private final Map<String, String[]> free = new ConcurrentHashMap<>();

    AvatarArea(BackendStandIn s) {
        this.s = s;
    }

    private List<JsonObject> made(String userId) {
        return made.computeIfAbsent(userId, id -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    private JsonObject last(String userId) {
        List<JsonObject> mine = made(userId);
        return mine.isEmpty() ? null : mine.get(mine.size() - 1);
    }

    /** The operator's side: the user's running generation is done; returns the push (FCM data) that tells the app. */
    Map<String, String> finish(String userId) {
        JsonObject avatar = last(userId);
        if (avatar == null || avatar.get("status").getAsInt() != 2) throw new IllegalStateException("no generation running");
        avatar.addProperty("fileid", "manga-" + UUID.randomUUID());
        avatar.addProperty("status", 3);
        JsonObject info = new JsonObject();
        for (String key : new String[] {"raw_fileid", "fileid", "product_id"}) info.add(key, avatar.get(key));
        return Map.of("type", "manga_avatar", "avatar_status", "3", "info", info.toString());
    }

    /** The operator's side: a free AI avatar made from the user's profile photo. */
    void giveFree(String userId, String avatar) {
        free.put(userId, new String[] {BackendStandIn.text(s.users.get(userId), "avatar"), avatar});
    }

    /**
     * A cover photo (virtual_user/cover_photo): the multipart part "image" (or the fileid of one the user uploaded) put
     * at photo_idx of the user's cover_photo_list, replacing the one there or added after the last; the first is the
     * user's cover_photo.
     */
    private Object cover(Map<String, String> query, JsonObject body, JsonObject me) {
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        String my = BackendStandIn.text(me, "user_id");
        String fileId = query.getOrDefault("fileid", "");
        if (fileId.isEmpty() && BackendStandIn.text(body, "raw").contains("name=\"image\"")) {
            fileId = "img-" + UUID.randomUUID();
            s.dating.images.put(fileId, my);
            s.media.keep(fileId, body);
        }
        if (!my.equals(s.dating.images.get(fileId))) throw new BackendStandIn.ApiError(1040, "No picture");
        JsonArray covers = me.has("cover_photo_list") && me.get("cover_photo_list").isJsonArray() ? me.getAsJsonArray("cover_photo_list") : new JsonArray();
        int index;
        try {
            index = Integer.parseInt(query.getOrDefault("photo_idx", ""));
        } catch (NumberFormatException e) {
            index = -1;
        }
        if (index < 0 || index > covers.size() || index >= MAX_COVERS) throw new BackendStandIn.ApiError(1045, "No such cover place");
        if (index == covers.size()) covers.add(fileId);
        else covers.set(index, new com.google.gson.JsonPrimitive(fileId));
        me.add("cover_photo_list", covers);
        me.add("cover_photo", covers.get(0));
        return BackendStandIn.ok(Map.of("fileid", fileId));
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (path.equals(BackendStandIn.API + "virtual_user/cover_photo")) return cover(query, body, me);
        if (path.equals(BackendStandIn.API + "virtual_user/is_avatar_ready")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            String[] ready = free.remove(BackendStandIn.text(me, "user_id"));
            JsonObject result = new JsonObject();
            result.addProperty("need_notify", ready != null);
            result.addProperty("fileid", ready == null ? "" : ready[0]);
            result.addProperty("virtual_avatar", ready == null ? "" : ready[1]);
            return BackendStandIn.ok(result);
        }
        if (!path.startsWith(AVATAR)) return null;
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        String my = BackendStandIn.text(me, "user_id");
        switch (path.substring(AVATAR.length())) {
            case "manga_avatar_settings": {
                JsonObject settings = new JsonObject();
                JsonArray choices = new JsonArray();
                for (int[] c : CHOICES) {
                    JsonObject choice = new JsonObject();
                    choice.addProperty("days", c[0]);
                    choice.addProperty("price", c[1]);
                    choices.add(choice);
                }
                JsonArray styles = new JsonArray();
                for (Object[] st : STYLES) {
                    JsonObject style = new JsonObject();
                    style.addProperty("name", (String) st[0]);
                    style.addProperty("style", (Integer) st[1]);
                    style.addProperty("fileid_boy", "style-" + st[1] + "-boy");
                    style.addProperty("fileid_girl", "style-" + st[1] + "-girl");
                    style.addProperty("icon", "style-" + st[1] + "-icon");
                    style.addProperty("v_club", false);
                    styles.add(style);
                }
                settings.add("choices", choices);
                settings.addProperty("coins", PRICE);
                settings.addProperty("in_v_club", false);
                settings.add("styles", styles);
                return BackendStandIn.ok(settings);
            }
            case "upload_photo": {
                String fileId = query.getOrDefault("fileid", "");
                if (!my.equals(s.dating.images.get(fileId))) throw new BackendStandIn.ApiError(1040, "No picture");
                int style;
                try {
                    style = Integer.parseInt(query.getOrDefault("style", ""));
                } catch (NumberFormatException e) {
                    throw new BackendStandIn.ApiError(1041, "No such style");
                }
                boolean known = false;
                for (Object[] st : STYLES) known |= (Integer) st[1] == style;
                if (!known) throw new BackendStandIn.ApiError(1041, "No such style");
                JsonObject running = last(my);
                if (running != null && running.get("status").getAsInt() == 2) throw new BackendStandIn.ApiError(1042, "An avatar is still being made");
                JsonObject account = s.account(my);
                if (account.get("coins").getAsLong() < PRICE) throw new BackendStandIn.ApiError(-156, "Not enough coins");
                account.addProperty("coins", account.get("coins").getAsLong() - PRICE);
                WalletArea.record(account, "coins", "expense", "avatar", "AI avatar", PRICE);
                JsonObject avatar = new JsonObject();
                avatar.addProperty("raw_fileid", fileId);
                avatar.addProperty("fileid", "");
                avatar.addProperty("product_id", "manga-" + made(my).size() + "-" + my);
                avatar.addProperty("style", style);
                avatar.addProperty("status", 2);
                avatar.addProperty("expire_ts", -2L);
                made(my).add(avatar);
                return BackendStandIn.ok(Map.of("fileid", fileId));
            }
            case "get_avatar_status": {
                JsonObject avatar = last(my);
                JsonObject status = new JsonObject();
                status.addProperty("avatar_status", avatar == null ? 1 : avatar.get("status").getAsInt());
                if (avatar != null) {
                    JsonObject info = new JsonObject();
                    for (String key : new String[] {"raw_fileid", "fileid", "product_id"}) info.add(key, avatar.get(key));
                    status.add("info", info);
                }
                return BackendStandIn.ok(status);
            }
            case "get_avatars": {
                // The party profile editor's avatar choices, asked before its change-avatar sheet opens: her avatar now
                // and the AI avatars she owns.
                JsonArray choices = new JsonArray();
                for (JsonObject a : made(my)) {
                    if (a.get("expire_ts") != null && a.get("expire_ts").getAsLong() != -2L) choices.add(a.get("fileid"));
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("edit_avatar", BackendStandIn.text(me, "avatar"));
                answer.add("avatar_choice", choices);
                return BackendStandIn.ok(answer);
            }
            case "get_avatar_list": {
                // The avatars the user owns: the AI ones bought.
                JsonArray list = new JsonArray();
                for (JsonObject a : made(my)) {
                    if (a.get("expire_ts").getAsLong() == -2L) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("avatar_type", 3);
                    item.add("fileid", a.get("fileid"));
                    item.add("expire_ts", a.get("expire_ts"));
                    list.add(item);
                }
                JsonObject answer = new JsonObject();
                answer.add("avatar_list", list);
                return BackendStandIn.ok(answer);
            }
            case "change_avatar": {
                // Worn as her party avatar: an AI one (avatar_type 3) only if she bought it.
                String fileId = BackendStandIn.text(body, "fileid");
                boolean owned = false;
                for (JsonObject a : made(my)) owned |= a.get("expire_ts").getAsLong() != -2L && BackendStandIn.text(a, "fileid").equals(fileId);
                if (fileId.isEmpty() || (BackendStandIn.text(body, "avatar_type").equals("3") && !owned)) {
                    throw new BackendStandIn.ApiError(1043, "No such avatar");
                }
                me.addProperty("avatar", fileId);
                me.getAsJsonObject("virtual_user_info").addProperty("avatar", fileId);
                return BackendStandIn.ok(new JsonObject());
            }
            case "update_avatar_status":
                return BackendStandIn.ok(null);
            case "manga_avatar_history": {
                int page = Math.max(1, Integer.parseInt(query.getOrDefault("page_num", "1")));
                int size = Math.max(1, Integer.parseInt(query.getOrDefault("page_size", "20")));
                List<JsonObject> done = new ArrayList<>();
                for (JsonObject a : made(my)) if (a.get("status").getAsInt() == 3) done.add(0, a);
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(done.size(), page * size); i++) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[] {"raw_fileid", "fileid", "product_id", "expire_ts"}) item.add(key, done.get(i).get(key));
                    list.add(item);
                }
                return BackendStandIn.ok(list);
            }
            case "buy_manga_avatar": {
                JsonObject avatar = null;
                for (JsonObject a : made(my)) if (a.get("product_id").getAsString().equals(BackendStandIn.text(body, "product_id"))) avatar = a;
                if (avatar == null || avatar.get("status").getAsInt() != 3) throw new BackendStandIn.ApiError(1043, "No such avatar");
                int days = body.has("days") ? body.get("days").getAsInt() : 0;
                int[] choice = null;
                for (int[] c : CHOICES) if (c[0] == days) choice = c;
                if (choice == null) throw new BackendStandIn.ApiError(1044, "No such choice");
                JsonObject account = s.account(my);
                if (account.get("coins").getAsLong() < choice[1]) throw new BackendStandIn.ApiError(-156, "Not enough coins");
                account.addProperty("coins", account.get("coins").getAsLong() - choice[1]);
                WalletArea.record(account, "coins", "expense", "avatar", "AI avatar", choice[1]);
                avatar.addProperty("expire_ts", days == -1 ? -1L : System.currentTimeMillis() / 1000 + days * 86400L);
                me.getAsJsonObject("virtual_user_info").addProperty("purchased_avatar", true);
                return BackendStandIn.ok(true);
            }
            default:
                return null;
        }
    }
}
