/*
 * Empty event class; no session data is attached to it.
 */
package events

class RtmSuccessEvent
