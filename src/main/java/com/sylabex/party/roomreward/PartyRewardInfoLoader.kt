/*
 * Fetches reward info for one party. Each call builds a RoomRewardApi client through RequestHelper
 * and returns its IResult unchanged.
 */
package com.sylabex.party.roomreward

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

internal class PartyRewardInfoLoader(
    private val partyId: String
) {

    suspend fun load(): IResult<PartyRewardInfo> {
        return RequestHelper.api.create(RoomRewardApi::class.java).getPartyInfo(partyId)
    }
}
