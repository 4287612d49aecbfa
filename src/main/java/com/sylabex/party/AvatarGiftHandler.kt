/*
 * Signals a gift start to every avatar view in the room's avatar layout.
 */
package com.sylabex.party

import app.ui.binding.PartyRoomBinding
import com.sylabex.party.view.BasePartyAvatarView

internal class AvatarGiftHandler(
    private val activity: PartyChatActivity
) : (Pair<String, Boolean>) -> Unit {
    /**
     * Neither pair value is read, so every event triggers it.
     */
    override fun invoke(event: Pair<String, Boolean>) {
        (activity.binding as PartyRoomBinding).avatarLayout.avatarViews.forEach { it.onGiftStart() }
    }
}
