// The wallet's endpoints on the backend stand-in: the top-up products, each account's records (the ledger's
// "records"), the dress-up shop (its tabs, its catalogue priced by the server, buys) and the user's backpack
// (owned items, worn one at a time per type; a worn frame is the user's frame).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Map;

final class WalletArea implements BackendStandIn.Area {
    private static final String RES = BackendStandIn.API + "resources/";
    private final BackendStandIn server;

    WalletArea(BackendStandIn server) {
        this.server = server;
    }

    /** Adds a record to one of an account's histories (coins or diamonds), newest first; an expenditure's amount is negative. */
    static void record(JsonObject account, String accountType, String type, String kind, String action, long amount) {
        if (!account.has("records")) account.add("records", new JsonArray());
        JsonArray records = account.getAsJsonArray("records");
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(records.size() + 1));
        r.addProperty("account", accountType);
        r.addProperty("type", type);
        r.addProperty("kind", kind);
        r.addProperty("title", action);
        r.addProperty("action", action);
        r.addProperty("diamonds", type.equals("expenditure") ? -amount : amount);
        r.addProperty("account_balances", account.get(accountType).getAsLong());
        r.addProperty("time", LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        JsonArray newest = new JsonArray();
        newest.add(r);
        newest.addAll(records);
        account.add("records", newest);
    }

    /** The top-up products (the server's setting "products"). */
    private JsonArray products() {
        if (!server.settings.has("products")) {
            JsonArray list = new JsonArray();
            int[] diamonds = {100, 500, 1200, 2600};
            float[] prices = {0.99f, 4.99f, 9.99f, 19.99f};
            for (int i = 0; i < diamonds.length; i++) {
                JsonObject p = new JsonObject();
                p.addProperty("product_id", "diamonds_" + diamonds[i]);
                p.addProperty("diamonds", diamonds[i]);
                p.addProperty("price", prices[i]);
                list.add(p);
            }
            server.settings.add("products", list);
        }
        return server.settings.getAsJsonArray("products");
    }

    /** The web checkout orders by order_ofo: the buyer's user_id and the product. */
    private final Map<String, JsonObject> orders = new java.util.concurrent.ConcurrentHashMap<>();

    /** Whether the server sells this product id (a top-up product or a times pack). */
    private boolean sold(String productId) {
        for (JsonElement p : products()) if (BackendStandIn.text(p.getAsJsonObject(), "product_id").equals(productId)) return true;
        for (String category : otherProducts(server).keySet()) {
            for (JsonElement p : otherProducts(server).getAsJsonArray(category)) {
                if (BackendStandIn.text(p.getAsJsonObject(), "product_id").equals(productId)) return true;
            }
        }
        return false;
    }

    /**
     * The first-charge offer: the rewards each top-up product brings with a user's first charge (the server's setting
     * "first_recharge_info", product id to its "off" and "reward" list), offered while the user has no paid order.
     */
    private void firstRecharge(JsonObject list, JsonObject me) {
        boolean charged = me != null && me.has("paid_orders") && me.getAsJsonArray("paid_orders").size() > 0;
        boolean offered = server.settings.has("first_recharge_info") && me != null && !charged;
        list.addProperty("enable_first_recharge", offered);
        if (!offered) return;
        JsonObject info = new JsonObject();
        for (Map.Entry<String, JsonElement> e : server.settings.getAsJsonObject("first_recharge_info").entrySet()) {
            JsonObject reward = e.getValue().deepCopy().getAsJsonObject();
            reward.addProperty("has_been_recharged", false);
            info.add(e.getKey(), reward);
        }
        list.add("first_recharge_info", info);
    }

    /** The times packs by category (the server's setting "other_products"): accost, super-like, boost and rewind (withdraw) packs; the other categories none. */
    static JsonObject otherProducts(BackendStandIn server) {
        if (!server.settings.has("other_products")) {
            JsonObject all = new JsonObject();
            Object[][] packs = {{"accost", "accost_times_", new int[] {5, 20}}, {"super_like", "super_like_times_", new int[] {1, 5, 10}}, {"boost", "boost_times_", new int[] {1, 5}}, {"withdraw", "withdraw_times_", new int[] {1, 5}}};
            for (String category : new String[] {"accost", "recent_visit", "super_like", "infinity_follow", "withdraw", "boost"}) all.add(category, new JsonArray());
            for (Object[] pack : packs) {
                for (int times : (int[]) pack[2]) {
                    JsonObject p = new JsonObject();
                    p.addProperty("product_id", pack[1] + String.valueOf(times));
                    p.addProperty("times", times);
                    p.addProperty("price", times * 0.99f);
                    all.getAsJsonArray((String) pack[0]).add(p);
                }
            }
            server.settings.add("other_products", all);
        }
        return server.settings.getAsJsonObject("other_products");
    }

    /** A times pack bought (its order already checked): its times go to the buyer's count of its category. */
    static void grantTimes(BackendStandIn server, JsonObject me, String productId) {
        JsonObject all = otherProducts(server);
        for (String category : all.keySet()) {
            for (JsonElement p : all.getAsJsonArray(category)) {
                if (!BackendStandIn.text(p.getAsJsonObject(), "product_id").equals(productId)) continue;
                int times = p.getAsJsonObject().get("times").getAsInt();
                if (category.equals("boost")) {
                    JsonObject info = DatingArea.boostInfo(me);
                    info.addProperty("remaining_boost_times", info.get("remaining_boost_times").getAsInt() + times);
                } else if (category.equals("super_like")) {
                    int left = me.has("superlike_remaining_times") ? me.get("superlike_remaining_times").getAsInt() : 0;
                    me.addProperty("superlike_remaining_times", left + times);
                } else if (category.equals("withdraw")) {
                    me.addProperty("remaining_withdraw_times", (me.has("remaining_withdraw_times") ? me.get("remaining_withdraw_times").getAsLong() : 0) + times);
                } else if (category.equals("accost")) {
                    for (String count : new String[] {"remaining_accost_times", "purchased_remaining_accost_times"}) {
                        me.addProperty(count, (me.has(count) ? me.get(count).getAsInt() : 0) + times);
                    }
                }
            }
        }
    }

    /** The dress-up catalogue (the server's setting "dressup_resources"): price a day, terms and their discounts. */
    private JsonArray catalogue() {
        if (!server.settings.has("dressup_resources")) {
            JsonArray list = new JsonArray();
            // A frame's picture (its fileid and thumbnail) is a ring of its colour on the media host.
            String[][] items = {{"f1", "frame", "Star frame", "10", "E0A020"}, {"f2", "frame", "Moon frame", "20", "3070E0"},
                    {"b1", "background", "Sea theme", "15", ""}, {"e1", "effect", "Red car", "30", ""}};
            for (String[] item : items) {
                JsonObject g = new JsonObject();
                g.addProperty("r_id", item[0]);
                g.addProperty("resource_type", item[1]);
                g.addProperty("name", item[2]);
                g.addProperty("price", Integer.parseInt(item[3]));
                String picture = item[4].isEmpty() ? "" : "frame-" + item[0];
                if (!picture.isEmpty()) server.media.art(picture, MediaArea.ring(120, Integer.parseInt(item[4], 16), 27));
                g.addProperty("thumbnail", picture);
                g.addProperty("fileid", picture);
                JsonArray days = new JsonArray();
                days.add(7);
                days.add(30);
                JsonArray rates = new JsonArray();
                rates.add(1.0f);
                rates.add(0.8f);
                g.add("valid_days_list", days);
                g.add("discount_rate_list", rates);
                list.add(g);
            }
            server.settings.add("dressup_resources", list);
        }
        return server.settings.getAsJsonArray("dressup_resources");
    }

    private static final String[][] TAB_NAMES = {{"frame", "Frame"}, {"background", "Theme"}, {"effect", "Vehicle"}};

    @Override
    public Object route(String path, Map<String, String> query, JsonObject body, JsonObject me) {
        if (path.equals(BackendStandIn.API + "virtual_account/product_settings")) {
            JsonObject list = new JsonObject();
            list.add("products", products());
            firstRecharge(list, me);
            // The wallet's web pay (the server's setting "enable_h5_pay"; off unless set).
            list.addProperty("enable_h5_pay", server.settings.has("enable_h5_pay") && server.settings.get("enable_h5_pay").getAsBoolean());
            list.addProperty("enable_agent_pay", false);
            return BackendStandIn.ok(list);
        }
        if (path.equals(BackendStandIn.API + "pay/first_charge_info")) {
            // The top-up products that bring a first-charge reward, each a tier of the offer.
            JsonObject list = new JsonObject();
            firstRecharge(list, me);
            JsonArray tiers = new JsonArray();
            for (JsonElement p : products()) {
                if (list.has("first_recharge_info") && list.getAsJsonObject("first_recharge_info").has(BackendStandIn.text(p.getAsJsonObject(), "product_id"))) tiers.add(p);
            }
            list.add("products", tiers);
            return BackendStandIn.ok(list);
        }
        if (path.equals(BackendStandIn.API + "home/cold_start")) {
            // The main screen's start: no room to be called back to here, and whether the first-charge offer stands.
            JsonObject start = new JsonObject();
            firstRecharge(start, me);
            return BackendStandIn.ok(start);
        }
        if (path.equals(BackendStandIn.API + "account/pay_order")) {
            // A web checkout order for a product through one of the channels offered for it; it stays unpaid (the
            // payment service's page is not here to pay it).
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            String product = query.getOrDefault("product_name", ""), channel = query.getOrDefault("channel_name", "");
            JsonObject all = server.settings.has("pay_channels") ? server.settings.getAsJsonObject("pay_channels") : new JsonObject();
            JsonArray offered = all.has(product) ? all.getAsJsonArray(product) : all.has("default") && sold(product) ? all.getAsJsonArray("default") : new JsonArray();
            boolean known = false;
            for (JsonElement c : offered) known |= BackendStandIn.text(c.getAsJsonObject(), "name").equals(channel);
            if (!known) throw new BackendStandIn.ApiError(1060, "This payment method is not available");
            String id = "ofo-" + (orders.size() + 1);
            JsonObject order = new JsonObject();
            order.addProperty("user_id", BackendStandIn.text(me, "user_id"));
            order.addProperty("product_id", product);
            orders.put(id, order);
            JsonObject request = new JsonObject();
            request.addProperty("jump_url", System.getProperty(BackendStandIn.SETTING) + "pay/checkout?order=" + id);
            request.addProperty("order_ofo", id);
            request.addProperty("order_other", "");
            return BackendStandIn.ok(request);
        }
        if (path.equals(BackendStandIn.API + "account/query_pay_order")) {
            JsonObject order = orders.get(query.getOrDefault("order_ofo", ""));
            if (me == null || order == null || !BackendStandIn.text(order, "user_id").equals(BackendStandIn.text(me, "user_id"))) {
                throw new BackendStandIn.ApiError(1061, "No such order");
            }
            JsonObject result = new JsonObject();
            result.addProperty("pay_res", false);
            result.addProperty("error_code", "unpaid");
            result.addProperty("error_msg", "The payment was not completed");
            return BackendStandIn.ok(result);
        }
        if (path.equals("/thirdpay/h5")) {
            // The web pay page (config payment_url) opened for a top-up product: it places an order of the pay service
            // "toprizz" and offers two ways out, both unpaid (the pay service itself is not here): its close link
            // once the order is placed, and its cancel link before a way to pay was picked (no pay service named).
            String product = query.getOrDefault("product_id", "");
            if (!sold(product)) throw new BackendStandIn.ApiError(1062, "No such product");
            String id = "h5-" + (orders.size() + 1);
            JsonObject order = new JsonObject();
            order.addProperty("product_id", product);
            order.addProperty("source", query.getOrDefault("source", ""));
            orders.put(id, order);
            String close = System.getProperty(BackendStandIn.SETTING) + "thirdpay/close";
            JsonObject page = new JsonObject();
            page.addProperty("toprizz_order_no", id);
            page.addProperty("close_url", close + "?toprizz_pay=toprizz&toprizz_order_no=" + id);
            page.addProperty("cancel_url", close);
            return BackendStandIn.ok(page);
        }
        if (path.equals("/api/sns/v1/toprizz/pay/third/res")) {
            // The result of a web pay order (by toprizz_order_no, or pay_number for "deepgrow"): never paid here.
            if (me == null) throw new BackendStandIn.ApiError(401, "Not signed in");
            String id = query.getOrDefault("toprizz_order_no", query.getOrDefault("pay_number", ""));
            if (!id.startsWith("h5-") || !orders.containsKey(id)) throw new BackendStandIn.ApiError(1061, "No such order");
            JsonObject result = new JsonObject();
            result.addProperty("toast", "The payment was not completed");
            result.addProperty("pay_status", "unpaid");
            result.addProperty("fulfill_status", "unfulfilled");
            result.addProperty("completed", false);
            return BackendStandIn.ok(result);
        }
        if (path.equals(BackendStandIn.API + "virtual_account/other_products")) {
            JsonObject list = new JsonObject();
            list.add("product", otherProducts(server));
            return BackendStandIn.ok(list);
        }
        if (path.equals(BackendStandIn.API + "virtual_account/activity_products")) {
            // The promotion products on sale now (the server's setting "activity_products"; none unless set).
            return BackendStandIn.ok(server.settings.has("activity_products") ? server.settings.get("activity_products") : new JsonArray());
        }
        if (path.equals(BackendStandIn.API + "account/pay_setting_by_product_id")) {
            // Pay channels other than Play (the setting "pay_channels", by product id): only for the product_ids sent.
            JsonObject all = server.settings.has("pay_channels") ? server.settings.getAsJsonObject("pay_channels") : new JsonObject();
            JsonObject channels = new JsonObject();
            for (JsonElement id : body.has("product_ids") ? body.getAsJsonArray("product_ids") : new JsonArray()) {
                if (all.has(id.getAsString())) channels.add(id.getAsString(), all.get(id.getAsString()));
            }
            // The channels for any other product.
            if (all.has("default")) channels.add("default", all.get("default"));
            JsonObject setting = new JsonObject();
            setting.addProperty("show_pay_channels", channels.size() > 0);
            setting.add("pay_channels", channels);
            setting.add("price_conf", new JsonObject());
            setting.addProperty("currency_symbol", "$");
            return BackendStandIn.ok(setting);
        }
        if (path.equals(BackendStandIn.API + "virtual_account/recharge_banners")) {
            // The top-up page's banners (the setting "recharge_banners"; none unless set).
            JsonObject banners = new JsonObject();
            banners.add("res", server.settings.has("recharge_banners") ? server.settings.get("recharge_banners") : new JsonArray());
            return BackendStandIn.ok(banners);
        }
        if (path.equals(RES + "dressup_shop_tabs")) {
            JsonArray tabs = new JsonArray();
            for (String[] tab : TAB_NAMES) {
                JsonObject t = new JsonObject();
                t.addProperty("resource_type", tab[0]);
                t.addProperty("tab_name", tab[1]);
                tabs.add(t);
            }
            return BackendStandIn.ok(tabs);
        }
        if (path.equals(RES + "dressup_resources")) {
            JsonArray items = new JsonArray();
            for (JsonElement g : catalogue()) {
                if (BackendStandIn.text(g.getAsJsonObject(), "resource_type").equals(query.getOrDefault("resource_type", ""))) items.add(g);
            }
            return BackendStandIn.ok(items);
        }
        if (me == null) return null;
        JsonObject account = server.account(BackendStandIn.text(me, "user_id"));
        if (!account.has("backpack")) account.add("backpack", new JsonArray());
        JsonArray backpack = account.getAsJsonArray("backpack");
        long now = System.currentTimeMillis() / 1000;
        if (path.equals(BackendStandIn.API + "virtual_account/diamonds_record")) {
            // One account's records (account_type, coins when not sent) of a type: income, expenditure,
            // recharge, or all; paged by current_page and page_size.
            String accountType = query.getOrDefault("account_type", "coins");
            String type = query.getOrDefault("type", "all");
            JsonArray matching = new JsonArray();
            for (JsonElement e : account.has("records") ? account.getAsJsonArray("records") : new JsonArray()) {
                JsonObject r = e.getAsJsonObject();
                if (!r.get("account").getAsString().equals(accountType)) continue;
                if (type.equals("all") || type.equals(r.get("type").getAsString()) || type.equals(r.get("kind").getAsString())) matching.add(r);
            }
            int size = Integer.parseInt(query.getOrDefault("page_size", "20"));
            int from = (Integer.parseInt(query.getOrDefault("current_page", "1")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = Math.max(0, from); i < Math.min(matching.size(), from + size); i++) page.add(matching.get(i));
            JsonObject result = new JsonObject();
            result.addProperty("has_next", from + size < matching.size());
            result.add("record", page);
            return BackendStandIn.ok(result);
        }
        if (path.equals(BackendStandIn.API + "virtual_account/trans_type")) {
            // Diamonds exchanged for coins (from_num diamonds, 35 % of them as coins, as the wallet's tiers show);
            // -156 when the account holds fewer diamonds. Both histories get the exchange.
            if (!BackendStandIn.text(body, "from_account").equals("diamonds") || !BackendStandIn.text(body, "to_account").equals("coins")) {
                throw new BackendStandIn.ApiError(4008, "No such exchange");
            }
            long from = BackendStandIn.has(body, "from_num") ? body.get("from_num").getAsLong() : 0;
            if (from <= 0) throw new BackendStandIn.ApiError(4008, "No such exchange");
            if (account.get("diamonds").getAsLong() < from) throw new BackendStandIn.ApiError(-156, "Not enough diamonds");
            long coins = from * 35 / 100;
            account.addProperty("diamonds", account.get("diamonds").getAsLong() - from);
            account.addProperty("coins", account.get("coins").getAsLong() + coins);
            record(account, "diamonds", "expenditure", "exchange", "Exchange for coins", from);
            record(account, "coins", "income", "exchange", "Exchange of diamonds", coins);
            JsonObject result = new JsonObject();
            result.addProperty("from_after_num", account.get("diamonds").getAsLong());
            result.addProperty("to_after_num", account.get("coins").getAsLong());
            return BackendStandIn.ok(result);
        }
        if (path.equals("/api/sns/v1/inp/shop/buy_resource")) {
            // The server prices the item from its catalogue: price a day × the term's discount × the term's
            // days (valid_days, one of the item's terms; the first when not sent), times num.
            JsonObject item = null;
            for (JsonElement g : catalogue()) {
                if (BackendStandIn.text(g.getAsJsonObject(), "r_id").equals(BackendStandIn.text(body, "r_id"))) item = g.getAsJsonObject();
            }
            if (item == null) throw new BackendStandIn.ApiError(4005, "No such item");
            JsonArray days = item.getAsJsonArray("valid_days_list");
            int term = BackendStandIn.has(body, "valid_days") ? -1 : 0;
            for (int i = 0; i < days.size(); i++) {
                if (days.get(i).getAsString().equals(BackendStandIn.text(body, "valid_days"))) term = i;
            }
            if (term < 0) throw new BackendStandIn.ApiError(4006, "No such term");
            int num = BackendStandIn.has(body, "num") ? Integer.parseInt(BackendStandIn.text(body, "num")) : 1;
            if (num < 1) throw new BackendStandIn.ApiError(4006, "No such term");
            int validDays = days.get(term).getAsInt();
            long price = (long) (item.get("price").getAsInt() * item.getAsJsonArray("discount_rate_list").get(term).getAsFloat() * validDays) * num;
            if (account.get("coins").getAsLong() < price) throw new BackendStandIn.ApiError(4001, "Not enough coins");
            account.addProperty("coins", account.get("coins").getAsLong() - price);
            record(account, "coins", "expenditure", "shop", "Buy " + item.get("name").getAsString(), price);
            // Owned until its expiry; a second buy of an owned item extends it.
            JsonObject owned = null;
            for (JsonElement g : backpack) {
                if (BackendStandIn.text(g.getAsJsonObject(), "r_id").equals(BackendStandIn.text(item, "r_id"))) owned = g.getAsJsonObject();
            }
            if (owned == null || owned.get("expire_ts").getAsLong() < now) {
                if (owned != null) backpack.remove(owned);
                owned = item.deepCopy();
                owned.addProperty("expire_ts", now);
                owned.addProperty("is_wearing", false);
                backpack.add(owned);
            }
            owned.addProperty("expire_ts", owned.get("expire_ts").getAsLong() + (long) validDays * num * 86400);
            JsonObject bought = new JsonObject();
            bought.addProperty("r_id", BackendStandIn.text(item, "r_id"));
            bought.addProperty("r_type", BackendStandIn.text(item, "resource_type"));
            bought.addProperty("coins", account.get("coins").getAsLong());
            return BackendStandIn.ok(bought);
        }
        if (path.equals(RES + "dressup_resources_bag")) {
            JsonArray items = new JsonArray();
            for (JsonElement e : backpack) {
                JsonObject g = e.getAsJsonObject();
                long left = g.get("expire_ts").getAsLong() - now;
                if (left <= 0 || !BackendStandIn.text(g, "resource_type").equals(query.getOrDefault("resource_type", ""))) continue;
                JsonObject shown = g.deepCopy();
                shown.addProperty("expire_info", (left + 86399) / 86400 + " days");
                items.add(shown);
            }
            return BackendStandIn.ok(items);
        }
        if (path.equals(RES + "wear_dressup_resource")) {
            // Wears an owned item (resource_id), taking off the other of its type; without an id, takes off the type's.
            String type = BackendStandIn.text(body, "resource_type");
            String id = BackendStandIn.text(body, "resource_id");
            JsonObject wanted = null;
            for (JsonElement e : backpack) {
                JsonObject g = e.getAsJsonObject();
                if (BackendStandIn.text(g, "r_id").equals(id) && g.get("expire_ts").getAsLong() > now) wanted = g;
            }
            if (!id.isEmpty() && wanted == null) throw new BackendStandIn.ApiError(4007, "Not owned");
            for (JsonElement e : backpack) {
                JsonObject g = e.getAsJsonObject();
                if (BackendStandIn.text(g, "resource_type").equals(type)) g.addProperty("is_wearing", g == wanted);
            }
            // A worn frame is hers (its picture) in her user info, and on a seat she takes; taken off, it goes.
            if (type.equals("frame")) me.addProperty("frame", wanted == null ? "" : BackendStandIn.text(wanted, "fileid"));
            JsonObject worn = new JsonObject();
            worn.addProperty("resource_type", type);
            worn.addProperty("resource_id", id);
            return BackendStandIn.ok(worn);
        }
        return null;
    }
}
