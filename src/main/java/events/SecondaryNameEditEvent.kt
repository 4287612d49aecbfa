/*
 * Empty event class with no payload; only its type matters.
 */
package events

class SecondaryNameEditEvent
