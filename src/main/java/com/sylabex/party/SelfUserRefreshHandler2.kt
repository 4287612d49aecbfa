/*
 * Requests fresh party info for the logged-in user's virtual_uid and the session room id, whatever
 * the success flag says.
 */
package com.sylabex.party

import com.sylabex.ofo.business.login.LoginModel

/**
 * Refreshes the current user's party info.
 */
internal class SelfUserRefreshHandler2(
    private val activity: PartyChatActivity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        activity.partyChatModel.updatePartyUserInfo(
            LoginModel.currentUser.virtual_uid,
            activity.partySession.room.id
        )
    }
}
