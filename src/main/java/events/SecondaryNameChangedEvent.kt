/*
 * Fieldless event type; the new name is not carried along.
 */
package events

class SecondaryNameChangedEvent
