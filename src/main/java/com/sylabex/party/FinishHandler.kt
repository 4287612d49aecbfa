package com.sylabex.party

/**
 * Closes the activity when signalled.
 */
internal class FinishHandler(
    private val activity: PartyChatActivity
) : (Boolean) -> Unit {
    /**
     * The flag is not checked, so even false finishes the activity.
     */
    override fun invoke(finish: Boolean) {
        activity.finish()
    }
}
