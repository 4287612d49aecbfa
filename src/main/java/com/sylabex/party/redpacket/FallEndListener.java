/*
 * Ends each fall. It removes the landed view from the rain container, resets a box to its closed
 * image, puts the view back in its pool, and fires the stop callback once the container has no
 * children left.
 */
package com.sylabex.party.redpacket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

/**
 * 动画监听
 */
public final class FallEndListener extends AnimatorListenerAdapter {
    public final CoinsRainView rainView;
    public final View fallingView;

    public FallEndListener(final CoinsRainView rainView, final View fallingView) {
        this.rainView = rainView;
        this.fallingView = fallingView;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
        // Removed before the child count test below, so the last view to land brings the count to
        // 0.
        this.rainView.container.removeView(this.fallingView);
        if (this.fallingView instanceof CoinsRainView.RainDrop) {
            CoinsRainView.RainDrop drop = (CoinsRainView.RainDrop) this.fallingView;
            // Reset to the closed image so that a reused drop does not start out open.
            drop.image.setImageResource(CoinsRainView.getCloseBoxResFor(this.rainView));
            this.rainView.dropPool.add(drop);
        } else {
            // Any child that is not a RainDrop must be an ImageView, or this cast throws.
            this.rainView.imagePool.add((ImageView) this.fallingView);
        }
        // Once every view has fallen, report the opened count, or -1 if nothing was opened.
        if (this.rainView.container.getChildCount() == 0 && this.rainView.rainStopListener != null) {
            RainCallback callback = this.rainView.rainStopListener;
            // For example, two boxes opened gives a count of 2, and none opened gives -1.
            callback.onCount(this.rainView.hasOpened?this.rainView.openCount:-1);
        }
    }
}
