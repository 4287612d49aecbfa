/*
 * Dialog callback that closes either the stopwatch or the timer float view in the party chat
 * activity. On confirm it tracks a close event with the party id, host and admin flags and the
 * elapsedTime given at construction. It then notifies partyChatModel for the room and resets the
 * float view: actionState goes to 0, its running timer is cancelled and cleared, and the view is
 * removed from chatLayout.
 */
package com.sylabex.party

import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.ofo.business.components.DialogCallback

class PartyCloseListener(val activity: PartyChatActivity, val elapsedTime: Long, val mode: Int) : DialogCallback {

    // mode 0 closes the stopwatch, any other mode closes the timer
    override fun onConfirm() {
        when (mode) {
            0 -> {
                A_2.g("stopwatch", "close", "party").run {
                    putString("party_id", activity.partySession.room.id)
                    putBoolean("is_host", activity.partySession.isSelfHost)
                    putBoolean("is_admin", activity.partySession.isSelfAdmin)
                    putLong(elapsedTime, "time")
                    track()
                }
                // The stopwatch branch passes 3 to stopWatch, while the other branch passes 3 and
                // 0L to startTimer.
                activity.partyChatModel.stopWatch(3, activity.partyRoom.id)
                // When no float view exists, only the event and the model call happen.
                activity.stopwatchFloatView?.let {
                    it.actionState = 0
                    // The timer is cancelled before its reference is cleared. Clearing it alone
                    // would leave no handle to stop it.
                    it.timer?.let { it.cancel() }
                    it.timer = null
                    activity.binding.chatLayout.removeView(activity.stopwatchFloatView)
                }
            }
            else -> {
                A_2.g("timer", "close", "party").run {
                    putString("party_id", activity.partySession.room.id)
                    putBoolean("is_host", activity.partySession.isSelfHost)
                    putBoolean("is_admin", activity.partySession.isSelfAdmin)
                    putLong(elapsedTime, "time")
                    track()
                }
                activity.partyChatModel.startTimer(3, 0L, activity.partyRoom.id)
                activity.timerFloatView?.let {
                    it.actionState = 0
                    it.timerHelper?.let { it.cancel() }
                    it.timerHelper = null
                    activity.binding.chatLayout.removeView(activity.timerFloatView)
                }
            }
        }
    }

    /**
     * Cancelling tracks nothing and leaves the stopwatch or timer as it is.
     */
    override fun onCancel() {

    }
}
