// Stand-in for Play Billing's ProxyBillingActivity: would show the Play purchase sheet; with no Play Store here it ends at once as a cancelled purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
