package events

/** Posted when a message of the conversation with [targetId] arrives. */
class ConversationTargetEvent(val targetId: String?)
