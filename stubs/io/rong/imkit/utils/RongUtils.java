// Replacement for RongCloud IM kit's RongUtils: small device checks.
package io.rong.imkit.utils;

import android.content.Context;
import android.os.Build;

public class RongUtils {
    /** True when both the device and the app's target are Android 13 (API 33) or newer. */
    public static boolean checkSDKVersionAndTargetIsTIRAMISU(Context context) {
        return Build.VERSION.SDK_INT >= 33 && context != null
                && context.getApplicationInfo().targetSdkVersion >= 33;
    }
}
