/*
 * Wraps a ValueAnimator and an action code so the animator can be passed to anything that runs a
 * Runnable; run() reads the action code to pick one of two paths.
 */
package com.sylabex.ofo.business.home.fragment;

import android.animation.ValueAnimator;

import com.yy.mobile.rollingtextview.RollingTextView;

public final class AnimatorStartRunnable implements Runnable {
    public final int action;
    public final ValueAnimator animator;

    public AnimatorStartRunnable(ValueAnimator valueAnimator, int action) {
        this.action = action;
        this.animator = valueAnimator;
    }


    @Override
    public final void run() {
        // Action 0 starts the animator directly; any other action hands it to RollingTextView.
        switch (this.action) {
            case 0: {
                this.animator.start();
                break;
            }
            // For example, action 1 or -1 lands here.
            default:
                RollingTextView.a(this.animator);
                break;
        }
    }
}
