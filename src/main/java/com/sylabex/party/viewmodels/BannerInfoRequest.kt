/*
 * Fetches banner activities with the fixed argument "party_list" and returns the IResult
 * unchanged, matching BannerInfoHandler's input type.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyActivitiesBannerInfo

internal suspend fun PartyHomeModel.fetchBannerInfo(): IResult<PartyActivitiesBannerInfo> {
    return partyApi.getBannerActivities("party_list")
}
