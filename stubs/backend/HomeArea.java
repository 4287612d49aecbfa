// The home tab's endpoints on the backend stand-in: diamonds and the daily login grant, the card stack's pages
// (users not yet liked, passed or shown, each with the age of its birthdate), passes, super-likes, the category
// lists, the tag catalogue, reports, random match and the request badge; each answers from the stand-in's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class HomeArea implements BackendStandIn.Area {
    static final String API = BackendStandIn.API;
    /** A like's price in diamonds (the app takes the same ten before it asks). */
    static final long LIKE_DIAMONDS = 10;

    private final BackendStandIn s;
    /** The users each user passed (user/dislike), and the cards already dealt since the stack's cold start. */
    final Map<String, Set<String>> passes = new ConcurrentHashMap<>();
    final Map<String, Set<String>> dealt = new ConcurrentHashMap<>();
    /** The day's recommendations each user was given, by user and UTC day (source daily_recommend). */
    final Map<String, Set<String>> recommended = new ConcurrentHashMap<>();
    /** Reports as sent (home/report), and the users waiting in random match by match type. */
    final List<JsonObject> reports = new ArrayList<>();
    final Map<String, Set<String>> matching = new ConcurrentHashMap<>();

    HomeArea(BackendStandIn s) {
        this.s = s;
        settingDefault("everyday_login_diamonds", 30);
        settingDefault("everyday_superlikes", 1);
        settingDefault("right_slides_everyday", 50);
        settingDefault("match_time", 30);
        // The preference sheet's age window: her age ± low_age_prefer_range from 18 to 34, ± high_age_prefer_range from 35 to 59.
        settingDefault("low_age_prefer_range", 5);
        settingDefault("high_age_prefer_range", 5);
        if (!s.settings.has("report_choice")) {
            JsonArray reasons = new JsonArray();
            for (String[] r : new String[][] {{"fake", "Fake profile"}, {"spam", "Spam"}, {"abuse", "Abusive behaviour"}}) {
                JsonObject reason = new JsonObject();
                reason.addProperty("tag", r[0]);
                reason.addProperty("translation", r[1]);
                reasons.add(reason);
            }
            JsonObject choice = new JsonObject();
            for (String where : new String[] {"view_picture", "homepage", "chat", "virtual_im", "party_msg", "party_mini_profile", "party_room"}) {
                choice.add(where, reasons);
            }
            s.settings.add("report_choice", choice);
        }
        if (!s.settings.has("user_tags")) {
            // The interest catalogue: categories (name, type) with their tags (tag_id, tag_name), as TagAll reads it.
            JsonObject tags = new JsonObject();
            JsonArray classes = new JsonArray();
            int count = 0;
            for (String[] c : new String[][] {{"Music", "Pop", "Rock", "Jazz"}, {"Sports", "Football", "Tennis", "Running"}}) {
                JsonObject category = new JsonObject();
                category.addProperty("name", c[0]);
                category.addProperty("type", c[0]);
                JsonArray items = new JsonArray();
                for (int i = 1; i < c.length; i++) {
                    JsonObject item = new JsonObject();
                    item.addProperty("tag_id", c[i].toLowerCase());
                    item.addProperty("tag_name", c[i]);
                    items.add(item);
                }
                category.add("tags", items);
                classes.add(category);
                count += items.size();
            }
            tags.add("class_v2", classes);
            tags.addProperty("count", count);
            JsonArray goals = new JsonArray();
            for (String[] g : new String[][] {{"long_term", "Long-term partner"}, {"friends", "New friends"}}) {
                JsonObject goal = new JsonObject();
                goal.addProperty("tag", g[0]);
                goal.addProperty("translation", g[1]);
                goals.add(goal);
            }
            tags.add("relationship_goal", goals);
            s.settings.add("user_tags", tags);
        }
    }

    private void settingDefault(String key, int value) {
        if (!s.settings.has(key)) s.settings.addProperty(key, value);
    }

    private int setting(String key) {
        return s.settings.get(key).getAsInt();
    }

    /** The server's switch (its settings' asr, as the app reads it): likes cost diamonds unless it is off. */
    boolean consumesDiamonds() {
        JsonObject asr = s.settings.has("asr") ? s.settings.getAsJsonObject("asr") : new JsonObject();
        return !asr.has("consume_diamonds") || asr.get("consume_diamonds").getAsBoolean();
    }

    /** The server's switch (its settings' asr, as the app reads it): rewinds of the card stack cost nothing when it is on. */
    boolean rewindsFree() {
        JsonObject asr = s.settings.has("asr") ? s.settings.getAsJsonObject("asr") : new JsonObject();
        return asr.has("withdraw_free") && asr.get("withdraw_free").getAsBoolean();
    }

    /**
     * A like (follow/{id}) takes its price from the liker's diamonds when the account holds it (the app itself
     * stops a like once its diamonds, as get_diamonds gave them, are spent).
     */
    void chargeLike(JsonObject me) {
        String my = BackendStandIn.text(me, "user_id");
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        int used = today.equals(BackendStandIn.text(me, "follow_day")) ? me.get("today_used_follow_times").getAsInt() : 0;
        if (consumesDiamonds()) {
            JsonObject account = s.account(my);
            long diamonds = account.get("diamonds").getAsLong();
            if (diamonds >= LIKE_DIAMONDS) account.addProperty("diamonds", diamonds - LIKE_DIAMONDS);
        } else if (used >= setting("right_slides_everyday")) {
            throw new BackendStandIn.ApiError(-4, "No likes left today");
        }
        me.addProperty("follow_day", today);
        me.addProperty("today_used_follow_times", used + 1);
    }

    /** A user as another sees it: the age its birthdate gives today. */
    static JsonObject seen(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("session");
        copy.addProperty("age", age(user));
        return copy;
    }

    /** The age a user's birthdate gives today (0 without one); the user's own record carries it too. */
    static int age(JsonObject user) {
        try {
            return Period.between(LocalDate.parse(BackendStandIn.text(user, "birthdate")), LocalDate.now(ZoneOffset.UTC)).getYears();
        } catch (RuntimeException noBirthdate) {
            return 0;
        }
    }

    /** The finished profiles other than mine that I neither liked, passed nor blocked. */
    List<JsonObject> candidates(String my) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject user : s.users.values()) {
            String id = BackendStandIn.text(user, "user_id");
            if (id.equals(my) || !user.has("finished_info") || !user.get("finished_info").getAsBoolean()) continue;
            if (s.likes.getOrDefault(my, Set.of()).contains(id) || passes.getOrDefault(my, Set.of()).contains(id)
                    || s.blocks.getOrDefault(my, Set.of()).contains(id)) continue;
            list.add(user);
        }
        // Newest first: the users who joined last lead the stack.
        list.sort((a, b) -> BackendStandIn.text(b, "user_id").compareTo(BackendStandIn.text(a, "user_id")));
        return list;
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (!path.startsWith(API)) return null;
        String call = path.substring(API.length());
        switch (call) {
            case "user/recommend_with_party": case "user/get_diamonds": case "user/dislike": case "super_like":
            case "home/report": case "user/filter_recommend": case "match/start_match": case "match/stop_match":
            case "virtual_user/get_avatars": case "contact/new_friend_application": case "remove_followers":
            case "user/withdraw":
                if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
                break;
            case "home/report_choice":
                return BackendStandIn.ok(s.settings.get("report_choice"));
            case "user_tag/tags":
                return BackendStandIn.ok(s.settings.get("user_tags"));
            case "home/spam_words": {
                // The operator's words of the word_type asked for (spam_word, fake_word), none when unset.
                JsonObject words = new JsonObject();
                String type = query.getOrDefault("word_type", "");
                words.add("spam_words", s.settings.has(type) ? s.settings.get(type) : new JsonArray());
                return BackendStandIn.ok(words);
            }
            case "user/app_end":
                // The time the user's app last ended.
                if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
                me.addProperty("app_end_ts", System.currentTimeMillis() / 1000);
                return BackendStandIn.ok(null);
            case "user/firebase_token":
                // The push token the user's app holds (the operator's pushToken).
                if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
                me.add("firebase_token", body.get("token"));
                return BackendStandIn.ok(null);
            case "user/upload_position":
                // The user's position as [longitude, latitude].
                if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
                me.add("coordinates", body.get("coordinates"));
                return BackendStandIn.ok(null);
            default:
                return unservedBefore(call, body, me);
        }
        String my = BackendStandIn.text(me, "user_id");
        switch (call) {
            case "user/recommend_with_party": {
                // Pages of num cards: a cold start deals afresh; a later page leaves out the cards dealt before. The day's
                // recommendations (source daily_recommend) are a list of their own, apart from the cards dealt, and every
                // page of the stack that day leaves them out.
                boolean daily = "daily_recommend".equals(query.get("source"));
                Set<String> done = daily ? new java.util.HashSet<>() : dealt.computeIfAbsent(my, k -> ConcurrentHashMap.newKeySet());
                if ("true".equals(query.get("cold_boot"))) done.clear();
                String day = my + "/" + LocalDate.now(ZoneOffset.UTC);
                Set<String> skip = daily ? Set.of() : recommended.getOrDefault(day, Set.of());
                int num = Integer.parseInt(query.getOrDefault("num", "20"));
                List<JsonObject> page = new ArrayList<>();
                for (JsonObject user : candidates(my)) {
                    String id = BackendStandIn.text(user, "user_id");
                    if (page.size() < num && !skip.contains(id) && done.add(id)) page.add(seen(user));
                }
                if (daily) recommended.put(day, done);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("user_info_list", page);
                data.put("party_info_list", new ArrayList<>());
                return BackendStandIn.ok(data);
            }
            case "user/filter_recommend": {
                // A category's cards (near: my country; verified: certified; same_goal: my relationship goal),
                // page `cursor` of num.
                String type = query.getOrDefault("filter_type", "");
                String goal = me.has("relationship_goal") && me.get("relationship_goal").isJsonObject()
                        ? BackendStandIn.text(me.getAsJsonObject("relationship_goal"), "tag") : "";
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject user : candidates(my)) {
                    boolean fits;
                    switch (type) {
                        case "near": fits = BackendStandIn.text(user, "country").equals(BackendStandIn.text(me, "country")); break;
                        case "verified": fits = user.has("certified") && user.get("certified").getAsBoolean(); break;
                        case "same_goal": fits = !goal.isEmpty() && user.has("relationship_goal") && user.get("relationship_goal").isJsonObject()
                                && goal.equals(BackendStandIn.text(user.getAsJsonObject("relationship_goal"), "tag")); break;
                        default: throw new BackendStandIn.ApiError(1010, "Unknown filter");
                    }
                    if (fits) list.add(seen(user));
                }
                int num = Integer.parseInt(query.getOrDefault("num", "5"));
                int from = Math.min(list.size(), Integer.parseInt(query.getOrDefault("cursor", "0")) * num);
                return BackendStandIn.ok(new ArrayList<>(list.subList(from, Math.min(list.size(), from + num))));
            }
            case "user/get_diamonds": {
                // The first call of a day grants the day's login diamonds and tops up the free super-likes.
                JsonObject account = s.account(my);
                String today = LocalDate.now(ZoneOffset.UTC).toString();
                int granted = 0;
                if (!today.equals(BackendStandIn.text(account, "login_grant_day"))) {
                    granted = setting("everyday_login_diamonds");
                    account.addProperty("login_grant_day", today);
                    account.addProperty("diamonds", account.get("diamonds").getAsLong() + granted);
                    int left = me.has("superlike_remaining_times") ? me.get("superlike_remaining_times").getAsInt() : 0;
                    me.addProperty("superlike_remaining_times", Math.max(left, setting("everyday_superlikes")));
                }
                int used = today.equals(BackendStandIn.text(me, "follow_day")) ? me.get("today_used_follow_times").getAsInt() : 0;
                JsonObject info = seen(me);
                info.add("diamonds", account.get("diamonds"));
                info.add("coins", account.get("coins"));
                info.addProperty("today_used_follow_times", used);
                JsonObject follow = new JsonObject();
                follow.addProperty("right_slides_everyday", setting("right_slides_everyday"));
                follow.addProperty("remaining_times", Math.max(0, setting("right_slides_everyday") - used));
                follow.add("infinity_follow", new JsonArray());
                follow.addProperty("deadline", 0);
                JsonObject data = new JsonObject();
                data.addProperty("everyday_login", granted);
                data.add("user_info", info);
                data.addProperty("not_first_deleted_photo", false);
                data.add("follow", follow);
                return BackendStandIn.ok(data);
            }
            case "user/dislike": {
                String other = BackendStandIn.text(body, "other_user_id");
                if (!s.users.containsKey(other)) throw new BackendStandIn.ApiError(1004, "No such user");
                passes.computeIfAbsent(my, k -> new LinkedHashSet<>()).add(other);
                JsonObject result = new JsonObject();
                result.addProperty("has_first_photo", me.has("photos") && me.get("photos").isJsonArray() && me.getAsJsonArray("photos").size() > 0);
                return BackendStandIn.ok(result);
            }
            case "super_like": {
                // A like that takes one of the user's super-likes and carries its message to the other's request.
                String other = BackendStandIn.text(body, "other_user_id");
                if (!s.users.containsKey(other)) throw new BackendStandIn.ApiError(1004, "No such user");
                int left = me.has("superlike_remaining_times") ? me.get("superlike_remaining_times").getAsInt() : 0;
                if (left <= 0) throw new BackendStandIn.ApiError(-2, "No super-likes left");
                me.addProperty("superlike_remaining_times", left - 1);
                s.likes.computeIfAbsent(my, k -> new LinkedHashSet<>()).add(other);
                JsonObject mark = new JsonObject();
                mark.addProperty("is_superlike", true);
                mark.addProperty("leave_message", BackendStandIn.text(body, "leave_message"));
                if (!me.has("superlikes_sent")) me.add("superlikes_sent", new JsonObject());
                me.getAsJsonObject("superlikes_sent").add(other, mark);
                JsonObject result = new JsonObject();
                result.addProperty("is_friend_and_not_receive", s.likes.getOrDefault(other, Set.of()).contains(my));
                result.addProperty("is_free_super_like", true);
                // Whether the liker has a first photo (and which), as a like's answer says.
                result.addProperty("has_first_photo", me.has("photos") && me.get("photos").isJsonArray() && me.getAsJsonArray("photos").size() > 0);
                if (result.get("has_first_photo").getAsBoolean()) result.add("fileid", me.getAsJsonArray("photos").get(0));
                result.addProperty("avatar", BackendStandIn.text(s.users.get(other), "avatar"));
                result.addProperty("title", "Super like sent");
                result.addProperty("content", BackendStandIn.text(s.users.get(other), "nickname") + " will see you first");
                // The answer comes from a super-like (the card it was sent from moves on).
                result.addProperty("fromSource", 1);
                return BackendStandIn.ok(result);
            }
            case "home/report": {
                String target = BackendStandIn.text(body, "target_user_id");
                if (!s.users.containsKey(target)) throw new BackendStandIn.ApiError(1004, "No such user");
                if (BackendStandIn.text(body, "reason").isEmpty()) throw new BackendStandIn.ApiError(1011, "No reason given");
                JsonObject report = body.deepCopy();
                report.addProperty("reporter", my);
                JsonObject kept = new JsonObject();
                synchronized (reports) {
                    reports.add(report);
                    kept.addProperty("report_id", reports.size());
                }
                // The app reads the answer's data (the report as kept).
                return BackendStandIn.ok(kept);
            }
            case "match/start_match": case "match/stop_match": {
                String type = query.getOrDefault("match_type", "");
                Set<String> waiting = matching.computeIfAbsent(type, k -> ConcurrentHashMap.newKeySet());
                if (call.endsWith("stop_match")) {
                    waiting.remove(my);
                    // The app takes a stop's answer as an object (it reads none of it).
                    JsonObject stopped = new JsonObject();
                    stopped.addProperty("match_type", type);
                    return BackendStandIn.ok(stopped);
                }
                waiting.add(my);
                JsonObject result = new JsonObject();
                result.addProperty("request_id", UUID.randomUUID().toString());
                result.addProperty("match_time", setting("match_time"));
                result.addProperty("type", type);
                return BackendStandIn.ok(result);
            }
            case "virtual_user/get_avatars": {
                // The matching screen's passing faces: the avatars of the other users set up here.
                JsonArray avatars = new JsonArray();
                for (JsonObject user : candidates(my)) {
                    if (avatars.size() < 8 && !BackendStandIn.text(user, "avatar").isEmpty()) avatars.add(BackendStandIn.text(user, "avatar"));
                }
                return BackendStandIn.ok(avatars);
            }
            case "contact/new_friend_application": {
                // The open requests (likes not answered, blocked or declined) and the visitors of my profile.
                int open = 0;
                for (Map.Entry<String, Set<String>> e : s.likes.entrySet()) {
                    if (e.getValue().contains(my) && !s.likes.getOrDefault(my, Set.of()).contains(e.getKey())
                            && !s.blocks.getOrDefault(my, Set.of()).contains(e.getKey())) open++;
                }
                JsonObject count = new JsonObject();
                count.addProperty("new_application", open);
                count.addProperty("visitors", s.visits.getOrDefault(my, Map.of()).size());
                return BackendStandIn.ok(count);
            }
            case "remove_followers": {
                // Declining requests: each follower's like of me is withdrawn, so it leaves my requests.
                if (!body.has("follower_user_ids") || !body.get("follower_user_ids").isJsonArray()) {
                    throw new BackendStandIn.ApiError(1012, "No followers given");
                }
                for (JsonElement id : body.getAsJsonArray("follower_user_ids")) {
                    Set<String> theirs = s.likes.get(id.getAsString());
                    if (theirs != null) theirs.remove(my);
                }
                return BackendStandIn.ok(null);
            }
            case "user/withdraw": {
                // A rewind of the card stack: my pass or like of the user is taken back. It takes one of my rewinds
                // (remaining_withdraw_times) unless the server's switch withdraw_free is on; -707 with none left.
                String other = BackendStandIn.text(body, "other_user_id");
                boolean passed = passes.getOrDefault(my, Set.of()).contains(other), liked = s.likes.getOrDefault(my, Set.of()).contains(other);
                if (!passed && !liked) throw new BackendStandIn.ApiError(1015, "Nothing to take back");
                long left = me.has("remaining_withdraw_times") ? me.get("remaining_withdraw_times").getAsLong() : 0;
                if (!rewindsFree()) {
                    if (left <= 0) throw new BackendStandIn.ApiError(-707, "No rewinds left");
                    me.addProperty("remaining_withdraw_times", --left);
                }
                passes.getOrDefault(my, new LinkedHashSet<>()).remove(other);
                s.likes.getOrDefault(my, new LinkedHashSet<>()).remove(other);
                dealt.getOrDefault(my, new LinkedHashSet<>()).remove(other);
                JsonObject result = new JsonObject();
                result.addProperty("remaining_withdraw_times", left);
                return BackendStandIn.ok(result);
            }
            default:
                return null;
        }
    }

    // ---- Requests the walked screens made that were not served before ----
    private Object unservedBefore(String call, JsonObject body, JsonObject me) {
        if (call.startsWith("user_tag/user_tags/")) {
            // A user's chosen tags (the profile editor's tag rows): those kept on the user, none when unset.
            JsonObject user = s.users.get(call.substring("user_tag/user_tags/".length()));
            if (user == null) throw new BackendStandIn.ApiError(1004, "No such user");
            JsonObject tags = new JsonObject();
            tags.add("tags", user.has("tags") && user.get("tags").isJsonArray() ? user.get("tags") : new JsonArray());
            return BackendStandIn.ok(tags);
        }
        if (call.equals("user_tag/ensure_tags")) {
            // The user's interests (tag_ids, from the catalogue), kept on her record with their category's type.
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonArray chosen = new JsonArray();
            for (JsonElement id : body.getAsJsonArray("tag_ids")) {
                JsonObject found = null;
                for (JsonElement c : s.settings.getAsJsonObject("user_tags").getAsJsonArray("class_v2")) {
                    for (JsonElement t : c.getAsJsonObject().getAsJsonArray("tags")) {
                        if (id.getAsString().equals(BackendStandIn.text(t.getAsJsonObject(), "tag_id"))) {
                            found = t.getAsJsonObject().deepCopy();
                            found.add("tag_type", c.getAsJsonObject().get("type"));
                        }
                    }
                }
                if (found == null) throw new BackendStandIn.ApiError(1043, "No such tag");
                chosen.add(found);
            }
            me.add("tags", chosen);
            // The app reads an object (none of it) as the answer.
            return BackendStandIn.ok(new JsonObject());
        }
        if (call.equals("home/report_spam")) {
            // A word the chat's filter caught, kept with the reports and its reporter.
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject report = body.deepCopy();
            report.addProperty("reporter", BackendStandIn.text(me, "user_id"));
            synchronized (reports) {
                reports.add(report);
            }
            return BackendStandIn.ok(null);
        }
        return null;
    }
}
