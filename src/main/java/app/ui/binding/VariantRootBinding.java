/*
 * Wraps a ConstraintLayout root together with a caller-chosen variant number; it binds no child
 * views.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VariantRootBinding implements ViewBinding {
    public final int variant;

    public final ConstraintLayout rootView;

    public VariantRootBinding(ConstraintLayout rootView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** The root layout, under the name the voice match screen reads. */
    public ConstraintLayout getRootLayout() {
        // Identical to getRoot except for the ConstraintLayout return type.
        return rootView;
    }
}
