/*
 * Runs one of three deferred chat actions picked by runAction, and casts first and second to what
 * that action needs. 0 hands the user info to an InitViewModelsCallback for the activity. 1 shows
 * the follow-back tip. Any other value inserts a local greeting system message into the private
 * conversation of the message's target.
 */
package com.sylabex.ofo.business.chat

import com.sylabex.ofo.business.chat.message.OfoGroupSystemMessage
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

class ChatActionRunnable(
    private val runAction: Int,
    private val first: Any?,
    private val second: Any?,
) : Runnable {
    override fun run() {
        when (runAction) {
            0 -> {
                InitViewModelsCallback(first as OfoConversationActivity).invoke(second as UserInfo)
            }
            1 -> {
                (first as OfoConversationActivity).showFollowBackTip(second as UserInfo)
            }
            else -> { // insert a local system message into the private conversation
                // The greeting is stored as an outgoing message already marked READ and stamped
                // with the current time; a first or second of the wrong type throws
                // ClassCastException when run.
                IMCenter.getInstance().insertOutgoingMessage(
                    Conversation.ConversationType.PRIVATE,
                    (first as Message).targetId,
                    Message.SentStatus.READ,
                    OfoGroupSystemMessage((second as OfoConversationFragment).requireContext().getString(R.string.sent_hello_tmpl)),
                    System.currentTimeMillis(),
                    null,
                )
            }
        }
    }
}
