package com.sylabex.party

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.entity.PartyListResult

/**
 * Fetches the hot party list used as the fallback invite source.
 */
internal suspend fun requestFallbackHotList(): IResult<PartyListResult> = LiveDataUtils.getHotPartyList(
    RequestHelper.api.create(PartyApi::class.java), 1)
