// Alias: ViewBindings.findChildViewById under the names the code calls.
package viewlookup;

import android.view.View;
import androidx.viewbinding.ViewBindings;

public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
