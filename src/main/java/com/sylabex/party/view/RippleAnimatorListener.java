package com.sylabex.party.view;

import android.animation.ValueAnimator;

/**
 * One listener per ripple animator; index picks this ripple's slot in rippleRadii.
 */
public final class RippleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final RippleView2 rippleView;
    public final int index;

    public RippleAnimatorListener(RippleView2 rippleView2, int index) {
        this.rippleView = rippleView2;
        this.index = index;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        RippleView2 rippleView2 = this.rippleView;

        // Each listener writes only its own slot, and index must be within rippleRadii.
        rippleView2.rippleRadii[this.index] = (Float) valueAnimator.getAnimatedValue();
        // Only the first ripple triggers a redraw so all ripples are drawn once per frame.
        if (this.index == 0) {
            rippleView2.invalidate();
        }
    }
}
