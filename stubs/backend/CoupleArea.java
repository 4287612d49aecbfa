// The backend stand-in's couples: a pair's info (inp/cp/pair_info) with the rings on sale and a love letter, more
// letters (inp/cp/letter), a ring sent as a proposal (virtual_account/send_ring: its price off the sender's coins, the
// letter to the receiver through the IM stand-in and, sent in a room, to the room; inp/family/send_ring, from the family's
// voice room to a member: the family's group chat hears the letter, LoveLetterInFamily, and a level up, CpLevelUpInFamily) and the receiver's answer (propose/set_propose_status). An accepted
// proposal makes the two a couple: each user's info then holds lover_info, which every page of theirs shows, and their
// chat gets the couple's certificate (LoveCertificate). A ring
// between lovers raises their level once accepted; their chat hears it (CpLevelUp) and, sent in a room, that room (cp_level_up), whose
// congratulation takes one of the server's wishes (inp/cp/wish, in turn). Either lover ends the couple
// (propose/broke: other_uid, her lover's user id): neither then has lover_info.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class CoupleArea implements BackendStandIn.Area {
    private static final String CP = "/api/sns/v1/inp/cp/";
    private static final String FAMILY_RING = "/api/sns/v1/inp/family/send_ring";
    private static final String[][] RINGS = {{"ring_silver", "Silver ring", "300"}, {"ring_gold", "Gold ring", "1000"}};
    private static final String[][] LETTERS = {
        {"letter_1", "Every day with you is my favourite day."},
        {"letter_2", "Will you share the rest of the songs with me?"},
    };
    private static final String[] WISHES = {
        "Congratulations on your new level, may your love grow sweeter every day!",
        "Wishing you two a long and happy journey together!",
    };
    /** The wish each user was given last (an index into WISHES). */
    private final Map<String, Integer> wishGiven = new ConcurrentHashMap<>();
    private final BackendStandIn s;
    /** Proposals by record id: sender, receiver, ring, letter and status (0 waiting, 1 accepted, 2 declined, 3 accepted as
     * an upgrade of the couple). */
    private final Map<String, JsonObject> proposals = new ConcurrentHashMap<>();
    /** The letter each user was shown last (an index into LETTERS). */
    private final Map<String, Integer> letterShown = new ConcurrentHashMap<>();

    CoupleArea(BackendStandIn s) {
        this.s = s;
    }

    /** A user by user id or virtual uid, or null. */
    private JsonObject user(String id) {
        JsonObject user = s.users.get(id);
        if (user == null && id.startsWith("v")) user = s.users.get(id.substring(1));
        return user;
    }

    private static JsonObject brief(JsonObject user) {
        JsonObject b = new JsonObject();
        for (String key : new String[] {"user_id", "virtual_uid", "nickname", "avatar", "gender"}) {
            b.addProperty(key, BackendStandIn.has(user, key) ? BackendStandIn.text(user, key) : "");
        }
        return b;
    }

    private static JsonObject letter(int i) {
        JsonObject dict = new JsonObject();
        dict.addProperty(LETTERS[i][0], LETTERS[i][1]);
        return dict;
    }

    /** A ring on sale, as the pair info and the gift panel offer it, or null. */
    static JsonObject ring(String id) {
        for (String[] r : RINGS) {
            if (r[0].equals(id)) {
                JsonObject ring = new JsonObject();
                ring.addProperty("r_id", r[0]);
                ring.addProperty("id", r[0]);
                ring.addProperty("name", r[1]);
                ring.addProperty("price", Integer.parseInt(r[2]));
                ring.addProperty("thumbnail", r[0]);
                ring.addProperty("fileid", r[0]);
                ring.addProperty("bag_num", 0);
                ring.addProperty("gift_type", "diamond_ring");
                return ring;
            }
        }
        return null;
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        boolean mine = path.startsWith(CP) || path.equals(BackendStandIn.API + "virtual_account/send_ring") || path.equals(FAMILY_RING)
                || path.startsWith(BackendStandIn.API + "propose/");
        if (!mine) return null;
        if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
        String myId = BackendStandIn.text(me, "user_id");
        if (path.equals(CP + "pair_info")) {
            JsonObject target = user(query.getOrDefault("target_user_id", ""));
            if (target == null) throw new BackendStandIn.ApiError(1004, "No such user");
            JsonObject info = new JsonObject();
            JsonObject lover = me.has("lover_info") ? me.getAsJsonObject("lover_info") : null;
            boolean pair = lover != null && BackendStandIn.text(lover.getAsJsonObject("married_user_info"), "user_id").equals(BackendStandIn.text(target, "user_id"));
            info.addProperty("curr_level", pair ? lover.get("level").getAsInt() : 0);
            info.addProperty("has_next_level", true);
            info.addProperty("curr_cohesion", pair ? lover.get("cohesion_value").getAsInt() : 0);
            info.addProperty("next_cohesion", 1000);
            letterShown.put(myId, 0);
            info.add("letter_dict", letter(0));
            info.addProperty("text", "");
            info.add("privilege_list", new JsonArray());
            JsonArray rings = new JsonArray();
            for (String[] r : RINGS) rings.add(ring(r[0]));
            info.add("ring_list", rings);
            info.add("user_info", brief(me));
            info.add("target_user_info", brief(target));
            return BackendStandIn.ok(info);
        }
        if (path.equals(CP + "wish")) {
            int next = (wishGiven.getOrDefault(myId, -1) + 1) % WISHES.length;
            wishGiven.put(myId, next);
            JsonObject wish = new JsonObject();
            wish.addProperty("text", WISHES[next]);
            return BackendStandIn.ok(wish);
        }
        if (path.endsWith("propose/broke")) {
            JsonObject lover = me.has("lover_info") ? me.getAsJsonObject("lover_info") : null;
            String other = BackendStandIn.text(body, "other_uid");
            if (lover == null || !BackendStandIn.text(lover.getAsJsonObject("married_user_info"), "user_id").equals(other)) {
                throw new BackendStandIn.ApiError(1010, "You are not a couple");
            }
            me.remove("lover_info");
            JsonObject partner = s.users.get(other);
            if (partner != null) partner.remove("lover_info");
            return BackendStandIn.ok(new JsonObject());
        }
        if (path.equals(CP + "letter")) {
            int next = (letterShown.getOrDefault(myId, 0) + 1) % LETTERS.length;
            letterShown.put(myId, next);
            return BackendStandIn.ok(letter(next));
        }
        if (path.endsWith("send_ring")) {
            JsonObject receiver = user(BackendStandIn.text(body, "receivers"));
            JsonObject ring = ring(BackendStandIn.has(body, "gift_id") ? BackendStandIn.text(body, "gift_id")
                    : BackendStandIn.has(body, "r_id") ? BackendStandIn.text(body, "r_id") : BackendStandIn.text(body, "ring_id"));
            // Sent from the family's voice room (inp/family/send_ring, rc_group_id): both must be its members.
            String group = path.equals(FAMILY_RING) ? BackendStandIn.text(body, "rc_group_id") : "";
            if (path.equals(FAMILY_RING)) {
                JsonObject family = null;
                for (JsonObject f : s.families.values()) {
                    if (BackendStandIn.text(f.getAsJsonObject("family_info"), "rc_group_id").equals(group)) family = f;
                }
                if (family == null) throw new BackendStandIn.ApiError(4104, "No such family");
                if (FamilyArea.member(family.getAsJsonArray("members"), myId) == null
                        || FamilyArea.member(family.getAsJsonArray("members"), BackendStandIn.text(body, "receivers")) == null) {
                    throw new BackendStandIn.ApiError(4106, "Not a member of this family");
                }
            }
            if (receiver == null || receiver == me) throw new BackendStandIn.ApiError(1004, "No such user");
            if (ring == null) throw new BackendStandIn.ApiError(1006, "No such ring");
            JsonObject account = s.account(myId);
            long price = ring.get("price").getAsLong();
            // -156: too few coins (the app then offers the recharge).
            if (account.get("coins").getAsLong() < price) throw new BackendStandIn.ApiError(-156, "Not enough coins");
            account.addProperty("coins", account.get("coins").getAsLong() - price);
            WalletArea.record(account, "coins", "expense", "gift", "Send ring", price);
            JsonObject proposal = new JsonObject();
            String recordId = "p" + (proposals.size() + 1);
            proposal.addProperty("record_id", recordId);
            proposal.addProperty("sender", myId);
            proposal.addProperty("receiver", BackendStandIn.text(receiver, "user_id"));
            proposal.add("ring", ring);
            int shown = letterShown.getOrDefault(myId, 0);
            proposal.addProperty("letter", LETTERS[shown][1]);
            proposal.addProperty("status", 0);
            proposal.addProperty("party_id", BackendStandIn.text(body, "party_id"));
            proposal.addProperty("rc_group_id", group);
            proposals.put(recordId, proposal);
            tellReceiver(proposal, me, receiver);
            // Sent from the family, its group chat hears the letter too (LoveLetterInFamily).
            if (!group.isEmpty()) tellFamily(group, "LoveLetterInFamily", proposal, me, receiver, "status", 0);
            // Sent in a room (party_id), the room hears the letter too (party_love_letter): its receiver there answers it.
            if (s.rooms.containsKey(BackendStandIn.text(body, "party_id"))) {
                JsonObject letter = new JsonObject();
                letter.addProperty("record_id", recordId);
                letter.addProperty("status", 0);
                letter.add("sender_info", brief(me));
                letter.add("receiver_info", brief(receiver));
                letter.add("gift_info", ring);
                letter.addProperty("love_letter", BackendStandIn.text(proposal, "letter"));
                letter.addProperty("privilege", "");
                JsonObject message = new JsonObject();
                message.addProperty("type", "party_love_letter");
                message.add("data", letter);
                PartyArea.push(BackendStandIn.text(body, "party_id"), message);
            }
            JsonObject result = new JsonObject();
            result.addProperty("record_id", recordId);
            result.addProperty("send_letter", true);
            result.addProperty("gift_num", 1);
            result.addProperty("user_id", BackendStandIn.text(receiver, "user_id"));
            return BackendStandIn.ok(result);
        }
        if (path.endsWith("propose/get_rank_info")) {
            // The couples by their rings' price, dearest first (the party tab's CP ranking); my_rank 0 when not ranked.
            java.util.List<JsonObject> couples = new java.util.ArrayList<>();
            for (JsonObject p : proposals.values()) if (p.get("status").getAsInt() == 1) couples.add(p);
            couples.sort((a, b) -> Long.compare(b.getAsJsonObject("ring").get("price").getAsLong(), a.getAsJsonObject("ring").get("price").getAsLong()));
            JsonArray list = new JsonArray();
            int myRank = 0;
            for (int i = 0; i < Math.min(couples.size(), Integer.parseInt(query.getOrDefault("num", "10"))); i++) {
                JsonObject p = couples.get(i), item = new JsonObject();
                item.add("sender_info", brief(s.users.get(BackendStandIn.text(p, "sender"))));
                item.add("receiver_info", brief(s.users.get(BackendStandIn.text(p, "receiver"))));
                item.add("ring_info", p.getAsJsonObject("ring"));
                list.add(item);
                if (BackendStandIn.text(p, "sender").equals(myId) || BackendStandIn.text(p, "receiver").equals(myId)) myRank = i + 1;
            }
            JsonObject rank = new JsonObject();
            rank.addProperty("my_rank", myRank);
            rank.add("rank_info", list);
            return BackendStandIn.ok(rank);
        }
        if (!path.endsWith("set_propose_status")) return null;
        // propose/set_propose_status: the receiver answers a waiting proposal; "1" in is_reject declines it.
        JsonObject proposal = proposals.get(BackendStandIn.text(body, "record_id"));
        if (proposal == null || !BackendStandIn.text(proposal, "receiver").equals(myId)) throw new BackendStandIn.ApiError(1007, "No such proposal");
        if (proposal.get("status").getAsInt() != 0) throw new BackendStandIn.ApiError(1008, "This proposal was answered");
        JsonObject sender = s.users.get(BackendStandIn.text(proposal, "sender"));
        if (BackendStandIn.text(body, "is_reject").equals("1")) {
            proposal.addProperty("status", 2);
            return BackendStandIn.ok(new JsonObject());
        }
        JsonObject myLover = me.has("lover_info") ? me.getAsJsonObject("lover_info") : null;
        if (myLover != null && BackendStandIn.text(myLover.getAsJsonObject("married_user_info"), "user_id").equals(BackendStandIn.text(sender, "user_id"))) {
            // A ring between lovers is the upgrade (the CP upgrade sheet): the couple's level goes up, with the new ring.
            proposal.addProperty("status", 3);
            for (JsonObject lover : new JsonObject[] {myLover, sender.getAsJsonObject("lover_info")}) {
                lover.addProperty("level", lover.get("level").getAsInt() + 1);
                lover.add("ring_info", proposal.getAsJsonObject("ring"));
            }
            // Sent from the family, its group chat hears the new level (CpLevelUpInFamily).
            String group = BackendStandIn.text(proposal, "rc_group_id");
            if (!group.isEmpty()) tellFamily(group, "CpLevelUpInFamily", proposal, sender, me, "curr_level", myLover.get("level").getAsInt());
            // Sent in a room, the room hears the couple's new level (cp_level_up): its members may congratulate them.
            String partyId = BackendStandIn.text(proposal, "party_id");
            if (s.rooms.containsKey(partyId)) {
                JsonObject up = new JsonObject();
                up.addProperty("record_id", BackendStandIn.text(proposal, "record_id"));
                up.add("gift_info", proposal.getAsJsonObject("ring"));
                up.add("sender_info", brief(sender));
                up.add("receiver_info", brief(me));
                up.addProperty("curr_level", myLover.get("level").getAsInt());
                up.addProperty("privilege", "");
                JsonObject message = new JsonObject();
                message.addProperty("type", "cp_level_up");
                message.add("data", up);
                PartyArea.push(partyId, message);
            }
            // Their chat hears the new level (CpLevelUp), in the ring sender's name.
            JsonObject up = new JsonObject();
            up.addProperty("sender_info", brief(sender).toString());
            up.addProperty("receiver_info", brief(me).toString());
            up.add("curr_level", myLover.get("level"));
            up.addProperty("privilege", "");
            io.rong.imlib.InProcessIMStore.get().sendFromServer(BackendStandIn.text(sender, "user_id"), myId, "CpLevelUp",
                    up.toString().getBytes(StandardCharsets.UTF_8));
            return BackendStandIn.ok(new JsonObject());
        }
        if (me.has("lover_info") || sender.has("lover_info")) throw new BackendStandIn.ApiError(1009, "Already in a couple");
        proposal.addProperty("status", 1);
        me.add("lover_info", loverInfo(sender, proposal));
        sender.add("lover_info", loverInfo(me, proposal));
        tellCouple(proposal, sender, me);
        return BackendStandIn.ok(new JsonObject());
    }

    /** The new couple's certificate reaches their chat (LoveCertificate, in the proposer's name): the two, the ring and
     * the time they became a couple. */
    private void tellCouple(JsonObject proposal, JsonObject sender, JsonObject receiver) {
        JsonObject certificate = new JsonObject();
        certificate.addProperty("record_id", BackendStandIn.text(proposal, "record_id"));
        certificate.addProperty("status", 1);
        certificate.addProperty("married_time", String.valueOf(System.currentTimeMillis() / 1000));
        certificate.addProperty("sender_info", brief(sender).toString());
        certificate.addProperty("receiver_info", brief(receiver).toString());
        certificate.addProperty("gift_info", proposal.getAsJsonObject("ring").toString());
        io.rong.imlib.InProcessIMStore.get().sendFromServer(BackendStandIn.text(sender, "user_id"), BackendStandIn.text(receiver, "user_id"),
                "LoveCertificate", certificate.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject loverInfo(JsonObject partner, JsonObject proposal) {
        JsonObject info = new JsonObject();
        info.addProperty("level", 1);
        info.add("married_user_info", brief(partner));
        info.add("ring_info", proposal.getAsJsonObject("ring"));
        info.addProperty("married_days", 1);
        info.addProperty("cohesion_value", 0);
        return info;
    }

    /** A family's group chat hears of a ring between two of its members (in the sender's name): the two, the ring. */
    private void tellFamily(String group, String type, JsonObject proposal, JsonObject sender, JsonObject receiver, String key, int value) {
        JsonObject told = new JsonObject();
        told.addProperty("record_id", BackendStandIn.text(proposal, "record_id"));
        told.addProperty(key, value);
        told.addProperty("sender_info", brief(sender).toString());
        told.addProperty("receiver_info", brief(receiver).toString());
        told.addProperty("gift_info", proposal.getAsJsonObject("ring").toString());
        told.addProperty("love_letter", BackendStandIn.text(proposal, "letter"));
        told.addProperty("privilege", "");
        io.rong.imlib.InProcessIMStore.get().sendFromServer(BackendStandIn.text(sender, "user_id"), io.rong.imlib.model.Conversation.ConversationType.GROUP,
                group, type, told.toString().getBytes(StandardCharsets.UTF_8), null);
    }

    /** The love letter reaches the receiver as an IM message from the sender (the server sends it in the sender's name). */
    private void tellReceiver(JsonObject proposal, JsonObject sender, JsonObject receiver) {
        JsonObject letter = new JsonObject();
        letter.addProperty("record_id", BackendStandIn.text(proposal, "record_id"));
        letter.addProperty("status", 0);
        letter.addProperty("sender_info", brief(sender).toString());
        letter.addProperty("receiver_info", brief(receiver).toString());
        letter.addProperty("gift_info", proposal.getAsJsonObject("ring").toString());
        letter.addProperty("love_letter", BackendStandIn.text(proposal, "letter"));
        letter.addProperty("privilege", "");
        io.rong.imlib.InProcessIMStore.get().sendFromServer(BackendStandIn.text(sender, "user_id"), BackendStandIn.text(receiver, "user_id"),
                "LoveLetter", letter.toString().getBytes(StandardCharsets.UTF_8));
    }
}
