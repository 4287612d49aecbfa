/*
 * Holds a billing response code and debug message, creates a new builder whose d field starts as
 * an empty string, and renders the code and message as one line of text.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzb;

import util.Analytics;

public final class BillingResult {
    public int responseCode;
    public String debugMessage;

    public static io.sentry.android.core.l_2 newBuilder() {
        io.sentry.android.core.l_2 builder = new io.sentry.android.core.l_2();
        builder.d = "";
        return builder;
    }

    @Override
    public final String toString() {
        return Analytics.concat("Response Code: ", zzb.zzh(responseCode), ", Debug Message: ", debugMessage);
    }
}
