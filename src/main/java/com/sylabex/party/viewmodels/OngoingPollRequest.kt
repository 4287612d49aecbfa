/*
 * Suspends to fetch the ongoing poll for the party id given at construction, returning the
 * service's IResult unchanged.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult
import com.sylabex.party.redpacket.OngoingPollInfo

class OngoingPollRequest(
    private val model: PartyChatModel,
    private val partyId: String
) {
    suspend operator fun invoke(): IResult<OngoingPollInfo> {
        return model.service.getOngoingPoll(partyId)
    }
}
