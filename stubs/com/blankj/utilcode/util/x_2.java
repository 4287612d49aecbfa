// Alias: utilcode's main-thread handler (ThreadUtils.getMainHandler) under the short name the code reads.
package com.blankj.utilcode.util;

import android.os.Handler;

public final class x_2 {
    public static final Handler a = ThreadUtils.getMainHandler();

    private x_2() {
    }
}
