package com.sylabex.ofo.business.chat

import io.rong.imkit.conversationlist.model.BaseUiConversation

/**
 * Both arguments must be non-null; `!!` throws NullPointerException on a null conversation.
 */
internal object CustomConversationListAdapterSortByConversationType1 : Function2<BaseUiConversation?, BaseUiConversation?, Int> {
    override fun invoke(conversation: BaseUiConversation?, otherConversation: BaseUiConversation?): Int {
        val conversationType = conversation!!.mCore.conversationType
        val otherConversationType = otherConversation!!.mCore.conversationType
        var typeIndex: Int
        // A null type maps to -1, so it can never take the first-sorting branch.
        typeIndex = if (conversationType == null) -1 else ConversationTypeSwitchMap.conversationTypeOrdinals[conversationType.ordinal]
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
