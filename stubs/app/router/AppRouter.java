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
}
