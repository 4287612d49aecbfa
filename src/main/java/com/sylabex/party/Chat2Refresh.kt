package com.sylabex.party

internal class Chat2Refresh(
    private val activity: PartyChatActivity
) : (Boolean) -> Unit {

    /**
     * The flag (the new self-mute state the mic button set) is ignored; every call refreshes
     * chatLayout2's mute icons.
     */
    override fun invoke(value: Boolean) {
        activity.binding.chatLayout2.refreshMuteStatus()
    }

}
