/*
 * Empty class with no state; subscribers can match only its type.
 */
package events

class ChatTabDoubleClickEvent
