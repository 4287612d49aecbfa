/*
 * Empty event class with no payload; only its type is checked.
 */
package events

class ReminderEvent
