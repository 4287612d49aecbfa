/*
 * Records a tracking event with the other user's user_id, then enqueues an asynchronous follow of
 * their virtual_uid with source im_reminder; the response goes to ChatApiCallback along with the
 * user and activity.
 */
package com.sylabex.ofo.business.chat

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi

/**
 * Action of the follow-back tip: tracks it and follows the user back
 */
internal class ShowFollowBackTipAction(
    private val userInfo: UserInfo,
    private val conversationActivity: OfoConversationActivity
) : Function0<Unit> {

    override fun invoke() {
        sendFollowBackReminder()
    }

    private fun sendFollowBackReminder() {
        // Tracking happens before the request, so it is recorded whether or not the follow
        // succeeds.
        val event = com.applovin.exoplayer2.e.i.A_2.g("virtual_im", "follow_back_reminder", "party")
        event.putString("other_user_id", userInfo.user_id)
        event.track()
        RequestHelper.api.create(PartyApi::class.java).followUserCall(
            userInfo.virtual_uid,
            "im_reminder"
        ).enqueue(
            ChatApiCallback(0, userInfo, conversationActivity)
        )
    }
}
