/*
 * Suspending call that returns partyApi.getPartyMatchInfo's IResult unchanged; its value type
 * matches PartyMatchHandler's input.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult
import com.sylabex.party.redpacket.PartyHomeMatchBean

internal suspend fun PartyHomeModel.fetchPartyMatchInfo(): IResult<PartyHomeMatchBean> {
    return partyApi.getPartyMatchInfo()
}
