package app.ui.binding;

import android.view.View;

/**
 * Finds a view of a shared binding in whichever of its layouts is inflated: the layouts give the
 * same role different ids, so the first id present under the root wins.
 */
public final class ViewLookup {

    private ViewLookup() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T first(View root, int... ids) {
        for (int id : ids) {
            View view = root.findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
