/*
 * Suspends on model.service.getReopenInfos for the party id held since construction and returns
 * its IResult unchanged.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.ReOpenInfo

class ReOpenInfosRequest(
    private val model: PartyChatModel,
    private val partyId: String
) {
suspend operator fun invoke(): IResult<ReOpenInfo> {
                return model.service.getReopenInfos(partyId)
            }
}
