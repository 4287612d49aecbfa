package com.sylabex.party

internal class Chat2Refresh(
    private val activity: PartyChatActivity
) : (Boolean) -> Unit {

    /**
     * The flag is ignored; every call refreshes chatLayout2.
     */
    override fun invoke(value: Boolean) {
        activity.binding.chatLayout2.refreshBottomStatus()
    }

}
