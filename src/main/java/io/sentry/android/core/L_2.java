package io.sentry.android.core;

import android.util.Log;

/** The app's log calls for errors and warnings, written to the platform log. */
public final class L_2 {
    private L_2() {
    }

    /** Error. */
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    /** Error with its cause. */
    public static void f(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }

    /** Warning. */
    public static void r(String tag, String message) {
        Log.w(tag, message);
    }

    /** Warning with its cause. */
    public static void s(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }
}
