/*
 * On success, calls PartyMessageSender.sendKickMember with the user and follow flag. The failure
 * callback does nothing.
 */
package com.sylabex.party

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.manager.PartyMessageSender

class UserFollowTask(val user: UserInfo, val follow: Boolean) : ResultCallback2 {
    override fun onSuccess2() {
        PartyMessageSender.sendKickMember(user, follow)
    }

    override fun onFailure(errorCode: Int, errorMessage: String) {
    }
}
