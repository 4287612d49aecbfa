// Alias: ViewBindings.findChildViewById under the names the code calls.
package viewbinding;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/**
 * Id precedes rootView, reversed from ViewBindings.findChildViewById.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T findChild(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
