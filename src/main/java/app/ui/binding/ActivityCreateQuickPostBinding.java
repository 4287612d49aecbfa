package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The quick post screen: the post, time and submit areas, the chosen type and time, the cost and the name.
 */
public final class ActivityCreateQuickPostBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ConstraintLayout clPost;

    @NonNull
    public final ConstraintLayout clTime;

    @NonNull
    public final ConstraintLayout clSubmit;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvCost;

    @NonNull
    public final TextView tvName;

    public ActivityCreateQuickPostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ConstraintLayout clPost, @NonNull ConstraintLayout clTime, @NonNull ConstraintLayout clSubmit, @NonNull TextView tvLabel, @NonNull TextView tvHint, @NonNull TextView tvCost, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.clPost = clPost;
        this.clTime = clTime;
        this.clSubmit = clSubmit;
        this.tvLabel = tvLabel;
        this.tvHint = tvHint;
        this.tvCost = tvCost;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** tvLabel under the name another layout of this binding gives it. */
    @NonNull
    public TextView getTypeText() {
        return tvLabel;
    }

    /** tvHint under the name another layout of this binding gives it. */
    @NonNull
    public TextView getTimeText() {
        return tvHint;
    }

}
