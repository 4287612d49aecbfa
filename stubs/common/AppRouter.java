// Alias: ViewBindings.findChildViewById, Hilt's DefaultViewModelFactories, DRouter.build, utilcode StringUtils/ColorUtils under the names the code calls.
package common;

import android.view.View;
import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o0;
import androidx.viewbinding.ViewBindings;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.didi.drouter.router.h_2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class AppRouter {
    private AppRouter() {
    }

    public static h_2 build(String path) {
        return h_2.y(path);
    }

    public static h_2 drouter(String path) {
        return h_2.y(path);
    }

    /**
     * Takes the id first and the root view second, the reverse of
     * ViewBindings.findChildViewById(rootView, id), which it calls with the arguments swapped.
     */
    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static int getColor(int colorId) {
        return ColorUtils.getColor(colorId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return StringUtils.getString(resId, formatArgs);
    }

    public static h_2 route(String path) {
        return h_2.y(path);
    }

    public static o0 wrapViewModelFactory(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return new o0(DefaultViewModelFactories.getActivityFactory(activity, delegateFactory));
    }

    public static o0 wrapViewModelFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return new o0(DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory));
    }

    public static void showDialog(android.content.Context context, androidx.fragment.app.DialogFragment dialog) {
        router.AppRouter.showDialog(context, dialog);
    }
}
