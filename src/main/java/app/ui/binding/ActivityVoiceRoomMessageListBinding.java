/*
 * Holds the room message list screen's views, each handed in by the caller and stored unchanged,
 * with getRoot returning the outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The room message list screen: the rounded top, the list container, close and full-screen buttons.
 */
public final class ActivityVoiceRoomMessageListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clCornerTop;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivFullScreen;

    /**
     * A second LinearLayout distinct from rootView; getRoot never returns it, so code that wants
     * the outermost view must not use llRoot.
     */
    @NonNull
    public final LinearLayout llRoot;

    /**
     * Typed as a plain View, so only View methods such as visibility and size apply to it without
     * a cast.
     */
    @NonNull
    public final View space;

    public ActivityVoiceRoomMessageListBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clCornerTop, @NonNull FrameLayout flContainer, @NonNull ImageView ivClose, @NonNull ImageView ivFullScreen, @NonNull LinearLayout llRoot, @NonNull View space) {
        this.rootView = rootView;
        this.clCornerTop = clCornerTop;
        this.flContainer = flContainer;
        this.ivClose = ivClose;
        this.ivFullScreen = ivFullScreen;
        this.llRoot = llRoot;
        this.space = space;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
