/*
 * Only stores views: callers find them and pass them to the constructor, which keeps each
 * reference without checking it. The @NonNull marks are annotations, not runtime checks, so a null
 * argument is stored as given, and getRoot returns the root that was passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.github.chrisbanes.photoview.PhotoView;
import com.sylabex.compat.BaseToolbar;
import com.sylabex.ofo.business.home.view.OfoAvatarView;

/**
 * The avatar preview: the photo, its toolbar and title, the AI avatar row, likes and online status.
 */
public final class PreviewImageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OfoAvatarView aiAvatar;

    @NonNull
    public final ConstraintLayout aiManageCl;

    @NonNull
    public final ImageView onlineAnimIv;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ConstraintLayout likeCl;

    @NonNull
    public final ConstraintLayout onlineStatusCl;

    @NonNull
    public final TextView onlineStatusTv;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final BaseToolbar toolbar;

    @NonNull
    public final TextView avatarTitleTv;

    /**
     * Arguments are positional and must follow this exact order. The three ConstraintLayout
     * parameters after rootView (aiManageCl, likeCl, onlineStatusCl) can be swapped without a
     * compile error.
     */
    public PreviewImageBinding(@NonNull ConstraintLayout rootView, @NonNull OfoAvatarView aiAvatar, @NonNull ConstraintLayout aiManageCl, @NonNull ImageView onlineAnimIv, @NonNull View backgroundView, @NonNull ImageView ivLike, @NonNull ConstraintLayout likeCl, @NonNull ConstraintLayout onlineStatusCl, @NonNull TextView onlineStatusTv, @NonNull PhotoView photoView, @NonNull BaseToolbar toolbar, @NonNull TextView avatarTitleTv) {
        this.rootView = rootView;
        this.aiAvatar = aiAvatar;
        this.aiManageCl = aiManageCl;
        this.onlineAnimIv = onlineAnimIv;
        this.backgroundView = backgroundView;
        this.ivLike = ivLike;
        this.likeCl = likeCl;
        this.onlineStatusCl = onlineStatusCl;
        this.onlineStatusTv = onlineStatusTv;
        this.photoView = photoView;
        this.toolbar = toolbar;
        this.avatarTitleTv = avatarTitleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root passed in, the only field that is not public.
        return rootView;
    }

}
