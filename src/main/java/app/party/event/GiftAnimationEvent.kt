/*
 * Event task with user IDs, an animation type and a gift; its zero timestamp means posting without
 * delay.
 */
package app.party.event

import com.sylabex.party.entity.Gift
import com.sylabex.party.view.PartyAvatarGiftAnimView

class GiftAnimationEvent(
    userIds: ArrayList<String>,
    val type: PartyAvatarGiftAnimView.AnimType,
    val gift: Gift
) : EventTask() {
    val userIds: List<String> = userIds

    override fun getTimestamp(): Long {
        return 0
    }
}
