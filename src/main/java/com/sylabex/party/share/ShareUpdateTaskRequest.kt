/*
 * Suspending request that builds the PartyApi service from RequestHelper.api on every call and
 * sends updateDailyRewardTask with a share_to entry built from shareTo, returning its IResult.
 */
package com.sylabex.party.share

import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi

class ShareUpdateTaskRequest(private val shareTo: String) {
    suspend operator fun invoke(): IResult<Any> {
        val api = RequestHelper.api
        return api.create(PartyApi::class.java).updateDailyRewardTask(
            A_2.q("share_to", shareTo))
    }
}
