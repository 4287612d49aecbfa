package events

/** The conversation with [targetId] changed; null for any. */
class RefreshConversationEvent(val targetId: String?)
