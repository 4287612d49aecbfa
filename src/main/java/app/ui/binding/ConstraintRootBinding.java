/*
 * A minimal ViewBinding over a ConstraintLayout: the constructor stores rootLayout, and getRoot()
 * returns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {
    /**
     * Final and set once by the constructor, so getRoot() returns the same instance on every call.
     */
    public final ConstraintLayout rootLayout;

    public ConstraintRootBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView levelIcon,
            @NonNull ImageView headIcon,
            @NonNull TextView nameTv,
            @NonNull TextView beanTv,
            int id) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
