/*
 * Builds a DailyRewardApi client from RequestHelper.api on every call and returns the sign-in info
 * as an IResult.
 */
package com.sylabex.party

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.dailyreward.DailyRewardApi
import com.sylabex.party.dailyreward.SignInfo

internal suspend fun requestDailyRewardSignIn(): IResult<SignInfo> = RequestHelper.api.create(
    DailyRewardApi::class.java).getSignInfo()
