package com.sylabex.party.couple

import com.sylabex.ofo.network.ApiClient
import com.sylabex.ofo.network.IResult

/**
 * Suspending, so callers need a coroutine. The dialog passes it as the request lambda.
 */
suspend fun fetchCongratulateText(): IResult<CongratulateText> {
    return ApiClient.api.create(CpService::class.java).getWish()
}
