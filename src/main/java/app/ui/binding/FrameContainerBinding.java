/*
 * Holds the three views of a layout whose ConstraintLayout root contains a FrameLayout and one
 * more view, and hands that root back through getRoot to whatever attaches the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout container;
    public final View divider;

    public FrameContainerBinding(ConstraintLayout rootView, FrameLayout container, View divider) {
        this.root = rootView;
        this.container = container;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
