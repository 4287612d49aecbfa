package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the root. getRoot returns the ConstraintLayout passed first to the constructor.
 */
public final class PanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public PanelBinding(ConstraintLayout rootView, IncludedBinding container,
            LinearLayout content, ImageView icon, TextView title, int variant) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
