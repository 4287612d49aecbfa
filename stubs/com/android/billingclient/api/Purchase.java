// Stand-in for Play Billing's Purchase: a purchase's signed JSON; c is the parsed JSON the app reads directly. The stand-in Play service never makes one; only a test builds them.
package com.android.billingclient.api;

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
}
