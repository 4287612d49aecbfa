// Stand-in for Flutter's ViewUtils: the view-tree visitor type and the two visitor bodies the app's merged classes call.
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    public interface ViewVisitor {
        boolean run(View view);
    }

    /** Visitor body: whether this view holds focus. */
    public static boolean a(View view) {
        return view.hasFocus();
    }

    /** Visitor body: whether this view is of one of the given types. */
    public static boolean b(Class<? extends View>[] types, View view) {
        for (Class<? extends View> type : types) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }
}
