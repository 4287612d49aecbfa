/*
 * Declares the suspend Retrofit endpoints for couple features: a letter map, wish text, pair info
 * for one target user, setting a propose status and sending a ring. Every call returns its payload
 * wrapped in IResult.
 */
package com.sylabex.party.couple

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.SendGiftResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CpApi {
    @GET("api/sns/v1/inp/cp/letter")
    suspend fun getLetter(): IResult<MutableMap<String, String>>



    @GET("api/sns/v1/inp/cp/wish")
    suspend fun getWish(): IResult<CongratulateText>

    @GET("api/sns/v1/inp/cp/pair_info")
    suspend fun getPairInfo(@Query("target_user_id") targetUserId: String): IResult<CpInfo>

    @POST("api/sns/v1/ofo/propose/set_propose_status")
    suspend fun setProposeStatus(@Body data: MutableMap<String, String>): IResult<Any>

    /**
     * CP/家族送戒指
     * @param data 戒指、接收方、信件tag、gift_num等
     */
    @POST("api/sns/v1/ofo/virtual_account/send_ring")
    suspend fun sendRing(@Body data: MutableMap<String, Any?>): IResult<SendGiftResult>
}
