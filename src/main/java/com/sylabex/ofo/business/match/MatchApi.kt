/*
 * Declares the suspend Retrofit calls for matching. Start and stop send the match type as a query
 * parameter, perform and like post a map body, and each answer comes wrapped in IResult.
 */
package com.sylabex.ofo.business.match

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import com.sylabex.ofo.business.match.entity.OfoMatchResult
import com.sylabex.ofo.business.match.entity.StartMatchResult
import com.sylabex.ofo.network.IResult

interface MatchApi {

    @GET("api/sns/v1/ofo/match/start_match")
    suspend fun startMatch(@Query("match_type") matchType: String): IResult<StartMatchResult>

    /**
     * The annotation stops Kotlin from emitting a wildcard for Any, which Retrofit rejects in
     * parameter types.
     */
    @POST("api/sns/v1/ofo/match/perform_match")
    suspend fun performMatch(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<OfoMatchResult>

    @GET("api/sns/v1/ofo/match/stop_match")
    suspend fun stopMatch(@Query("match_type") matchType: String): IResult<Any>

    @POST("api/sns/v1/ofo/match/match_like")
    suspend fun matchLike(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>
}
