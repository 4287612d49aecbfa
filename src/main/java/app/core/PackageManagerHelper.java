/*
 * Turns one manifest component on or off through the package manager and logs the outcome. A
 * failure is caught and logged together with its exception rather than thrown, so callers never
 * see it.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;

public abstract class PackageManagerHelper {
    public static final String TAG = androidx.work.n_2.w("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class<?> cls, boolean enabled) {
        String state = "disabled";
        String tag = TAG;
        try {
            // Flags 1 and 2 are the enabled and disabled states, and the last argument 1 is
            // DONT_KILL_APP, so the running app is not stopped.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
            androidx.work.n_2.l().i(tag, cls.getName() + " " + (enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            String className = cls.getName();
            if (enabled) {
                state = "enabled";
            }
            androidx.work.n_2.l().i(tag, analytics.Analytics.concat(className, " could not be ", state), e);
        }
    }
}
