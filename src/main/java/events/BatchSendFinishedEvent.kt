package events

/** Posted when the match preferences changed; the home card stacks reload. */
class BatchSendFinishedEvent
