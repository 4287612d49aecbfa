package com.sylabex.party

import app.ui.binding.PartyRoomBinding
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.viewmodels.PartyChatModel

/**
 * Shows at most the first five entries of the online list and scrolls to the last one.
 */
internal class TopOnlineListHandler(
    private val model: PartyChatModel,
    private val activity: PartyChatActivity
) : (List<UserInfo>) -> Unit {
    override fun invoke(list: List<UserInfo>) {
        // The emitted list is ignored and the model's current value is read instead. Nothing
        // happens while that value is null.
        val onlineList = model.onlineListLive.value ?: return
        // Copies at most the first five entries, so eight users give indices 0 to 4.
        val topList = onlineList
            .subList(0, minOf(onlineList.size, 5))
            .toList()

        activity.messageAdapter?.let { adapter ->
            adapter.B(topList)
        }
        (activity.binding as PartyRoomBinding).listView.scrollToPosition(topList.size - 1)
    }
}
