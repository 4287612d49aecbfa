/*
 * Fieldless event type; receivers must reload any profile data themselves.
 */
package events

class ProfileUpdatedEvent
