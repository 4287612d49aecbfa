/*
 * Event task holding one user string, dispatched with zero delay.
 */
package app.party.event

class UserEvent(val user: String) : EventTask() {
    override fun getTimestamp() =0L
}
