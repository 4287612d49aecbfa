package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyActivitiesBannerInfo

/**
 * Position is forwarded unchanged; fetchBannerInfo calls this same endpoint with "party_list".
 */
internal suspend fun PartyHomeModel.fetchBannerActivities(position: String): IResult<PartyActivitiesBannerInfo> {
    return partyApi.getBannerActivities(position)
}
