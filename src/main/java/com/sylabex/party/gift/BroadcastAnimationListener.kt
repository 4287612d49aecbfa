package com.sylabex.party.gift

import android.view.View
import android.view.animation.Animation

/**
 * Animation listener for broadcast view animations.
 * Handles cleanup and next broadcast display after animation completes.
 */
class BroadcastAnimationListener(private val broadcastView: PartyBroadcastView) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationStart(animation: Animation?) {}

    /**
     * isShowing is cleared before showNextBroadcast is called. These are the same steps as the
     * common-broadcast end, without the reset.
     */
    override fun onAnimationEnd(animation: Animation?) {
        broadcastView.binding.clBroadcast1.visibility = View.GONE
        broadcastView.isShowing = false
        broadcastView.showNextBroadcast()
    }
}
