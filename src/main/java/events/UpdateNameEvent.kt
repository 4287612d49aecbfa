/*
 * Empty event class; the updated name itself is not attached.
 */
package events

class UpdateNameEvent
