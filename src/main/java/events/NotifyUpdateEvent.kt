/*
 * Fieldless event type; every instance is distinct and carries nothing.
 */
package events

class NotifyUpdateEvent
