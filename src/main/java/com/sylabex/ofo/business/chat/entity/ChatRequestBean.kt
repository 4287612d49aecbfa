package com.sylabex.ofo.business.chat.entity

import com.sylabex.core.platform.BaseBean
import io.rong.imlib.model.Conversation

/**
 * A pending chat request shown in the request list, named by title (the sender's nickname), and
 * handed to the conversation screen as a Serializable extra.
 */
class ChatRequestBean(var title: String) : BaseBean {
    var gened_id: String = ""
    var conversationType: Conversation.ConversationType = Conversation.ConversationType.PRIVATE
    var portraitUrl: String? = null
    var latestMessage: String? = null
    var latestMessageSentTime: Long = 0L
    var unreadMessageCount: Int = 0
}
