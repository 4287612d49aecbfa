package com.sylabex.ofo.business.chat.views

import android.view.ViewGroup
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.PinnedConversations
import io.rong.imkit.conversationlist.model.BaseUiConversation

object ConversationHideHelper {

    /**
     * Tracks the hide, asks PinnedConversations to hide it with its current top state, then
     * removes the mask. The mask is removed at once, without waiting for
     * RemoveConversationAction.
     */
    fun hideConversation(
        targetId: String,
        conversation: BaseUiConversation,
        containerView: ViewGroup,
        maskView: MaskView
    ) {
        GAEvent("hide_chat").apply {
            putString("action", "hide")
            // The other user id is always sent empty, and targetId goes as the gened id.
            putString("other_user_id", "")
            putString("other_gened_id", targetId)
            putString("source", "chat_list")
            putString("campaign", "im")
        }.track()
        PinnedConversations.hideConversation(
            conversation.mCore.conversationType,
            targetId,
            conversation.mCore.isTop,
            RemoveConversationAction(conversation, targetId)
        )
        containerView.removeView(maskView)
    }
}
