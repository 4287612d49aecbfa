/*
 * Empty event class; the received message itself is not attached.
 */
package events

class ReceiveIMMessageEvent
