// Alias: ViewBindings.findChildViewById under the names the code calls.
package views;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/**
 * Every finder here takes id first, reversed from ViewBindings.findChildViewById's (rootView, id).
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T find(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChild(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
