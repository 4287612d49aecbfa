/*
 * Fieldless event type; it carries no match or reason data.
 */
package events

class StopMatchEvent
