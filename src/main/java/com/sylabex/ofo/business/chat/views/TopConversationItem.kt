package com.sylabex.ofo.business.chat.views

import io.rong.imlib.model.Conversation

/**
 * One tile of the pinned-conversation grid: a pinned conversation, or (isMore) the expand/collapse
 * tile that carries the unread count of the conversations it hides.
 */
class TopConversationItem {
    lateinit var conversation: Conversation
    var isMore: Boolean = false
    var count: Int = 0
}
