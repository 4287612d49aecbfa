package com.sylabex.party.lucky

import H8.a
import H8.f_2
import H8.o_2
import H8.t_2
import com.sylabex.ofo.network.IResult

/**
 * Every call is suspend and must run inside a coroutine. The status call takes party_id and
 * lucky_bag_id as separate named parameters.
 */
interface LuckyBagApi {

    @f_2("api/sns/v1/inp/lucky_bag/info")
    suspend fun getLuckyBagInfo(): IResult<LuckyBagConfig>

    @o_2("api/sns/v1/inp/lucky_bag/send")
    suspend fun sendLuckyBag(
        @a params: Map<String, @JvmSuppressWildcards Any>,
    ): IResult<Any>

    @o_2("api/sns/v1/inp/lucky_bag/grab")
    suspend fun grabLuckyBag(
        @a params: Map<String, @JvmSuppressWildcards Any>,
    ): IResult<OpenLuckyBagResult>

    @f_2("api/sns/v1/inp/lucky_bag/status")
    suspend fun getLuckyBagStatus(
        @t_2("party_id") partyId: String,
        @t_2("lucky_bag_id") luckyBagId: String,
    ): IResult<LuckyBagStatus>
}
