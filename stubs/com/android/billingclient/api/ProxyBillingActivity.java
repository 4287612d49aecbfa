// Stand-in for Play Billing's ProxyBillingActivity: the Play purchase sheet. No Play Store is here, so a purchase asked
// for answers unpaid: the sheet ends at once as cancelled (USER_CANCELED) and tells the billing client so through the
// Play result broadcast (action com.android.vending.billing.PURCHASES_UPDATED; extras RESPONSE_CODE, DEBUG_MESSAGE,
// INAPP_PURCHASE_DATA_LIST, INAPP_DATA_SIGNATURE_LIST). Only a test's own call to setPurchaseForTest makes the next
// sheet answer paid, with the purchase that the test gave.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class ProxyBillingActivity extends Activity {
    static final String ACTION_PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

    private static String testPurchaseJson;
    private static String testSignature;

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

    private static synchronized String[] takeTestPurchase() {
        if (testPurchaseJson == null) {
            return null;
        }
        String[] purchase = {testPurchaseJson, testSignature};
        clearPurchaseForTest();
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
