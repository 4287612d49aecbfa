/*
 * Resizes superLike2 on every animation frame, setting its width and height to the animator's
 * value, and hides superLikeAnimator once that value equals targetSize. The animator must yield
 * Int values, or the cast throws.
 */
package com.sylabex.ofo.business.home

import android.animation.ValueAnimator
import android.view.View

class SuperLikeAnimatorListener(
    val fragment: HomeFragment,
    val targetSize: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(value: ValueAnimator) {

        val fragment = fragment
        val v = value.animatedValue as Int
        val lp = fragment.binding.superLike2.layoutParams
        lp.width = v
        lp.height = v
        fragment.binding.superLike2.layoutParams = lp

        if (targetSize == v) {
            fragment.binding.superLikeAnimator.visibility = View.GONE
        }
    }
}
