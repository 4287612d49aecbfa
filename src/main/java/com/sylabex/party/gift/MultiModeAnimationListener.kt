/*
 * Serves two unrelated animations from one listener type, chosen by which public constructor is
 * used: hiding a common broadcast banner, and a repeating ring progress animation. The mode
 * decides how the untyped first and second fields are cast. Each callback acts only in its own
 * mode and does nothing in the other.
 */
package com.sylabex.party.gift

import android.view.View
import android.view.animation.Animation
import com.sylabex.party.view.CommonBroadcastView
import progress.RingAnimator
import progress.RingState

/**
 * Animation listener shared by the broadcast hide animation and the ring progress animation.
 */
class MultiModeAnimationListener private constructor(
    private val mode: Int,
    private val first: Any,
    private val second: Any
) : Animation.AnimationListener {

    companion object {
        private const val MODE_COMMON_BROADCAST = 0
        private const val MODE_MULTI_MODE = 1
    }

    // Constructor for CommonBroadcastView mode
    constructor(
        commonBroadcastView: CommonBroadcastView,
        broadcastView: PartyBroadcastView
    ) : this(MODE_COMMON_BROADCAST, commonBroadcastView, broadcastView)

    // Constructor for RingAnimator mode  
    constructor(
        ringAnimator: RingAnimator,
        ringState: RingState
    ) : this(MODE_MULTI_MODE, ringState, ringAnimator)

    override fun onAnimationRepeat(animation: Animation) {
        when (mode) {
            MODE_MULTI_MODE -> {
                // Store the current trim and advance to the next color on each repeat
                val ringState = first as RingState
                // The ring constructor stores ringState first and ringAnimator second, the reverse
                // of its parameter order, and these casts rely on that. Each repeat makes the
                // current trims and rotation the new starting values, so the next sweep starts
                // where this one ended. colors must be non-empty; the index wraps, so with 3
                // colors index 2 goes to 0.
                ringState.startingStartTrim = ringState.startTrim
                ringState.startingEndTrim = ringState.endTrim
                val lastEnd = ringState.startingEndTrim
                ringState.startingRotation = ringState.rotation
                ringState.colorIndex = (ringState.colorIndex + 1) % ringState.colors.size
                ringState.currentColor = ringState.colors[ringState.colorIndex]
                ringState.startTrim = lastEnd

                val ringAnimator = second as RingAnimator
                // A pending finish is used up once: the duration becomes 1332 ms and the arrow is
                // hidden. Otherwise rotationCount cycles through 0 to 4, so 4 becomes 0.
                if (ringAnimator.finishing) {
                    ringAnimator.finishing = false
                    animation.setDuration(1332L)
                    ringAnimator.showArrow(false)
                } else {
                    ringAnimator.rotationCount += 1.0f
                    ringAnimator.rotationCount %= 5.0f
                }
            }
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        when (mode) {
            // Resets the common view, hides the banner and clears isShowing before asking for the
            // next broadcast, so the view is already marked idle when that request is made.
            MODE_COMMON_BROADCAST -> {
                val commonBroadcastView = first as CommonBroadcastView
                val broadcastView = second as PartyBroadcastView
                commonBroadcastView.resetViews()
                broadcastView.binding.clBroadcast1.visibility = View.GONE
                broadcastView.isShowing = false
                broadcastView.showNextBroadcast()
            }
        }
    }

    override fun onAnimationStart(animation: Animation) {
        when (mode) {
            MODE_MULTI_MODE -> {
                val ringAnimator = second as RingAnimator
                // Each start of the ring animation counts rotations again from 0.
                ringAnimator.rotationCount = 0.0f
            }
        }
    }
}
