package com.sylabex.ofo.business.home.viewmodels

import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.ofo.network.IResult

/**
 * No try/catch here, so request exceptions reach the caller.
 */
internal suspend fun sendFirebaseToken(model: OfoHomeModel, token: String): IResult<Any> = model.homeService.uploadFirebaseToken(
    A_2.q("token", token))
