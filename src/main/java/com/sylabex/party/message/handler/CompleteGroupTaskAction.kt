/*
 * Singleton action that appends a fixed chat message to the current party session.
 */
package com.sylabex.party.message.handler

import com.sylabex.party.PartyModel
import com.sylabex.party.entity.ChatMessage

internal object CompleteGroupTaskAction : (CompatViewMessageHandler) -> Unit {
    override fun invoke(it: CompatViewMessageHandler) {
        // Does nothing when there is no session.
        PartyModel.getInstance().currentSession?.addChatMessage(ChatMessage("party_complete_member_group_task"))
    }
}
