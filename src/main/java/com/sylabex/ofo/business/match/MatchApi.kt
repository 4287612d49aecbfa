package com.sylabex.ofo.business.match

import H8.a
import H8.f_2
import H8.o_2
import H8.t_2

import com.sylabex.ofo.business.match.entity.OfoMatchResult
import com.sylabex.ofo.business.match.entity.StartMatchResult
import com.sylabex.ofo.network.IResult

/**
 * Start and stop send the type as match_type; perform and like take a free-form map.
 */
interface MatchApi {

    @f_2("api/sns/v1/ofo/match/start_match")
    suspend fun startMatch(@t_2("match_type") matchType: String): IResult<StartMatchResult>

    @o_2("api/sns/v1/ofo/match/perform_match")
    suspend fun performMatch(@a data: Map<String, @JvmSuppressWildcards Any>): IResult<OfoMatchResult>

    @f_2("api/sns/v1/ofo/match/stop_match")
    suspend fun stopMatch(@t_2("match_type") matchType: String): IResult<Any>

    @o_2("api/sns/v1/ofo/match/match_like")
    suspend fun matchLike(@a data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>
}
