/*
 * Handles a claimed mic-task reward by showing the reward dialog, hiding the task panel and
 * reloading the current room's reopen info.
 */
package com.sylabex.party

import android.view.View
import com.sylabex.party.dialog.showOnMicRewardDialog
import com.sylabex.party.entity.OnMicReward

class MicTaskRewardCallback(
    val activity: PartyChatActivity
) : (OnMicReward) -> Unit {
    override fun invoke(reward: OnMicReward) {
        showOnMicRewardDialog(
            activity, reward
        )
        activity.binding.onMicTaskCl.visibility = View.GONE
        activity.partyChatModel.getReOpenInfos(activity.partySession.room.id)
    }
}
