/*
 * Calls getHotPartyList with 1, 20 and "all", leaving the last two arguments null, on a PartyApi
 * client built per call.
 */
package com.sylabex.party

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.entity.PartyListResult

internal suspend fun requestFallbackHotList(): IResult<PartyListResult> = 
    RequestHelper.api.create(PartyApi::class.java).getHotPartyList(1, 20, "all", null, null)
