// The backend stand-in's partners: a partner request (the operator's partnerRequest, as the server holds one after a
// partner gift) is told to its receiver's chat as a PartnerRequest message; inp/partner/accept and reject answer it by
// its request_id (only its receiver, once; an accept tells the requester's chat, PartnerAccept); accepted pairs make
// the ranking's partner board (toprizz/rank/partner), ranked by the gift value the two sent each other in rooms this
// week ("week") or ever ("overall"), by pages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class PartnerArea implements BackendStandIn.Area {
    private final BackendStandIn server;
    /** Requests not yet answered, by request id: from, to (user ids) and partner_type. */
    private final Map<String, JsonObject> requests = new ConcurrentHashMap<>();
    /** Accepted pairs: a, b (user ids) and partner_type. */
    private final List<JsonObject> pairs = new CopyOnWriteArrayList<>();

    PartnerArea(BackendStandIn s) {
        server = s;
    }

    /** The operator's side: a request from one user to another; returns its request id. */
    String request(String from, String to, String type) {
        JsonObject request = new JsonObject();
        String id = java.util.UUID.randomUUID().toString();
        request.addProperty("from", from);
        request.addProperty("to", to);
        request.addProperty("partner_type", type);
        requests.put(id, request);
        JsonObject sender = server.users.get(from), receiver = server.users.get(to);
        JsonObject message = new JsonObject();
        message.addProperty("request_id", id);
        message.addProperty("partner_type", type);
        message.addProperty("sender_info", brief(sender).toString());
        message.addProperty("receiver_info", brief(receiver).toString());
        io.rong.imlib.InProcessIMStore.get().sendFromServer(BackendStandIn.text(sender, "gened_id"), BackendStandIn.text(receiver, "gened_id"),
                "PartnerRequest", message.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return id;
    }

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        boolean accept = path.endsWith("/inp/partner/accept");
        if (accept || path.endsWith("/inp/partner/reject")) {
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            JsonObject request = requests.get(BackendStandIn.text(body, "request_id"));
            if (request == null || !BackendStandIn.text(request, "to").equals(BackendStandIn.text(me, "user_id"))) {
                throw new BackendStandIn.ApiError(1301, "This request has expired");
            }
            requests.remove(BackendStandIn.text(body, "request_id"));
            if (accept) {
                JsonObject pair = new JsonObject();
                pair.add("a", request.get("from"));
                pair.add("b", request.get("to"));
                pair.add("partner_type", request.get("partner_type"));
                pairs.add(pair);
                // The requester's chat is told: a PartnerAccept from her new partner.
                JsonObject sender = server.users.get(BackendStandIn.text(request, "from"));
                JsonObject message = new JsonObject();
                message.addProperty("sender_info", brief(sender).toString());
                message.addProperty("receiver_info", brief(me).toString());
                message.add("partner_type", request.get("partner_type"));
                io.rong.imlib.InProcessIMStore.get().sendFromServer(BackendStandIn.text(me, "gened_id"), BackendStandIn.text(sender, "gened_id"),
                        "PartnerAccept", message.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            return BackendStandIn.ok(true);
        }
        if (path.endsWith("/toprizz/rank/partner")) {
            Map<String, String> form = new java.util.LinkedHashMap<>();
            for (String kv : BackendStandIn.text(body, "raw").split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) form.put(kv.substring(0, eq), java.net.URLDecoder.decode(kv.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
            }
            int pageNum = Integer.parseInt(form.getOrDefault("page_num", "1"));
            int pageSize = Integer.parseInt(form.getOrDefault("page_size", "30"));
            LocalDate today = LocalDate.now();
            LocalDate since = "week".equals(form.get("rank_type")) ? today.minusDays(today.getDayOfWeek().getValue() - 1) : LocalDate.MIN;
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject pair : pairs) {
                String a = BackendStandIn.text(pair, "a"), b = BackendStandIn.text(pair, "b");
                long value = 0;
                for (JsonObject gift : server.party.gifts) {
                    String from = BackendStandIn.text(gift, "from"), to = BackendStandIn.text(gift, "to");
                    if ((from.equals(a) && to.equals(b) || from.equals(b) && to.equals(a)) && !LocalDate.parse(BackendStandIn.text(gift, "day")).isBefore(since)) {
                        value += gift.get("value").getAsLong();
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("value", value);
                item.add("partner_type", pair.get("partner_type"));
                item.add("sender_info", brief(server.users.get(a)));
                item.add("receiver_info", brief(server.users.get(b)));
                all.add(item);
            }
            all.sort((x, y) -> Long.compare(y.get("value").getAsLong(), x.get("value").getAsLong()));
            JsonArray items = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i >= 0 && i < Math.min(all.size(), pageNum * pageSize); i++) {
                all.get(i).addProperty("rank", i + 1);
                items.add(all.get(i));
            }
            JsonObject result = new JsonObject();
            result.add("items", items);
            result.addProperty("total", all.size());
            result.addProperty("page", pageNum);
            result.addProperty("page_size", pageSize);
            return BackendStandIn.ok(result);
        }
        return null;
    }

    private static JsonObject brief(JsonObject user) {
        JsonObject brief = new JsonObject();
        for (String key : new String[] {"user_id", "virtual_uid", "nickname", "avatar", "gender"}) {
            if (user != null && user.has(key)) brief.add(key, user.get(key));
        }
        return brief;
    }
}
