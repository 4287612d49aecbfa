// Stand-in for InMobi's InMobiSdk: initialization succeeds locally (an empty account id fails); the static a/b/c are the SDK's internal steps the app's merged dispatchers call.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public final class InMobiSdk {
    private static boolean initialized;

    private InMobiSdk() {
    }

    /** The init step: checks the account id and reports the outcome. */
    public static void a(Context context, SdkInitializationListener listener, String accountId, JSONObject consent) {
        if (accountId == null || accountId.trim().isEmpty()) {
            c(listener, "Account id cannot be null or empty");
            return;
        }
        initialized = true;
        c(listener, null);
    }

    /** The post-init step; nothing is left to do without a remote config. */
    public static void b() {
    }

    /** Reports an init outcome: null means success, else the error text. */
    public static void c(SdkInitializationListener listener, String error) {
        if (listener != null) {
            listener.onInitializationComplete(error == null ? null : new Error(error));
        }
    }
}
