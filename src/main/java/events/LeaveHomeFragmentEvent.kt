/*
 * Fieldless event type; receivers can only match on its class.
 */
package events

class LeaveHomeFragmentEvent
