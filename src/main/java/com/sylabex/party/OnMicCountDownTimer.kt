/*
 * Drives the on-mic task countdown in the party room and ticks once per second. Each tick writes
 * elapsed seconds to the progress bar and remaining seconds to the count text. On finish it fills
 * the bar, shows "00", clears the activity's onMicTimer reference and requests the task reward,
 * with success and error callbacks bound to the activity.
 */
package com.sylabex.party

import android.os.CountDownTimer
import android.util.Log
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.entity.OnMicTask
import app.ui.binding.PartyRoomBinding

class OnMicCountDownTimer(
    val task: OnMicTask,
    val activity: PartyChatActivity,
    totalMillis: Long
) : CountDownTimer(totalMillis, 1000) {

    override fun onFinish() {
        Log.d("onMicTaskTimer", "on finish")
        (activity.binding as PartyRoomBinding).progressBar.setProgress(task.onMicSeconds)
        (activity.binding as PartyRoomBinding).countText.setText("00")
        // This is cleared before the reward request, so the activity no longer holds the finished
        // timer.
        activity.onMicTimer = null
        RequestHelper.request(
            kotlin.jvm.internal.s_2.j(activity),
            { receiveMicTaskReward(activity, task) },
            MicTaskRewardCallback(activity),
            MicTaskErrorCallback(activity)
        )
    }

    override fun onTick(millisUntilFinished: Long) {
        // Elapsed time is measured against the task's full length, not against totalMillis, so a
        // timer started with less than onMicSeconds left begins partway along. For example,
        // onMicSeconds 60 and millisUntilFinished 45500 give (60000 - 45500) / 1000 = 14 elapsed
        // and 45 remaining, both truncated.
        val totalTimeMillis = task.onMicSeconds * 1000L
        val countSeconds = ((totalTimeMillis - millisUntilFinished) / 1000).toInt()
        (activity.binding as PartyRoomBinding).progressBar.setProgress(countSeconds)
        (activity.binding as PartyRoomBinding).countText.setText(
            PartyChatActivity.formatSeconds((millisUntilFinished / 1000).toInt())
        )
        Log.d(
            "onMicTaskTimer",
            "on tick, " + millisUntilFinished + ", " + countSeconds + ", " + (activity.binding as PartyRoomBinding).countText.getText()
        )
    }

}
