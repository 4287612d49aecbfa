package com.sylabex.party

import app.ui.binding.PartyRoomBinding

/**
 * Refreshes the chat layout whenever the observed flag is emitted.
 */
internal class ChatLayoutRefreshHandler(
    private val activity: PartyChatActivity
) : (Boolean) -> Unit {
    /**
     * The flag (the room sound's new muted state) is not read, so every emission refreshes the
     * layout (its bottom bar and mute icons).
     */
    override fun invoke(show: Boolean) {
        (activity.binding as PartyRoomBinding).chatLayout2.refresh()
    }
}
