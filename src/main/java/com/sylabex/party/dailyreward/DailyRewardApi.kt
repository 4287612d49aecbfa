package com.sylabex.party.dailyreward

import H8.a
import H8.f_2
import H8.o_2
import com.sylabex.ofo.network.IResult

/**
 * Daily check-in endpoints. Each call suspends and returns its payload wrapped in IResult.
 */
interface DailyRewardApi {

    /**
     * 风控检查
     */
    @f_2("api/sns/v1/inp/daily_rewards/check_risk")
    suspend fun checkRisk(): IResult<RiskCheckResult>

    /**
     * 签到
     */
    @o_2("api/sns/v1/inp/daily_rewards/sign_in")
    suspend fun signIn(
        @a request: Map<String, @JvmSuppressWildcards Any>
    ): IResult<SignResult>

    @f_2("api/sns/v1/inp/daily_rewards/sign_in_info")
    suspend fun getSignInfo(): IResult<SignInfo>
}
