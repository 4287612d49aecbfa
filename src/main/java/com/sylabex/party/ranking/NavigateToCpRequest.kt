/*
 * Suspending call that fetches UserInfo for the entry's userId through PartyApi.getUserInfo,
 * passing null and the source tag cp_ranking. The result comes back wrapped in IResult.
 */
package com.sylabex.party.ranking

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.fetchUserInfo
import com.sylabex.party.PartyApi
import com.sylabex.party.ranking.entity.RankUserInfo

internal suspend fun navigateToCpRequest(info: RankUserInfo): IResult<UserInfo> {
    return RequestHelper.api.create(PartyApi::class.java).getUserInfo(info.userId, null, "cp_ranking")
}
