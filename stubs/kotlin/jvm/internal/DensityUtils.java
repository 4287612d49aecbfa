// Alias: dp-to-pixel conversion under the name some screens import (as the app's DensityUtils
// does it); a class in a kotlin.* package has to be Java.
package kotlin.jvm.internal;

import android.content.res.Resources;

public final class DensityUtils {
    private DensityUtils() {
    }

    /** The dp length in pixels. */
    public static int dp(float dp) {
        float px = dp * Resources.getSystem().getDisplayMetrics().density;
        return (int) (px >= 0f ? px + 0.5f : px - 0.5f);
    }

    /** The dp length in pixels. */
    public static int dp2px(float dp) {
        return dp(dp);
    }
}
