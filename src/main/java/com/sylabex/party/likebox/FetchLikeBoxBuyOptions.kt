/*
 * Suspending lambda that builds a PartyApi service on each call and requests the like box buy
 * options.
 */
package com.sylabex.party.likebox

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi

internal val fetchLikeBoxBuyOptions: suspend () -> IResult<LikeBoxBuyOptions> = {
    RequestHelper.api.create(PartyApi::class.java).getLikeBoxBuyOptions()
}
