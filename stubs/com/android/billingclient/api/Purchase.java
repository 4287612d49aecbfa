// Stand-in for Play Billing's Purchase: a purchase's signed JSON; c is the parsed JSON the app reads directly. The stand-in Play service never makes one; only a test builds them.
package com.android.billingclient.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        a = jsonPurchaseInfo;
        b = signature;
        c = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return a;
    }

    public String getSignature() {
        return b;
    }

    public String getOrderId() {
        String id = c.optString("orderId");
        return id.isEmpty() ? null : id;
    }

    public String getPurchaseToken() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    /** The order id (getOrderId under the name the app calls). */
    public String a() {
        return getOrderId();
    }

    /** The purchase token (getPurchaseToken under the name the app calls). */
    public String b() {
        return getPurchaseToken();
    }

    /** The purchased product ids: productIds, or the single productId. */
    public ArrayList<String> c() {
        ArrayList<String> products = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }
}
