// Alias: ViewBindings.findChildViewById, Hilt's DefaultViewModelFactories, utilcode StringUtils/ColorUtils under the names the code calls.
package AppRouter;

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

    public static o0 activityViewModelFactory(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return new o0(DefaultViewModelFactories.getActivityFactory(activity, delegateFactory));
    }

    /**
     * Takes the id first and the root view second, the reverse order of
     * ViewBindings.findChildViewById(View, int), which it calls.
     */
    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static o0 fragmentViewModelFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return new o0(DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory));
    }

    public static String getString(int resId, Object... formatArgs) {
        return StringUtils.getString(resId, formatArgs);
    }

    public static o0 getViewModelFactory(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return new o0(DefaultViewModelFactories.getActivityFactory(activity, delegateFactory));
    }

    public static o0 getViewModelFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return new o0(DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory));
    }

    public static String resolveString(int resId, Object... formatArgs) {
        return StringUtils.getString(resId, formatArgs);
    }

    public static void showDialog(android.content.Context context, androidx.fragment.app.DialogFragment dialog) {
        router.AppRouter.showDialog(context, dialog);
    }

    public static void show(android.content.Context context, androidx.fragment.app.DialogFragment dialog) {
        router.AppRouter.showDialog(context, dialog);
    }

    /** DRouter.build(route).start(context): opens the route (query parameters become its extras). */
    public static void openRoute(android.content.Context context, String route) {
        com.didi.drouter.api.DRouter.build(route).start(context);
    }
}
