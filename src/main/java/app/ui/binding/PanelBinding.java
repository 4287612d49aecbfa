/*
 * Wraps a ConstraintLayout root as a ViewBinding. Both constructors store only that root, so the
 * other views passed in are reached through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * The variant and every view argument are dropped; only rootView is set.
     */
    public PanelBinding(ConstraintLayout rootView, IncludedBinding container,
            LinearLayout content, ImageView icon, TextView title, int variant) {
        this.rootView = rootView;
    }

    /** The box-rain result message row (MultiTypeMessageProvider); like the other form, only the root is kept. */
    public PanelBinding(ConstraintLayout rootView, View avatarView,
            ViewBinding content, androidx.constraintlayout.widget.Barrier barrier,
            ConstraintLayout layVote, ImageView icon, TextView label, TextView caption,
            TextView detail, TextView target) {
        this.rootView = rootView;
    }

    /**
     * Returns the root kept by whichever constructor ran.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
