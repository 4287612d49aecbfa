/*
 * Declares the lucky bag HTTP endpoints as suspend Retrofit calls that read the configuration,
 * send a bag, grab a bag and read a bag's status. Status is looked up by party id and bag id.
 * Every response is wrapped in IResult.
 */
package com.sylabex.party.lucky

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.sylabex.ofo.network.IResult

interface LuckyBagApi {

    @GET("api/sns/v1/inp/lucky_bag/info")
    suspend fun getLuckyBagInfo(): IResult<LuckyBagConfig>

    @POST("api/sns/v1/inp/lucky_bag/send")
    suspend fun sendLuckyBag(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): IResult<Any>

    @POST("api/sns/v1/inp/lucky_bag/grab")
    suspend fun grabLuckyBag(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): IResult<OpenLuckyBagResult>

    @GET("api/sns/v1/inp/lucky_bag/status")
    suspend fun getLuckyBagStatus(
        @Query("party_id") partyId: String,
        @Query("lucky_bag_id") luckyBagId: String,
    ): IResult<LuckyBagStatus>
}
