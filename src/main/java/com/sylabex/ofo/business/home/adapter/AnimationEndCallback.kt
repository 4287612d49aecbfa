package com.sylabex.ofo.business.home.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndCallback(
    val callback: () -> Unit,
    val type: Int
) : AnimatorListenerAdapter() {

    /**
     * The flag is cleared before callback runs, so the callback sees animating false; other types
     * leave it untouched.
     */
    override fun onAnimationEnd(animation: Animator) {
        // Card animations of types 0 and 1 release the adapter's animating flag.
        if (type == 0 || type == 1) {
            UserCardAdapter.animating = false
        }
        callback()
    }
}
