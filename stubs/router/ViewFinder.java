// Alias: ViewBindings.findChildViewById, Hilt's DefaultViewModelFactories, utilcode StringUtils/ColorUtils under the names the code calls.
package router;

import android.view.View;
import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o0;
import androidx.viewbinding.ViewBindings;
import com.blankj.utilcode.util.StringUtils;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewFinder {
    private ViewFinder() {
    }

    /**
     * The id comes first and the root view second, the reverse of ViewBindings.findChildViewById,
     * so the arguments are swapped when handed on.
     */
    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static o0 getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return new o0(DefaultViewModelFactories.getActivityFactory(activity, delegateFactory));
    }

    public static o0 getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return new o0(DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory));
    }

    public static String getString(int resId, Object... formatArgs) {
        return StringUtils.getString(resId, formatArgs);
    }

    public static void showFragment(android.content.Context context, androidx.fragment.app.DialogFragment dialog) {
        router.AppRouter.showDialog(context, dialog);
    }

    public static void showDialog(android.content.Context context, androidx.fragment.app.DialogFragment dialog) {
        router.AppRouter.showDialog(context, dialog);
    }

    public static void show(android.content.Context context, androidx.fragment.app.DialogFragment dialog) {
        router.AppRouter.showDialog(context, dialog);
    }
}
