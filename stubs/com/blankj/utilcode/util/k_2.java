// AndroidUtilCode's LogUtils under the name the code uses (com.blankj.utilcode.util.k_2).
package com.blankj.utilcode.util;

public final class k_2 {
    private k_2() {
    }

    /** An error line under the given tag (LogUtils.eTag). */
    public static void b(String tag, String msg) {
        LogUtils.eTag(tag, msg);
    }
}
