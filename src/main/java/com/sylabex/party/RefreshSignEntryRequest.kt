/*
 * Suspending call asking DailyRewardApi for its risk check. It returns the raw IResult, so the
 * caller unwraps success or failure.
 */
package com.sylabex.party

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.dailyreward.DailyRewardApi
import com.sylabex.party.dailyreward.RiskCheckResult

internal suspend fun PartyHomeFragment.refreshSignEntryRisk(): IResult<RiskCheckResult> {
    return RequestHelper.api
        .create(DailyRewardApi::class.java)
        .checkRisk()
}
