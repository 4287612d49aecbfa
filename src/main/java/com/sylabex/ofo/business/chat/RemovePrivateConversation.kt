/*
 * Removes the PRIVATE conversation keyed by the host's targetUser.gened_id, not by its targetId,
 * and throws if targetUser is null.
 */
package com.sylabex.ofo.business.chat

import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation

internal class RemovePrivateConversation(
    private val host: UserProfileDialogFragment,
) : () -> Unit {
    override fun invoke() {
        IMCenter.getInstance()
            .removeConversation(Conversation.ConversationType.PRIVATE, (host.targetUser!!).gened_id, null)
    }
}
