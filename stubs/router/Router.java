// Alias: ViewBindings.findChildViewById, DRouter.build under the names the code calls.
package router;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.didi.drouter.router.h_2;

public final class Router {
    private Router() {
    }

    public static h_2 build(String path) {
        return h_2.y(path);
    }

    /**
     * The id comes first here, the reverse of ViewBindings.findChildViewById, which takes the root
     * view first.
     */
    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static void showDialog(android.content.Context context, androidx.fragment.app.DialogFragment dialog) {
        router.AppRouter.showDialog(context, dialog);
    }
}
