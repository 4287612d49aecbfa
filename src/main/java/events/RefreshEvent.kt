/*
 * Fieldless event type; it names no target, so receivers decide.
 */
package events

class RefreshEvent
