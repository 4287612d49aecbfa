/*
 * Fieldless event type; the hint text is not carried along.
 */
package events

class UpdateAiHintEvent
