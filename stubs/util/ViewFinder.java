// Alias: ViewBindings.findChildViewById, utilcode StringUtils/ColorUtils under the names the code calls;
// showDialog as views.ViewFinder.showDialog.
package util;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;

public final class ViewFinder {
    private ViewFinder() {
    }

    /**
     * Each find method here takes the id first and the root view second, the reverse of
     * ViewBindings.findChildViewById, which all of them call with the two arguments swapped.
     */
    public static <T extends View> T find(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static int getColor(int colorId) {
        return ColorUtils.getColor(colorId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return StringUtils.getString(resId, formatArgs);
    }

    public static void showDialog(android.content.Context context, androidx.fragment.app.DialogFragment dialog) {
        views.ViewFinder.showDialog(context, dialog);
    }

    public static void showView(android.content.Context context, androidx.fragment.app.DialogFragment dialog) {
        router.AppRouter.showDialog(context, dialog);
    }

    public static void show(android.content.Context context, androidx.fragment.app.DialogFragment dialog) {
        router.AppRouter.showDialog(context, dialog);
    }

    public static String formatString(int resId, Object... formatArgs) {
        return router.AppRouter.getString(resId, formatArgs);
    }

    public static void showDialogFragment(android.content.Context context, androidx.fragment.app.DialogFragment dialog) {
        router.AppRouter.showDialog(context, dialog);
    }
}
