/*
 * Suspend lambda object that fetches the opportunity package from the view model's service and
 * returns its IResult unchanged.
 */
package com.sylabex.party.matching

import com.sylabex.ofo.network.IResult
import com.sylabex.party.redpacket.PartyPackageInfo

internal class GetOpportunityInfoRequest(
    private val viewModel: PartyMatchViewModel
) : suspend () -> IResult<PartyPackageInfo> {

    override suspend fun invoke(): IResult<PartyPackageInfo> {
        return viewModel.service.getOpportunityPackage()
    }
}
