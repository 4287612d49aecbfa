package com.sylabex.party.share

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.InviteResult

/**
 * Creates the PartyApi service on every call and returns its result unchanged.
 */
suspend fun inviteFriendsRequest(data: Map<String, Any>): IResult<InviteResult> {
    val api: PartyApi = RequestHelper.api.create(PartyApi::class.java)
    return api.inviteFriends(data)
}
