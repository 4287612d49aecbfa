package com.sylabex.ofo.business.home.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

/**
 * Starts animator after the observed animation ends; registering it on animator itself restarts
 * it.
 */
class LoopAnimatorListener(
    val animator: ObjectAnimator,
    val type: Int
) : AnimatorListenerAdapter() {

    // Starts the given animator once the observed animation ends.
    override fun onAnimationEnd(animation: Animator) {
        animator.start()
    }
}
