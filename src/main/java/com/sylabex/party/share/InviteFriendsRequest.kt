/*
 * Sends the given invite fields through the PartyApi inviteFriends call, building a PartyApi from
 * RequestHelper on every call.
 */
package com.sylabex.party.share

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.InviteResult

suspend fun inviteFriendsRequest(data: Map<String, Any>): IResult<InviteResult>{
    return RequestHelper.api.create(PartyApi::class.java)
        .inviteFriends(data)
}
