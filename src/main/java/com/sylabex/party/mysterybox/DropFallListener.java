/*
 * BoxRainView.animateFall attaches this listener to every falling item, boxes and images alike.
 */
package com.sylabex.party.mysterybox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sylabex.party.redpacket.RainCallback;

// Returns a fallen view to its pool and reports the result once the rain is over
public final class DropFallListener extends AnimatorListenerAdapter {
    public final BoxRainView rainView;
    public final View dropView;

    public DropFallListener(BoxRainView rainView, View dropView) {
        this.rainView = rainView;
        this.dropView = dropView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ViewGroup container = rainView.container;
        // Removing the view first leaves the pooled view with no parent, so a later addView of it
        // does not throw.
        container.removeView(dropView);
        if (dropView instanceof BoxRainView.RainDrop) {
            BoxRainView.RainDrop box = (BoxRainView.RainDrop) dropView;
            // This gives a reused box the current tier's closed image from the start.
            box.image.setImageResource(rainView.getCloseRes());
            rainView.dropPool.add(box);
        } else {
            rainView.imagePool.add((ImageView) dropView);
        }
        // Images count as children too, so the callback waits for the last box or image to land;
        // if no listener is set, this step is skipped.
        if (rainView.container.getChildCount() == 0) {
            RainCallback onRainStopListener = rainView.onRainStopListener;
            if (onRainStopListener != null) {
                onRainStopListener.onCount(rainView.clicked ? rainView.clickCount : -1);
            }
        }
    }
}
