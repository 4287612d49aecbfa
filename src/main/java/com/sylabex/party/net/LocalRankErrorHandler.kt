/*
 * Success handler that passes the received RankResult unchanged to the wrapped lambda, so callers
 * get the full result.
 */
package com.sylabex.party.net

import com.sylabex.party.entity.rankresponse.RankResult

class LocalRankCallback(val callback: (it: RankResult) -> Unit) : Function1<RankResult, Unit> {
    override fun invoke(p1: RankResult) {
        callback(p1)
    }
}
