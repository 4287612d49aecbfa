/*
 * A fieldless event class; only its type carries any meaning.
 */
package callevents

class ChatStartedEvent
