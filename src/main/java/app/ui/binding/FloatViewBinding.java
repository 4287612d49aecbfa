package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The floating timer and stopwatch views (variant 1 and 0): one layout for admins and one for others, each with its time text.
 */
public final class FloatViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAdmin;

    @NonNull
    public final ConstraintLayout clNormal;

    @NonNull
    public final ImageView ivAction;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvNormalTime;

    @NonNull
    public final TextView tvAdminTime;

    /** Which of the layouts sharing this binding built it. */
    public final int variant;

    public FloatViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAdmin, @NonNull ConstraintLayout clNormal, @NonNull ImageView ivAction, @NonNull ImageView ivClose, @NonNull TextView tvNormalTime, @NonNull TextView tvAdminTime, int variant) {
        this.rootView = rootView;
        this.clAdmin = clAdmin;
        this.clNormal = clNormal;
        this.ivAction = ivAction;
        this.ivClose = ivClose;
        this.tvNormalTime = tvNormalTime;
        this.tvAdminTime = tvAdminTime;
        this.variant = variant;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
