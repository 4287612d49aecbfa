/*
 * Declares the Retrofit suspend endpoints for daily rewards: a risk check, a sign-in POST whose
 * body is a free-form string-keyed map, and a fetch of sign-in info, each wrapped in IResult.
 */
package com.sylabex.party.dailyreward

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import com.sylabex.ofo.network.IResult

interface DailyRewardApi {

    /**
     * 风控检查
     */
    @GET("api/sns/v1/inp/daily_rewards/check_risk")
    suspend fun checkRisk(): IResult<RiskCheckResult>

    /**
     * 签到
     */
    @POST("api/sns/v1/inp/daily_rewards/sign_in")
    suspend fun signIn(
        @Body request: Map<String, @JvmSuppressWildcards Any>
    ): IResult<SignResult>

    /**
     * Sign-in info is fetched with no parameters.
     */
    @GET("api/sns/v1/inp/daily_rewards/sign_in_info")
    suspend fun getSignInfo(): IResult<SignInfo>
}
