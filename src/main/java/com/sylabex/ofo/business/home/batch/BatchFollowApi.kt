/*
 * Declares a Retrofit GET endpoint that performs a batch follow and returns its result.
 */
package com.sylabex.ofo.business.home.batch

import retrofit2.http.GET
import com.sylabex.ofo.network.IResult

interface BatchFollowApi {
    @GET("api/sns/v1/ofo/follow/batch_follow")
    suspend fun batchFollow(): IResult<BatchResult>
}
