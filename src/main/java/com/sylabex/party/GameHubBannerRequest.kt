/*
 * Suspending call that creates the party API service and fetches banner activities for the
 * game_hub slot.
 */
package com.sylabex.party

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.entity.PartyActivitiesBannerInfo

/**
 * 请求游戏中心的活动横幅。
 */
suspend fun requestGameHubBanner(): IResult<PartyActivitiesBannerInfo> {
    return RequestHelper.api.create(PartyApi::class.java).getBannerActivities("game_hub")
}
