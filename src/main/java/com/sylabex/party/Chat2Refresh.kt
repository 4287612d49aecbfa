package com.sylabex.party

internal class Chat2Refresh(
    private val activity: PartyChatActivity
) : (Boolean) -> Unit {

    /**
     * The flag (the new self-mute state the mic button set) is ignored; every call refreshes
     * chatLayout2 (its bottom bar and mute icons).
     */
    override fun invoke(value: Boolean) {
        activity.binding.chatLayout2.refresh()
    }

}
