/*
 * Wraps the random-party request as a suspend function that creates PartyApi from
 * RequestHelper.api on every call and returns its IResult.
 */
package com.sylabex.party.dailytask

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.RandomPartyInfo

class FetchRandomParty : suspend () -> IResult<RandomPartyInfo> {
    override suspend fun invoke(): IResult<RandomPartyInfo> {
        return RequestHelper.api.create(PartyApi::class.java).getRandomParty()
    }
}
