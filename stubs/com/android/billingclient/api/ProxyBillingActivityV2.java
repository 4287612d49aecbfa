// Stand-in for Play Billing's ProxyBillingActivityV2: the external-offer sheet; with no Play Store here it ends at once, cancelled.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivityV2 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
