/*
 * Holds a ConstraintLayout root and three TextViews as a ViewBinding; getRoot returns the root for
 * every viewType.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreeTextBinding implements ViewBinding {
    public final int viewType;

    public final ConstraintLayout rootLayout;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView detailText;

    public ThreeTextBinding(ConstraintLayout rootLayout, TextView labelText, TextView valueText, TextView detailText, int viewType) {
        this.viewType = viewType;
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
    }

    @Override
    public final View getRoot() {
        int i = this.viewType;
        return this.rootLayout;
    }

    /**
     * The four-argument form fixes viewType at 0, while the five-argument form stores whatever
     * viewType the caller passes.
     */
    public ThreeTextBinding(ConstraintLayout rootLayout, TextView labelText, TextView valueText, TextView detailText) {
        this.viewType = 0;
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
    }
}
