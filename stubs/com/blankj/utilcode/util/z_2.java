// Alias: utilcode's TimeUtils isToday and its per-thread date-format cache under the short name the code calls.
package com.blankj.utilcode.util;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public final class z_2 {
    /** Date formats by pattern, one map per thread (SimpleDateFormat isn't thread-safe). */
    public static final ThreadLocal<Map<String, SimpleDateFormat>> a = new ThreadLocal<Map<String, SimpleDateFormat>>() {
        @Override
        protected Map<String, SimpleDateFormat> initialValue() {
            return new HashMap<>();
        }
    };

    private z_2() {
    }

    /** Whether the time in ms falls on today (isToday). */
    public static boolean a(long millis) {
        return TimeUtils.isToday(millis);
    }
}
