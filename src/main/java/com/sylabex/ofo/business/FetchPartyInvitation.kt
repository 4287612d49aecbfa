package com.sylabex.ofo.business

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyInvitation

/**
 * Fetch step of the party invite check; builds a PartyApi client each time it is invoked.
 */
class FetchPartyInvitation : suspend () -> IResult<PartyInvitation> {

    override suspend fun invoke(): IResult<PartyInvitation> {
        val partyApi = RequestHelper.api.create(PartyApi::class.java)
        return partyApi.getRecPartyInvite()
    }
}
