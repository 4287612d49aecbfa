package events

/**
 * Empty event class; the call message is not attached to it.
 */
class VoiceCallMessageEvent
