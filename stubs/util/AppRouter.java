// Alias: DRouter.build, utilcode StringUtils/ColorUtils under the names the code calls.
package util;

import com.blankj.utilcode.util.StringUtils;
import com.didi.drouter.router.h_2;

public final class AppRouter {
    private AppRouter() {
    }

    public static h_2 build(String path) {
        return h_2.y(path);
    }

    public static String getString(int resId, Object... formatArgs) {
        return StringUtils.getString(resId, formatArgs);
    }

    public static void showDialog(android.content.Context context, androidx.fragment.app.DialogFragment dialog) {
        router.AppRouter.showDialog(context, dialog);
    }
}
