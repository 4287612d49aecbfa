/*
 * Delayed task for a mini avatar view. Type 0 ends the speaking state, stops the ripple animation
 * and clears the stored ripple task. Any other type pauses and hides the content view.
 */
package com.sylabex.party.view

import android.view.View

class MiniAvatarRunnable(private val type: Int, private val avatarView: PartyMiniAvatarView): Runnable {
    override fun run() {
        when(type) {
            0 -> {
                avatarView.also {
                    it.micStatus!!.isSpeaking = false
                    it.binding.rippleView.stopAnimation()
                    it.rippleStopTask = null
                }
            }

            else -> {
                avatarView.also {
                    it.binding.contentView.pause()
                    it.binding.contentView.visibility = View.GONE

                }
            }
        }
    }
}
