/*
 * Empty event class; it carries no connection or user data.
 */
package events

class RongConnectedEvent
