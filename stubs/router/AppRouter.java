// Alias: DRouter.build, utilcode StringUtils/ColorUtils/IntentUtils under the names the code calls; showBottomSheet
// and ViewFinder.open show a dialog fragment over an activity.
package router;

import android.app.Activity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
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

    public static h_2 route(String path) {
        return h_2.y(path);
    }

    public static h_2 router(String path) {
        return h_2.y(path);
    }

    public static h_2 navigate(String path) {
        return h_2.y(path);
    }

    /** Shows the dialog over the activity the context is (nothing without one). */
    public static void showDialog(android.content.Context context, DialogFragment dialog) {
        // A view inside a dialog has the dialog's wrapper of the screen as its context.
        while (!(context instanceof FragmentActivity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context instanceof FragmentActivity) {
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), dialog.getClass().getSimpleName());
        }
    }

    public static void showBottomSheet(android.content.Context context, DialogFragment sheet) {
        showDialog(context, sheet);
    }

    public static void show(android.content.Context context, DialogFragment dialog) {
        showDialog(context, dialog);
    }

    public static final class ViewFinder {
        private ViewFinder() {
        }

        public static void open(Activity activity, DialogFragment dialog) {
            showDialog(activity, dialog);
        }
    }

    /** The system settings page of the app with this package (new task when isNewTask). */
    public static android.content.Intent createNewGroupAct(String packageName, boolean isNewTask) {
        return com.blankj.utilcode.util.IntentUtils.getLaunchAppDetailsSettingsIntent(packageName, isNewTask);
    }
}
