package io.sentry.android.core;

import android.util.Log;

/** The app's log calls for errors and warnings, written to the platform log. */
public final class L_2 {
    private L_2() {
    }

    /** Error. */
    public static int e(String tag, String message) {
        return Log.e(tag, message);
    }

    /** Error with its cause. */
    public static int f(String tag, String message, Throwable cause) {
        return Log.e(tag, message, cause);
    }

    /** Warning. */
    public static int r(String tag, String message) {
        return Log.w(tag, message);
    }

    /** Warning with its cause. */
    public static int s(String tag, String message, Throwable cause) {
        return Log.w(tag, message, cause);
    }
}
