/*
 * Empty event class with no fields; only its type means anything.
 */
package events

class LeaveEvent
