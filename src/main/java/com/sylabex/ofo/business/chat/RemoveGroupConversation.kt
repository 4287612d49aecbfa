/*
 * Removes the GROUP conversation with the host's targetId through IMCenter and ignores the host's
 * own conversation type; no callback is passed.
 */
package com.sylabex.ofo.business.chat

import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation

internal class RemoveGroupConversation(
    private val host: UserProfileDialogFragment,
) : () -> Unit {
    override fun invoke() {
        IMCenter.getInstance()
            .removeConversation(Conversation.ConversationType.GROUP, host.targetId, null)
    }
}
