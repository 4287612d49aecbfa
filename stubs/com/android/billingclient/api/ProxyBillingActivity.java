// Stand-in for Play Billing's ProxyBillingActivity: the Play purchase sheet. No Play Store is here, so a purchase asked
// for answers unpaid: the sheet ends at once as cancelled (USER_CANCELED) and tells the billing client so through the
// Play result broadcast (action com.android.vending.billing.PURCHASES_UPDATED; extras RESPONSE_CODE, DEBUG_MESSAGE,
// INAPP_PURCHASE_DATA_LIST, INAPP_DATA_SIGNATURE_LIST). Only a test's own call to setPurchaseForTest makes the next
// sheet answer paid, with the purchase that the test gave; that purchase's token is then owned until consumed once.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxyBillingActivity extends Activity {
    static final String ACTION_PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

    private static String testPurchaseJson;
    private static String testSignature;
    /** Tokens of purchases the sheet answered paid and nobody consumed yet. */
    private static final Set<String> owned = new HashSet<>();

    /**
     * FOR TESTS ONLY: the next purchase sheet answers paid with this purchase (its JSON as Play signs it, and the
     * signature), once. No code of the app calls this; without it every purchase answers unpaid.
     */
    public static synchronized void setPurchaseForTest(String purchaseJson, String signature) {
        testPurchaseJson = purchaseJson;
        testSignature = signature;
    }

    /** FOR TESTS ONLY: drops a purchase set by setPurchaseForTest that no sheet has used yet. */
    public static synchronized void clearPurchaseForTest() {
        testPurchaseJson = null;
        testSignature = null;
    }

    /** Consumes an owned purchase: true once for a token the sheet sold, false for any other. */
    public static synchronized boolean consume(String purchaseToken) {
        return purchaseToken != null && owned.remove(purchaseToken);
    }

    private static synchronized String[] takeTestPurchase() {
        if (testPurchaseJson == null) {
            return null;
        }
        String[] purchase = {testPurchaseJson, testSignature};
        clearPurchaseForTest();
        try {
            JSONObject json = new JSONObject(purchase[0]);
            owned.add(json.optString("token", json.optString("purchaseToken")));
        } catch (JSONException notJson) {
            // A purchase that isn't JSON has no token to own.
        }
        return purchase;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] purchase = takeTestPurchase();
        Intent result = new Intent(ACTION_PURCHASES_UPDATED).setPackage(getPackageName());
        if (purchase != null) {
            ArrayList<String> data = new ArrayList<>();
            data.add(purchase[0]);
            ArrayList<String> signatures = new ArrayList<>();
            signatures.add(purchase[1]);
            result.putExtra("RESPONSE_CODE", BillingClient.BillingResponseCode.OK);
            result.putExtra("DEBUG_MESSAGE", "");
            result.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", data);
            result.putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", signatures);
            setResult(RESULT_OK, new Intent().putExtras(result));
        } else {
            result.putExtra("RESPONSE_CODE", BillingClient.BillingResponseCode.USER_CANCELED);
            result.putExtra("DEBUG_MESSAGE", "No Play Store: the purchase was not made.");
            setResult(RESULT_CANCELED);
        }
        sendBroadcast(result);
        finish();
    }
}
