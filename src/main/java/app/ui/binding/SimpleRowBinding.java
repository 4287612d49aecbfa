/*
 * Holds a LinearLayout row with two TextViews and the variant number its creator passes in; the
 * constructor copies each argument into the field of the same name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SimpleRowBinding implements ViewBinding {
    public final int variant;

    public final LinearLayout rootView;

    public final TextView labelOne;

    @Override
    public final View getRoot() {
        return rootView;
    }

    public SimpleRowBinding(LinearLayout rootView, TextView labelOne, TextView labelTwo, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    public final TextView labelTwo;

    /**
     * Returns the same object as getRoot, but typed LinearLayout so callers need no cast.
     */
    public final LinearLayout getContainer() {
        return rootView;
    }
}
