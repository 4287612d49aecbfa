/*
 * Carries one page of recommendations to observers, recording whether it was a load-more page and
 * any network error; toString lists all three fields.
 */
package com.sylabex.party.findmyone

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.network.LitNetError

data class FindMineOneResult(
    val loadMore: Boolean,
    val error: LitNetError?,
    val recommendList: List<RecommendInfo>
): BaseBean {
    override fun toString(): String {
        return StringBuilder().append("FindMineOneResult(loadMore=").append(loadMore)
            .append(", error=").append(error).append(", recommendList=").append(recommendList).append(")").toString()
    }
}
