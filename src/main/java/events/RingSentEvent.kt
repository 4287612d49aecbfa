/*
 * Fieldless event type; no ring details travel with the instance.
 */
package events

class RingSentEvent
