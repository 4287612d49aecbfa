/*
 * Asks the model's repository for a global rank list of num entries for the given rank and time
 * types, and returns its IResult untouched.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.HomeRankInfo

class GetRankListSuspend(
    private val model: PartyHomeModel,
    private val num: Int,
    private val rankType: String,
    private val timeType: String,
) {
    suspend operator fun invoke(): IResult<HomeRankInfo> {
        return model.repository.getGlobalRankInfo(
            num,
            rankType,
            timeType
        )
    }

}
