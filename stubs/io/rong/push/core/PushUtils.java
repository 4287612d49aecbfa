// Replacement for RongCloud IM's PushUtils: whether Google Play services are there to deliver pushes (0 when they are).
package io.rong.push.core;

import android.content.Context;

public class PushUtils {
    /** 0 when the Google Play services package is installed, else 1. */
    public static long checkPlayServices(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 0L;
        } catch (Exception e) {
            return 1L;
        }
    }
}
