/*
 * Event task carrying user IDs and an avatar gift animation type, dispatched with no delay.
 */
package app.party.event

import com.sylabex.party.view.PartyAvatarGiftAnimView

class AnimationEvent(
    userIds: ArrayList<String>,
    val type: PartyAvatarGiftAnimView.AnimType
) : EventTask() {
    val userIds: List<String> = userIds

    override fun getTimestamp(): Long {
        return 0
    }
}
