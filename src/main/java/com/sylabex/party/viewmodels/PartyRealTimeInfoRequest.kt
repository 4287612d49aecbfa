/*
 * Suspends on model.service.getPartyRealTimeInfo for the party id captured at construction and
 * returns its IResult as is.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.rankresponse.RealTimeRankResult

class PartyRealTimeInfoRequest(
    private val model: PartyChatModel,
    private val partyId: String
) {
    suspend operator fun invoke(): IResult<RealTimeRankResult> {
        return model.service.getPartyRealTimeInfo(partyId)
    }
}
