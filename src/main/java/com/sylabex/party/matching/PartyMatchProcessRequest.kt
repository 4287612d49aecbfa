/*
 * Suspend lambda object asking the view model's service for the party match process, returning its
 * IResult as is.
 */
package com.sylabex.party.matching

import com.sylabex.ofo.network.IResult
import com.sylabex.party.redpacket.PartyMatchResultInfo

internal class PartyMatchProcessRequest(
    private val viewModel: PartyMatchViewModel
) : suspend () -> IResult<PartyMatchResultInfo> {

    override suspend fun invoke(): IResult<PartyMatchResultInfo> {
        return viewModel.service.getPartyMatchProcess()
    }
}
