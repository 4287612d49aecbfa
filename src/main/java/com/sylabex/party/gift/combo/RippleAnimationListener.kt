/*
 * Copies a ValueAnimator's current float onto an image view: mode 0 drives both scale axes
 * together, while any other mode drives alpha.
 */
package com.sylabex.party.gift.combo

import android.animation.ValueAnimator
import com.valdator.app.widget.corner.LitCornerImageView

class RippleAnimationListener(private val rippleView: LitCornerImageView, private val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                (animator.animatedValue as Float).let {
                    rippleView.scaleX = it
                    rippleView.scaleY = it
                }
            }
            else -> {
                // The animator must produce Float values, or this cast throws.
                rippleView.alpha = animator.animatedValue as Float
            }
        }
    }
}
