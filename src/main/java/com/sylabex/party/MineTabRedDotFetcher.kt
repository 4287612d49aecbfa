/*
 * Builds a PartyApi client from the shared network helper and suspends until getMineTabRedDot
 * returns its wrapped result.
 */
package com.sylabex.party

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper as NetworkUtil
import com.sylabex.party.entity.PartyHomeMineTabRedDot

suspend fun fetchMineTabRedDot(): IResult<PartyHomeMineTabRedDot> {
    val api = NetworkUtil.api
    val partyApi = api.create(PartyApi::class.java)
    return partyApi.getMineTabRedDot()
}
