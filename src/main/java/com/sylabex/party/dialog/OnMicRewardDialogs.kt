/*
 * Queues an OnMicRewardDialog with the reward stored under key "k" on the shared
 * DialogQueueManager, rather than showing it at once. The entry's tag includes the reward value.
 */
package com.sylabex.party.dialog

import androidx.core.os.bundleOf
import com.sylabex.compat.DialogFragmentInfo
import com.sylabex.compat.DialogQueueManager
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.entity.OnMicReward

fun showOnMicRewardDialog(context: PartyChatActivity, onMicReward: OnMicReward) {
    DialogQueueManager.instance!!.addDialog(
        DialogFragmentInfo(
            "OnMicRewardDialog-${onMicReward.reward}",
            OnMicRewardDialog().apply {
                arguments = bundleOf(
                    "k" to onMicReward,
                )
            },
            2,
            IsPartyChatShowing
        )
    )
}

