package events

import com.sylabex.ofo.business.chat.entity.ReportMessageEntity

/** The history messages loaded for the conversation with [target], as report entries. */
class ConversationMessagesEvent(val target: String?, val messages: ArrayList<ReportMessageEntity>)
