// Alias: ViewBindings.findChildViewById under the name some screens call.
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;

public final class ViewHelper {
    private ViewHelper() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
