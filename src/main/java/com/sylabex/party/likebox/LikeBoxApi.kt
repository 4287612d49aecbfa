package com.sylabex.party.likebox

import com.sylabex.ofo.network.IResult
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The like box's own calls: claiming a bought box's reward, and the box's rule page. */
interface LikeBoxApi {
    @POST("api/sns/v1/inp/party_like_box/claim")
    suspend fun claimReward(@Query("buy_record_id") buyRecordId: String): IResult<Any>

    @GET("api/sns/v1/inp/party_like_box/scheme")
    suspend fun getLikeBoxScheme(): IResult<Any>
}
