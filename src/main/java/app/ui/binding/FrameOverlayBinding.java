/*
 * Holds a ConstraintLayout root and one FrameLayout child for a single inflated layout. getRoot
 * returns the root, and badgeView gives callers the child exactly as it was passed to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameOverlayBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout badgeView;

    public FrameOverlayBinding(
            ConstraintLayout rootView,
            FrameLayout badgeView) {
        this.rootView = rootView;
        this.badgeView = badgeView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
