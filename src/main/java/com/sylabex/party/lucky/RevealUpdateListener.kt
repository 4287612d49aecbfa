/*
 * Runs one frame of the reveal: maps the animated fraction linearly onto translationY and clips
 * the view to a bottom band whose height grows with the fraction.
 */
package com.sylabex.party.lucky

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View

class RevealUpdateListener(
    private val view: View,
    private val startTranslation: Float,
    private val endTranslation: Float,
    private val height: Int,
    private val clipRect: Rect,
    private val width: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float

        view.translationY = startTranslation + (endTranslation - startTranslation) * fraction

        // For example, a height of 150 at fraction 0.5 gives 75 visible rows, so the clip top is
        // 75. At fraction 0, coerceAtLeast keeps one row, so the clip is never empty.
        val visibleHeight = (height * fraction).toInt().coerceAtLeast(1)
        clipRect.set(0, height - visibleHeight, width, height)
        view.clipBounds = clipRect
    }
}
