package io.sentry.android.core;

import android.util.Log;
import io.sentry.SentryLevel;
import io.sentry.SentryLogLevel;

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

    /** A line at the Sentry level, under the tag, with its cause. */
    public static void a(String tag, SentryLevel level, String message, Throwable cause) {
        int priority;
        switch (level) {
            case DEBUG: priority = Log.DEBUG; break;
            case INFO: priority = Log.INFO; break;
            case WARNING: priority = Log.WARN; break;
            case ERROR: priority = Log.ERROR; break;
            default: priority = Log.ASSERT; break;
        }
        Log.println(priority, tag, message == null ? Log.getStackTraceString(cause) : message + "\n" + Log.getStackTraceString(cause));
    }

    /** A line at the Sentry log level, under the Sentry tag, with its cause. */
    public static void b(SentryLogLevel level, String message, Throwable cause) {
        int priority;
        switch (level) {
            case TRACE: priority = Log.VERBOSE; break;
            case DEBUG: priority = Log.DEBUG; break;
            case INFO: priority = Log.INFO; break;
            case WARN: priority = Log.WARN; break;
            case ERROR: priority = Log.ERROR; break;
            default: priority = Log.ASSERT; break;
        }
        Log.println(priority, "Sentry", message == null ? Log.getStackTraceString(cause) : message + "\n" + Log.getStackTraceString(cause));
    }

    /** The running process's name (Application.getProcessName on API 28+), or null before that. */
    public static String k() {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            return android.app.Application.getProcessName();
        }
        return null;
    }
}
