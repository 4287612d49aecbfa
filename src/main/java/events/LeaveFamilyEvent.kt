/*
 * Empty event class with no payload; instances compare equal only to themselves.
 */
package events

class LeaveFamilyEvent
