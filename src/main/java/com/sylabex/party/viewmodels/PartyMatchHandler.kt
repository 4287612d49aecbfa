/*
 * Writes each received PartyHomeMatchBean into model.partyMatchInfo, replacing the previous value
 * without any checks.
 */
package com.sylabex.party.viewmodels

import com.sylabex.party.redpacket.PartyHomeMatchBean

internal class PartyMatchHandler(private val model: PartyHomeModel) : (PartyHomeMatchBean) -> Unit {
    override fun invoke(p1: PartyHomeMatchBean) {
        model.partyMatchInfo.value = p1
    }
}
