// Stand-in for ThinkingData's TDLog: writes to the Android log.
package cn.thinkingdata.android.utils;

import android.util.Log;

public class TDLog {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
