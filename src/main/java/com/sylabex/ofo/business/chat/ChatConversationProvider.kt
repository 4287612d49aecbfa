package com.sylabex.ofo.business.chat

import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder

/**
 * The one-to-one row of the chat lists (RongCloudManager puts it in place of the kit's own): the
 * row titles the other user by the name the app shows for them (a secondary name when one is
 * set), from the user info cached for the conversation, before the kit binds the row.
 */
class ChatConversationProvider : PrivateConversationProvider() {

    override fun bindViewHolder(
        holder: ViewHolder,
        conversation: BaseUiConversation,
        position: Int,
        list: MutableList<BaseUiConversation>?,
        listener: IViewProviderListener<BaseUiConversation>?,
    ) {
        val targetId = conversation.mCore.targetId
        if (targetId != null) {
            ChatInfoCache.getUserInfo(targetId)?.nicknameShow?.takeIf { it.isNotEmpty() }?.let {
                conversation.mConversationTitle = it
            }
        }
        super.bindViewHolder(holder, conversation, position, list, listener)
    }
}
