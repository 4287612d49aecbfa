/*
 * Suspending request that asks getLocalRankInfo for the stored party id, always passing 7 as the
 * second argument, and returns the typed RankResult.
 */
package com.sylabex.party.net

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.entity.rankresponse.RankResult

class LocalRankRequest(private val partyId:String) {
    suspend operator fun invoke(): IResult<RankResult> {
        return RequestHelper.api.create(PartyApi::class.java).getLocalRankInfo(partyId,7)
    }
}
