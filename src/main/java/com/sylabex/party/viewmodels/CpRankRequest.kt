/*
 * Forwards num and timeType to getProposeRankInfo; use the same timeType in CpRankHandler so the
 * result reaches the matching field.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.CpRankInfo

internal suspend fun PartyHomeModel.fetchCpRankList(
    num: Int,
    timeType: String
): IResult<CpRankInfo> {
    return partyApi.getProposeRankInfo(num, timeType)
}
