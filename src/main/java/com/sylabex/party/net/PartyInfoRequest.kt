/*
 * Suspending request that fetches a PartyRoom through getPartyInfo for the given party id, always
 * sending the same fixed second argument.
 */
package com.sylabex.party.net

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.entity.PartyRoom

class PartyInfoRequest(val partyId: String) {
    suspend operator fun invoke(): IResult<PartyRoom> {
        return RequestHelper.api.create(PartyApi::class.java).getPartyInfo(partyId, "")
    }
}
