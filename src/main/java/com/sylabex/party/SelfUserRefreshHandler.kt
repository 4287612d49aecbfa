/*
 * Reloads party info through the chat model for the logged-in user's virtual_uid in the session
 * room; the flag is ignored.
 */
package com.sylabex.party

import com.sylabex.ofo.business.login.LoginModel

/**
 * Refreshes the current user's party info.
 */
internal class SelfUserRefreshHandler(
    private val activity: PartyChatActivity
) : (Boolean) -> Unit {
    override fun invoke(changed: Boolean) {
        activity.partyChatModel.updatePartyUserInfo(
            LoginModel.currentUser.virtual_uid,
            activity.partySession.room.id
        )
    }
}
