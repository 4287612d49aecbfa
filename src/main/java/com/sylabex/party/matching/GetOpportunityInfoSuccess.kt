/*
 * Result callback for the opportunity fetch; it hands each PartyPackageInfo payload to
 * opportunityInfo through k.
 */
package com.sylabex.party.matching

import androidx.lifecycle.k

import com.sylabex.party.redpacket.PartyPackageInfo

internal class GetOpportunityInfoSuccess(
    private val viewModel: PartyMatchViewModel
) : (PartyPackageInfo) -> Unit {

    override fun invoke(it: PartyPackageInfo) {
        viewModel.opportunityInfo.k(it)
    }

}
