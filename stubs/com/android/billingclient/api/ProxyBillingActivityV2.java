// Stand-in for Play Billing's ProxyBillingActivityV2: the external-offer sheet; with no Play Store here it ends at once,
// cancelled, and tells its result receiver (field f, from the "result_receiver" extra) USER_CANCELED.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    /** Hears the sheet's response code and extras. */
    public ResultReceiver f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f = getIntent() == null ? null : (ResultReceiver) getIntent().getParcelableExtra("result_receiver");
        if (f != null) {
            f.send(BillingClient.BillingResponseCode.USER_CANCELED, null);
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
