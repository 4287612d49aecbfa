/*
 * Retrofit service for medals: a POST that wears or removes a medal using a body map, and a paged
 * GET that lists medals by sort type.
 */
package com.sylabex.party.medal

import com.sylabex.ofo.network.IResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MedalApi {
    @POST("api/sns/v1/inp/medal/wear")
    suspend fun wearMedal(@Body params: Map<String, @JvmSuppressWildcards Any>): IResult<MedalList>

    @GET("api/sns/v1/inp/medal/list")
    suspend fun getMedalList(
        @Query("sort_type") sortType: Int,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<MedalList>
}
