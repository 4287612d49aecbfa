/*
 * Holds a LinearLayout row with three TextViews plus a caller-supplied variant number; the
 * constructor copies each argument into the field of the same name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TripleRowBinding implements ViewBinding {
    public final int variant;

    public final LinearLayout rootView;

    /**
     * Labels are positional and all TextView, so swapping two arguments still compiles.
     */
    public TripleRowBinding(LinearLayout rootView, TextView labelOne, TextView labelTwo,
            TextView labelThree, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    public final TextView labelThree;

    public final TextView labelTwo;

    public final TextView labelOne;

    /**
     * Returns the same object as getRoot, typed LinearLayout so callers need no cast.
     */
    public final LinearLayout getContainer() {
        return rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
