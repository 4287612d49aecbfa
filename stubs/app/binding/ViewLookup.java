// Alias: ViewBindings.findChildViewById under the names the code calls.
package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;

public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
