// Alias: the app's dp-to-pixel helpers (com.sylabex.compat.DensityUtils) under the name some
// screens import; a class in a kotlin.* package has to be Java.
package kotlin.jvm.internal;

public final class DensityUtils {
    private DensityUtils() {
    }

    /** The dp length in pixels. */
    public static int dp(float dp) {
        return com.sylabex.compat.DensityUtils.dpToPx(null, dp);
    }

    /** The dp length in pixels. */
    public static int dp2px(float dp) {
        return com.sylabex.compat.DensityUtils.dpToPx(null, dp);
    }
}
