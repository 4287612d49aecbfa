package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A status item (1) and the medal preview (0): two images and a text.
 */
public final class ItemStatusBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final ImageView statusSelectedIcon;

    @NonNull
    public final TextView statusText;

    /** Which of the layouts sharing this binding built it. */
    public final int variant;

    public ItemStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView statusIcon, @NonNull ImageView statusSelectedIcon, @NonNull TextView statusText, int variant) {
        this.rootView = rootView;
        this.statusIcon = statusIcon;
        this.statusSelectedIcon = statusSelectedIcon;
        this.statusText = statusText;
        this.variant = variant;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** statusIcon under the name another layout of this binding gives it. */
    @NonNull
    public ImageView getMedalIv() {
        return statusIcon;
    }

    /** statusSelectedIcon under the name another layout of this binding gives it. */
    @NonNull
    public ImageView getCloseIv() {
        return statusSelectedIcon;
    }

    /** statusText under the name another layout of this binding gives it. */
    @NonNull
    public TextView getNameTv() {
        return statusText;
    }

}
