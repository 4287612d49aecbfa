/*
 * Drives the float view's show/hide cycle. switchId 0 builds an impression event, then slides the
 * root to a translationY of s_2.h(50f) over 300 ms, with a vibrating start listener. It also posts
 * switchId 1 after 5000 ms, and that step hides the float view with an animation.
 */
package com.sylabex.party.view

import analytics.EventBuilders
import android.view.animation.DecelerateInterpolator
import com.sylabex.ofo.business.analyse.GAEvent
import kotlin.jvm.internal.s_2

class FcmFloatRunnable(val floatView: FcmFloatView, val switchId: Int):Runnable {
    override fun run() {
        when(switchId) {
            0 -> {
                val event = GAEvent("impr")
                event.putString("page_name", "home")
                EventBuilders.addParams(event, "page_element", "receive_recall_followers", "campaign", "party")
                floatView.binding.root.animate()
                    .translationY(1f * s_2.h(50f))
                    .setDuration(300)
                    .setListener(FcmFloatAnimatorListener(floatView, 1))
                    .setInterpolator(DecelerateInterpolator())
                    .start()
                // Each show schedules its own hide 5 seconds after the slide starts.
                floatView.handler.postDelayed(FcmFloatRunnable(floatView,1), 5000)
            }
            else -> {
                floatView.hideAnimated()
            }
        }
    }
}
