package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Full-screen VAP animation dialogs: bomb board (0), blind gift reward (1), member group level up (2).
 */
public final class AnimBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AnimView vapAnimationView;

    /** Which of the layouts sharing this binding built it. */
    public final int variant;

    public AnimBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView vapAnimationView, int variant) {
        this.rootView = rootView;
        this.vapAnimationView = vapAnimationView;
        this.variant = variant;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** vapAnimationView under the name another layout of this binding gives it. */
    @NonNull
    public AnimView getMoshiBuilder() {
        return vapAnimationView;
    }


    /** The bomb-number board's VAP player under the name its animation listener reads. */
    public AnimView getMAnimView() {
        return vapAnimationView;
    }
}
