// Replacement for RongCloud IM kit's StatusBarUtil: the status bar's height.
package io.rong.imkit.utils;

import android.content.Context;

public class StatusBarUtil {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
