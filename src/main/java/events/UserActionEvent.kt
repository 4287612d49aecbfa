/*
 * Fieldless event type; it does not say which action happened.
 */
package events

class UserActionEvent
