/*
 * Response bean for a real-time ranking, holding a total score and the ranked users, with toString
 * spelling out both fields.
 */
package com.sylabex.party.entity.rankresponse

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class RealTimeRankResult(
    val rank_score_sum: Int,
    val rank_info: List<UserInfo>
) : BaseBean {
    override fun toString(): String {
        return StringBuilder().append("RealTimeRankResult(rank_score_sum=$rank_score_sum, rank_info=").append(rank_info).append(")").toString()
    }
}
