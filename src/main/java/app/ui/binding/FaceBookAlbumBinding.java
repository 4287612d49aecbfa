/*
 * Holds typed references to the Facebook album picker's root and four child views, all supplied
 * through the constructor. It has no inflate or bind of its own, so whoever constructs it decides
 * which views these are.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.facebook.login.widget.LoginButton;

/**
 * The Facebook album picker: the album container, the login area with its button, and back.
 */
public final class FaceBookAlbumBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final FrameLayout loginLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LoginButton loginButton;

    public FaceBookAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContainer, @NonNull FrameLayout loginLayout, @NonNull ImageView ivBack, @NonNull LoginButton loginButton) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.loginLayout = loginLayout;
        this.ivBack = ivBack;
        this.loginButton = loginButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
