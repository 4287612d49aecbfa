// Replacement for RongCloud IM kit's PermissionCheckUtil: whether permissions are granted.
package io.rong.imkit.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionCheckUtil {
    /** True when every permission is granted. */
    public static boolean checkPermissions(Context context, String[] permissions) {
        if (context == null || permissions == null) return false;
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
