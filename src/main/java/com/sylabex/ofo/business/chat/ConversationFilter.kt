/*
 * Holds two conversation checks; markIfAbsent records keys in the shared
 * OfoConversationActivity.openConversations collection.
 */
package com.sylabex.ofo.business.chat

import com.sylabex.ofo.util.EnvironmentUtils
import io.rong.imlib.model.Conversation

object ConversationFilter {

    @JvmStatic
    fun markIfAbsent(key: String): Boolean {
        return if (OfoConversationActivity.openConversations.contains(key)) {
            true
        } else {
            OfoConversationActivity.openConversations.add(key)
            false
        }
    }

    @JvmStatic
    fun isSpecialConversation(conversation: Conversation): Boolean {
        return EnvironmentUtils.isWhitelisted(conversation.targetId) || conversation.conversationType == Conversation.ConversationType.PRIVATE
    }

}
