/*
 * Animator listener for one ring of PartyWaveDrawable. Each update writes the animated float into
 * the shared values array at its index, and the listeners at index 0 call invalidateSelf on the
 * drawable.
 */
package com.sylabex.party;

import android.animation.ValueAnimator;

public final class PartyWaveAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int index;
    public final PartyWaveDrawable owner;
    public final float[] values;

    public PartyWaveAnimatorListener(PartyWaveDrawable partyWaveDrawable, float[] values, int index) {
        this.owner = partyWaveDrawable;
        this.values = values;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast assumes the animator was built with ofFloat; any other value type throws here.
        float animatedValue = (Float) valueAnimator.getAnimatedValue();
        float[] values = this.values;
        int index = this.index;
        values[index] = animatedValue;
        // Only the first ring triggers a redraw so each frame is drawn once
        if (index == 0) {
            this.owner.invalidateSelf();
        }
    }
}
