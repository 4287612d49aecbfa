// utilcode's TimeUtils per-thread date-format cache (private in TimeUtils) under the short name the code reads.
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
}
