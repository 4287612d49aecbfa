/*
 * Requests that the logged-in user be made admin of the session's room.
 */
package com.sylabex.party.message.handler

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.PartySession

internal suspend fun assignAdminCall(session: PartySession): IResult<Any> {
    // Sends party_id and admin_uid, with the uid read from LoginModel when called.
    return RequestHelper.api.create(PartyApi::class.java).setAdmin(
            mapOf(
                "party_id" to session.room.id,
                "admin_uid" to LoginModel.currentUser.virtual_uid,
            )
        )
}
