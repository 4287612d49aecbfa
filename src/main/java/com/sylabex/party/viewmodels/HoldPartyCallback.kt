/*
 * Forwards each received HoldPartyInfo to model.groupIds through k, with no checks or conversion.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.k
import com.sylabex.party.entity.HoldPartyInfo

internal class HoldPartyCallback(
    private val model: PartyUserModel
) : Function1<HoldPartyInfo, Unit> {

    override fun invoke(it: HoldPartyInfo) {
        model.groupIds.k(it)
    }
}
