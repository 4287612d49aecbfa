package events

/** The same event a sent chat message posts (ChatMessageInterceptor.interceptOnSentMessage): the user sent an IM message. */
typealias SendIMMessageEvent = MessageSentEvent
