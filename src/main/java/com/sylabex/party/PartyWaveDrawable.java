/*
 * Drawable that paints a pulsing wave: rings centered on the width and height fields grow and
 * fade, with a solid circle drawn over them. The first call to start builds one AnimatorSet, with
 * a radius animator and an alpha animator for each ring, writing into radii and alphas. Ring 0
 * triggers redraws, and draw paints only while the set runs. radii, alphas and paint must be set
 * before start, and alphas must be at least as long as radii.
 */
package com.sylabex.party;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

public final class PartyWaveDrawable extends Drawable {
    public AnimatorSet animatorSet;
    public float[] alphas;
    public float[] radii;
    public Paint paint;
    public float size;
    public float maxRadius;
    public float width;
    public float height;
    public float innerRadiusOffset;

    public final void configureAnimator(ValueAnimator valueAnimator, float[] values, int index) {
        valueAnimator.addUpdateListener(new PartyWaveAnimatorListener(this, values, index));
        valueAnimator.setDuration(1500L);
        // Staggers the rings: index 2 starts after 600 ms. The delay applies only before the first
        // run, so the offsets persist across the endless repeats.
        valueAnimator.setStartDelay(index * 300);
        valueAnimator.setRepeatCount(-1);
        // Mode 1 is ValueAnimator.RESTART, so each cycle jumps back to its first value.
        valueAnimator.setRepeatMode(1);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
    }

    public final boolean isAnimating() {
        AnimatorSet animatorSet = this.animatorSet;
        return animatorSet != null && animatorSet.isRunning();
    }

    @Override
    public final void draw(Canvas canvas) {
        if (!isAnimating()) {
            return;
        }
        int index = 0;
        while (true) {
            float[] radii = this.radii;
            if (index >= radii.length) {
                // Opaque center circle drawn over the fading rings
                this.paint.setAlpha(255);
                canvas.drawCircle(this.width / 2.0f, this.height / 2.0f, (this.size / 2.0f) + this.innerRadiusOffset, this.paint);
                return;
            } else {
                // Example: an alpha of 0.5 gives (int) 127.5, which is 127.
                this.paint.setAlpha((int) (this.alphas[index] * 255.0f));
                canvas.drawCircle(this.width / 2.0f, this.height / 2.0f, radii[index], this.paint);
                index++;
            }
        }
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
    }

    public final void start() {
        if (this.animatorSet == null) {
            this.animatorSet = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<>();
            int index = 0;
            while (true) {
                float[] radii = this.radii;
                if (index >= radii.length) {
                    break;
                }
                // Three keyframes: the ring reaches maxRadius halfway through each cycle's
                // interpolated fraction and holds there for the rest.
                ValueAnimator radiusAnimator = ValueAnimator.ofFloat(this.size / 2.0f, this.maxRadius, this.maxRadius);
                configureAnimator(radiusAnimator, radii, index);
                animators.add(radiusAnimator);
                // Alpha is 0.5 at the start, 0.3 at the midpoint and 0 at the end, so a ring is
                // invisible by the time it restarts.
                ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.5f, 0.3f, 0.0f);
                configureAnimator(alphaAnimator, this.alphas, index);
                animators.add(alphaAnimator);
                index++;
            }
            this.animatorSet.playTogether(animators);
        }
        // Calling start again reuses the existing set instead of adding more animators.
        this.animatorSet.start();
    }
}
