// Stand-in for Play Billing's SkuDetails: a product's details, read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;
    /** The parsed JSON, read directly by the app. */
    public final JSONObject b;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        originalJson = jsonSkuDetails;
        json = new JSONObject(jsonSkuDetails);
        b = json;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public long getPriceAmountMicros() {
        return json.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }

    /** The formatted price (getPrice under the name the app calls). */
    public String a() {
        return getPrice();
    }

    /** The price in micros (getPriceAmountMicros under the name the app calls). */
    public long b() {
        return getPriceAmountMicros();
    }

    /** The currency code (getPriceCurrencyCode under the name the app calls). */
    public String c() {
        return getPriceCurrencyCode();
    }

    /** The product id (getSku under the name the app calls). */
    public String d() {
        return getSku();
    }

    /** The product type (getType under the name the app calls). */
    public String e() {
        return getType();
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
