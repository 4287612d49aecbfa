/*
 * Handles clicks on the follow prompt view: the follow action reads the current party session,
 * asks the owner's view model to follow the room if it isn't followed yet, and then removes the
 * prompt.
 */
package com.sylabex.party.dialog

import android.view.View
import com.sylabex.party.PartyModel

class NotifyFollowClickListener constructor(
    private val owner: NotifyFollowView,
    // 0: follow the current room before closing; any other value only closes
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val session = PartyModel.getInstance().currentSession
                // With no current session nothing happens, and the prompt stays on screen.
                if (session != null) {
                    val room = session.room
                    if (room.is_followed) {
                        owner.removeSelf()
                    } else {
                        owner.viewModel?.followParty(
                            room.id,
                            "follow_toast",
                            true
                        )
                        owner.removeSelf()
                    }
                }
            }
            else -> {
                owner.removeSelf()
            }
        }
    }
}
