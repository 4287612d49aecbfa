/*
 * Sends the accept-join-group request for the session's room through PartyApi and returns its
 * result unchanged.
 */
package com.sylabex.party.message.handler

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.PartySession

internal suspend fun acceptJoinGroupCall(session: PartySession): IResult<Any> {
    return RequestHelper.api.create(PartyApi::class.java).acceptJoinGroup(session.room.id)
}
