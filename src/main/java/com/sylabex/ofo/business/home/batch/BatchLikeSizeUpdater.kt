/*
 * Animator listener that resizes an image view to a square of each animated value and hides the
 * binding's superLikeAnimator view once that value reaches targetSize.
 */
package com.sylabex.ofo.business.home.batch

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import app.ui.binding.HomeFragmentBinding

class BatchLikeSizeUpdater constructor(
    private val batchLikeView: ImageView,
    private val targetSize: Int,
    private val binding: HomeFragmentBinding
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        batchLikeView.let {
            // The animator must produce Int values, for example from ValueAnimator.ofInt, or this
            // cast throws.
            val v = (animator.animatedValue as Int)
            val lp = it.layoutParams
            lp.width = v
            lp.height = v
            it.layoutParams = lp
            // The check uses exact equality, so the view is hidden only on a frame whose value
            // equals targetSize.
            if (targetSize == v) {
                binding.superLikeAnimator.visibility = View.GONE
            }
        }
    }
}
