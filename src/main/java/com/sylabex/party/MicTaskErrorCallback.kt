/*
 * Handles a failed mic-task request by toasting its message when one exists, hiding the task panel
 * and reloading the current room's reopen info.
 */
package com.sylabex.party

import android.view.View
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

class MicTaskErrorCallback(
    val activity: PartyChatActivity
) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        error.message?.let {
            ToastUtils.showToast(0, it, false)
        }
        activity.binding.onMicTaskCl.visibility = View.GONE
        activity.partyChatModel.getReOpenInfos(activity.partySession.room.id)
    }
}
