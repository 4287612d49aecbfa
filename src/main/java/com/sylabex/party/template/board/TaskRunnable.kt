package com.sylabex.party.template.board

import android.view.View
import androidx.core.widget.NestedScrollView
import com.sylabex.party.vote.PartyVoteByOptionDialog

/**
 * Small posted jobs, picked by [type]:
 * - 1: the vote dialog's option list scrolls to its end, so the option just added is in view;
 * - 2, 3: the tick the match and party bubbles post when they come on screen; they draw everything
 *   themselves, so the tick has nothing to change;
 * - 4: the voice call bubble's tick: it shows the call's time, each second.
 */
class TaskRunnable(@JvmField val target: Any, @JvmField val type: Int) : Runnable {

    override fun run() {
        when (type) {
            1 -> {
                val scrollView = (target as PartyVoteByOptionDialog).binding.scrollView as NestedScrollView
                scrollView.fullScroll(View.FOCUS_DOWN)
            }
            4 -> (target as com.sylabex.third.floatingview.VoiceCallFloatingView).showCallTime()
            else -> Unit
        }
    }
}
