// Alias: utilcode StringUtils/ColorUtils under the names the code calls.
package resource;

import com.blankj.utilcode.util.StringUtils;

public final class ViewFinder {
    private ViewFinder() {
    }

    public static String getString(int resId, Object... formatArgs) {
        return StringUtils.getString(resId, formatArgs);
    }
}
