/*
 * Holds the root ConstraintLayout of the sign-up steps layout together with four of its children,
 * handing them out as public finals and the root through getRoot. It has no inflate or bind of its
 * own: whoever builds it looks the views up and passes them in, and nothing here checks them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The sign-up steps screen: back and close buttons, the step container and the top space RegisterActivity resizes.
 */
public final class RegisterBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView close;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final Space space;

    public RegisterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull ImageView close, @NonNull FrameLayout container, @NonNull Space space) {
        this.rootView = rootView;
        this.back = back;
        this.close = close;
        this.container = container;
        this.space = space;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
