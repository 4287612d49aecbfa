/*
 * Declares Retrofit suspend endpoints for the host support reward flow. Two GET reads take the
 * party id as a party_id query parameter. Three POST calls differ only in body: none, a map with
 * mixed values, or a map of strings. Every response comes wrapped in IResult.
 */
package com.sylabex.party.roomreward

import com.sylabex.ofo.network.IResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RoomRewardApi {
    @GET("api/sns/v1/inp/host_support/party_info")
    suspend fun getPartyInfo(@Query("party_id") partyId: String): IResult<PartyRewardInfo>

    @POST("api/sns/v1/inp/host_support/receive_reward")
    suspend fun receiveReward(@Body body: Map<String, @JvmSuppressWildcards Any>): IResult<DistributeResult>

    @GET("api/sns/v1/inp/host_support/user_info")
    suspend fun getUserInfo(@Query("party_id") partyId: String): IResult<DistributeInfo>

    @POST("api/sns/v1/inp/host_support/sign_up")
    suspend fun signUpPartyReward(): IResult<Any>

    @POST("api/sns/v1/inp/host_support/take_reward")
    suspend fun takePartyReward(@Body body: Map<String, @JvmSuppressWildcards String>): IResult<Any>
}
