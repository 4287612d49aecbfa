/*
 * Applies each animation frame to an image view, with mode choosing the property. Modes 0 and 3
 * set the layout width, 1 and 4 set the layout height, and 2 or any other value moves the view to
 * a DisplayLocation.
 */
package com.sylabex.party.gift

import android.animation.ValueAnimator
import android.widget.ImageView

class ViewAnimUpdater(val targetView: ImageView, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                // Assigning layoutParams back after the change makes the view request a new
                // layout. The animated value must be an Int, or the cast throws.
                targetView.layoutParams.apply {
                    width = animator.animatedValue as Int
                    targetView.layoutParams = this
                }
            }
            1 -> {
                targetView.layoutParams.apply {
                    height = animator.animatedValue as Int
                    targetView.layoutParams = this
                }
            }
            2 -> {
                // Here the animator must produce DisplayLocation values, as BezierEvaluator does.
                // For example, (100, 40) places the view 100 px across and 40 px down in its
                // parent.
                animator.animatedValue.let {
                    targetView.x = (it as DisplayLocation).x.toFloat()
                    targetView.y = (it as DisplayLocation).y.toFloat()
                }
            }
            3 -> {
                targetView.layoutParams.apply {
                    width = animator.animatedValue as Int
                    targetView.layoutParams = this
                }
            }
            4 -> {
                targetView.layoutParams.apply {
                    height = animator.animatedValue as Int
                    targetView.layoutParams = this
                }
            }
            else -> {
                // Unknown modes fall back to the same position update as mode 2.
                animator.animatedValue.let {
                    targetView.x = (it as DisplayLocation).x.toFloat()
                    targetView.y = (it as DisplayLocation).y.toFloat()
                }
            }
        }
    }
}
