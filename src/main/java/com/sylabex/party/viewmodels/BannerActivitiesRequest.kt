/*
 * Fetches banner activity info for a position as a suspending IResult, either through a request
 * object bound to a PartyChatModel's service or through a PartyHomeModel extension that goes to
 * partyApi instead.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyActivitiesBannerInfo

class BannerActivitiesRequest(
    private val model: PartyChatModel,
    private val position: String
) {
    suspend operator fun invoke(): IResult<PartyActivitiesBannerInfo> {
        return model.service.getBannerActivities(position)
    }
}

internal suspend fun PartyHomeModel.fetchBannerActivities(position: String): IResult<PartyActivitiesBannerInfo> {
    return partyApi.getBannerActivities(position)
}
