// Alias: ViewBindings.findChildViewById under the names the code calls.
package utils;

import android.view.View;
import androidx.viewbinding.ViewBindings;

public final class ViewBindingUtils {
    private ViewBindingUtils() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
