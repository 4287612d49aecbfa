// Alias: ViewBindings.findChildViewById and utilcode StringUtils.getString under the name some screens call.
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.blankj.utilcode.util.StringUtils;

public final class ViewHelper {
    private ViewHelper() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static String getString(int resId, Object... formatArgs) {
        return StringUtils.getString(resId, formatArgs);
    }
}
