/*
 * Declares no members, so an instance carries nothing beyond its type.
 */
package app.events

class EnterRoomEvent
