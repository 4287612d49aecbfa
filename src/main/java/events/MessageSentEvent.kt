/*
 * Empty event class; SendIMMessageEvent is an alias of this same type.
 */
package events

class MessageSentEvent
