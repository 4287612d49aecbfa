// Alias: ViewBindings.findChildViewById under the name some views call.
package app.util;

import android.view.View;
import androidx.viewbinding.ViewBindings;

public final class Util {
    private Util() {
    }

    public static <T extends View> T findView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
