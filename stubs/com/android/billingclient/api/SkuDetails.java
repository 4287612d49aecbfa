// Stand-in for Play Billing's SkuDetails: a product's details, read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;
    /** The parsed product JSON, under the short name the billing code reads. */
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

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }

    // The short names the billing code calls: a price, b price in micros, c currency code, d
    // product id, e product type.
    public String a() {
        return getPrice();
    }

    public long b() {
        return getPriceAmountMicros();
    }

    public String c() {
        return getPriceCurrencyCode();
    }

    public String d() {
        return getSku();
    }

    public String e() {
        return getType();
    }
}
