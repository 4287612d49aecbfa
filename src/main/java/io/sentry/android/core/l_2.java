package io.sentry.android.core;

import app.billing.BillingResult;

/**
 * The builder of a billing call's outcome (app.billing.BillingResult.newBuilder()): the response
 * code and the debug message {@link #d}, which newBuilder starts as "".
 */
public final class l_2 {
    public int responseCode;
    public String d;

    public BillingResult build() {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        result.debugMessage = d;
        return result;
    }
}
