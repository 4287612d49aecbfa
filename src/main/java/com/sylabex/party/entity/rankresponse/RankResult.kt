package com.sylabex.party.entity.rankresponse

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * The room's local ranking (get_local_rank_info), ranked users as in RealTimeRankResult.
 */
data class RankResult(
    val rank_info: List<UserInfo> = emptyList()
) : BaseBean
