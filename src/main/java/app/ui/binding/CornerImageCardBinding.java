/*
 * Wraps a card layout whose root is a ConstraintLayout and exposes only that root through getRoot.
 * The constructor accepts six child views and a variant number but stores none of them, so nothing
 * but the root stays reachable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.widget.corner.LitCornerImageView;

public final class CornerImageCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public CornerImageCardBinding(
            ConstraintLayout rootView,
            LitCornerImageView badgeView,
            ConstraintLayout auxView,
            ConstraintLayout footerView,
            TextView pageIndicator,
            TextView tabLayout,
            int variant) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
