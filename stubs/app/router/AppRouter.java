// Alias: ViewBindings.findChildViewById under the names the code calls.
package app.router;

import android.view.View;
import androidx.viewbinding.ViewBindings;

public final class AppRouter {
    private AppRouter() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static void showDialog(android.content.Context context, androidx.fragment.app.DialogFragment dialog) {
        router.AppRouter.showDialog(context, dialog);
    }

    /** Opens [url] in the app's web page ("/browser"). */
    public static void openWebPage(String url) {
        com.didi.drouter.router.h_2.y("/browser").putExtra("url", url).start(null);
    }

    public static void show(android.content.Context context, androidx.fragment.app.DialogFragment dialog) {
        router.AppRouter.showDialog(context, dialog);
    }

    /** A runtime-permission request registered on the fragment (helpers.ViewFinder.registerPermissionLauncher). */
    public static androidx.activity.result.ActivityResultLauncher<String> registerPermission(
            androidx.fragment.app.Fragment fragment, kotlin.jvm.functions.Function1<? super String, kotlin.Unit> callback) {
        return helpers.ViewFinder.registerPermissionLauncher(fragment, callback);
    }
}
