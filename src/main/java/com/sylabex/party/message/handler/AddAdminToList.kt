/*
 * Callback adding the logged-in user's virtual_uid to the session room's admins; its argument is
 * ignored.
 */
package com.sylabex.party.message.handler

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartySession

class AddAdminToList(private val session: PartySession) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        session.room.admins.add(LoginModel.currentUser.virtual_uid);
    }
}
