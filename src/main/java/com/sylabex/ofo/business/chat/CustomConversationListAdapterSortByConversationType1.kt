package com.sylabex.ofo.business.chat

import io.rong.imkit.conversationlist.model.BaseUiConversation

/**
 * Both arguments must be non-null; `!!` throws NullPointerException on a null conversation.
 */
internal object CustomConversationListAdapterSortByConversationType1 : Function2<BaseUiConversation?, BaseUiConversation?, Int> {
    override fun invoke(conversation: BaseUiConversation?, otherConversation: BaseUiConversation?): Int {
        val conversationType = conversation!!.mCore.conversationType
        val otherConversationType = otherConversation!!.mCore.conversationType
        // A null type maps to -1, so it can never take the first-sorting branch; private chats are
        // 1, groups 2, any other type 0.
        val typeIndex = when (conversationType) {
            null -> -1
            io.rong.imlib.model.Conversation.ConversationType.PRIVATE -> 1
            io.rong.imlib.model.Conversation.ConversationType.GROUP -> 2
            else -> 0
        }
        // Equal types keep their order; otherwise the type mapped to index 1 sorts first.
        return if (conversationType == otherConversationType) {
            0
        } else if (typeIndex == 1) {
            -1
        } else {
            1
        }
    }
}
