// Replacement for RongCloud IM's RLog: its log, written to android.util.Log.
package io.rong.common.rlog;

import android.util.Log;

public class RLog {
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
}
