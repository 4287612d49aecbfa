/*
 * Binds partyId to partyService.holdParty so it runs later as a parameterless suspend call that
 * returns the service's IResult.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.HoldPartyInfo

internal class HoldPartyRequest(
    private val model: PartyUserModel,
    private val partyId: String
) : suspend () -> IResult<HoldPartyInfo> {

    override suspend fun invoke(): IResult<HoldPartyInfo> {
        return model.partyService.holdParty(partyId)
    }
}
