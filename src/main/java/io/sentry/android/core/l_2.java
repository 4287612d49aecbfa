package io.sentry.android.core;

/** The billing result's builder (BillingResult.newBuilder): d is the debug message it carries. */
public final class l_2 {
    public String d;
}
