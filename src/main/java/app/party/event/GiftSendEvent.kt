/*
 * Event task for a gift sent from one user to listed users, posted with zero delay.
 */
package app.party.event

import com.sylabex.party.entity.Gift

class GiftSendEvent(
    val senderUserId: String,
    userIds: ArrayList<String>,
    val gift: Gift,
    val path: String
) : EventTask() {
    val userIds: List<String> = userIds

    override fun getTimestamp(): Long {
        return 0
    }
}
