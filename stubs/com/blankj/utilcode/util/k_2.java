// AndroidUtilCode's LogUtils under the name the code uses (com.blankj.utilcode.util.k_2).
package com.blankj.utilcode.util;

import java.text.SimpleDateFormat;

public final class k_2 {
    /** The date format of log file lines, made on first use. */
    public static SimpleDateFormat d;

    private k_2() {
    }

    /** An error line under the given tag (LogUtils.eTag). */
    public static void b(String tag, String msg) {
        LogUtils.eTag(tag, msg);
    }
}
