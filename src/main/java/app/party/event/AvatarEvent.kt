/*
 * Event task carrying a user and avatar animation data, dispatched without delay.
 */
package app.party.event

import com.sylabex.party.dialog.animation.AvatarAnim

/**
 * avatar animation
 */
class AvatarEvent(val user: String, val data: AvatarAnim) :
    EventTask() {
    override fun getTimestamp(): Long {
        return 0
    }

}
