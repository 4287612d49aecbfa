/*
 * Requests the boost exposure result for a started boost, keyed by its record id.
 */
package com.sylabex.ofo.business.home.boost

import com.sylabex.ofo.network.IResult

internal suspend fun fetchBoostEndResult(boostInfo: BoostStartResult): IResult<BoostEndResult> {
    return BoostHelper.boostService.getBoostExposureResult(boostInfo.record_id)
}
