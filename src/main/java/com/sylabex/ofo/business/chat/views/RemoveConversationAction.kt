/*
 * Callable action that deletes one conversation through IMCenter, using the wrapped conversation's
 * type and the given target id, and passes no result callback.
 */
package com.sylabex.ofo.business.chat.views

import io.rong.imkit.IMCenter
import io.rong.imkit.conversationlist.model.BaseUiConversation

class RemoveConversationAction(private val conversation: BaseUiConversation, private val targetId: String) :
    () -> Unit {
    override fun invoke() {
        IMCenter.getInstance()
            .removeConversation(conversation.mCore.conversationType, targetId, null)
    }
}
