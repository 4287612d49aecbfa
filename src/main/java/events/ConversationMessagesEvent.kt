package events

import io.rong.imlib.model.Message

/** The history messages loaded for the conversation with [target]. */
class ConversationMessagesEvent(val target: String?, val messages: ArrayList<Message>)
