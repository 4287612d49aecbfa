// Alias: ViewBindings.findChildViewById, utilcode StringUtils/ColorUtils under the names the code calls;
// showDialog shows a DialogFragment through the activity's FragmentManager.
package views;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;

/**
 * Finders take id first, reversed from ViewBindings.findChildViewById.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChild(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildById(int id, View rootView) {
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

    /** Shows the dialog on the activity behind context, unless that activity is finishing. */
    public static void showDialog(android.content.Context context, androidx.fragment.app.DialogFragment dialog) {
        android.content.Context c = context;
        while (c instanceof android.content.ContextWrapper && !(c instanceof androidx.fragment.app.FragmentActivity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof androidx.fragment.app.FragmentActivity)) return;
        androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) c;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
        String tag = dialog.getClass().getSimpleName();
        // DialogFragment.show commits normally and throws IllegalStateException after state is
        // saved; here that case commits allowing state loss instead.
        if (fm.isStateSaved()) {
            fm.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        } else {
            dialog.show(fm, tag);
        }
    }

    /** The vibrator service, looked up once by its first user. */
    public static android.os.Vibrator vibrator;
}
