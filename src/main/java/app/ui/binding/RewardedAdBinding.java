package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.sylabex.ofo.business.components.LoadingView;

/**
 * The rewarded ad screens (0 party, 1 official message, 2 the general one): a close image and the loading view.
 */
public final class RewardedAdBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView clip;

    @NonNull
    public final LoadingView loadingView;

    /** Which of the layouts sharing this binding built it. */
    public final int variant;

    public RewardedAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clip, @NonNull LoadingView loadingView, int variant) {
        this.rootView = rootView;
        this.clip = clip;
        this.loadingView = loadingView;
        this.variant = variant;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** clip under the name another layout of this binding gives it. */
    @NonNull
    public ImageView getCloseButton() {
        return clip;
    }

}
