/*
 * This is the same test as its sibling predicate: true exactly when the conversation is a
 * PartyRecSingleConversation, and false otherwise.
 */
package com.sylabex.ofo.business.chat

import io.rong.imkit.conversationlist.model.BaseUiConversation

internal object CustomConversationListAdapterAddPartyRecInfo3 : Function1<BaseUiConversation, Boolean> {
    override fun invoke(conversation: BaseUiConversation): Boolean {
        return conversation is PartyRecSingleConversation
    }
}
