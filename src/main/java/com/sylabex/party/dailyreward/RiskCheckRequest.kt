/*
 * Creates the DailyRewardApi service and suspends on its risk-check call.
 */
package com.sylabex.party.dailyreward

import com.sylabex.ofo.network.RequestHelper

suspend fun requestRiskCheck() =
        RequestHelper.api.create(DailyRewardApi::class.java).checkRisk()
