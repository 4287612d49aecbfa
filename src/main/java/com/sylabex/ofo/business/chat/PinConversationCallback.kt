/*
 * Receives the result of a pin toggle. On success it shows a toast and tracks a pin or unpin event
 * for the conversation and target user, then updates PinnedConversations. A false result or an
 * error changes nothing.
 */
package com.sylabex.ofo.business.chat

import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.party.ranking.ToastUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class PinConversationCallback(
    private val conversation: Conversation,
    private val owner: UserProfileDialogFragment,
) : RongIMClient.ResultCallback<Boolean>() {
    override fun onSuccess(success: Boolean) {
        if (success) {
            // isTop() still holds the state from before the change
            if (conversation.isTop()) {
                ToastUtils.showToast("Unpinned", 2131690913, 2)
                GAEvent("pin").apply {
                    putString("action", "unpin")
                    putString("other_gened_id", conversation.targetId)
                    putString("other_user_id", owner.targetUser?.user_id)
                    track()
                }
            } else {
                ToastUtils.showToast("Pinned", 2131690913, 2)
                GAEvent("pin").apply {
                    putString("action", "pin")
                    putString("other_gened_id", conversation.targetId)
                    putString("other_user_id", owner.targetUser?.user_id)
                    track()
                }
            }
            // PinnedConversations is updated only on success, after the toast and event have read
            // the old isTop value.
            PinnedConversations.toggleTop(conversation)
        }
    }

    override fun onError(errorCode: RongIMClient.ErrorCode) {
    }
}
