/*
 * Declares the Retrofit endpoints for custom activities, each a suspend call that returns an
 * IResult wrapper. They cover listing by party with paging, listing not-ended activities,
 * templates, detail, the create precheck, create, subscribe and share.
 */
package com.sylabex.party.activity

import com.sylabex.ofo.network.IResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CustomActivityApi {

    /**
     * page_num and page_size are sent unchanged; no paging defaults are applied here.
     */
    @GET("api/sns/v1/inp/custom_activity/list")
    suspend fun getActivityList(
        @Query("party_id") partyId: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<List<ActivityBean>>

    @POST("api/sns/v1/inp/custom_activity/subscribe")
    suspend fun subscribe(@Body params: Map<String, @JvmSuppressWildcards Any>): IResult<SubscribeResult>


    @GET("api/sns/v1/inp/custom_activity/precheck_create")
    suspend fun precheckCreate(): IResult<Any?>


    /**
     * Sharing is a GET with both ids as query parameters, and its result payload is untyped.
     */
    @GET("api/sns/v1/inp/custom_activity/share")
    suspend fun shareActivity(
        @Query("activity_id") activityId: String,
        @Query("target_user_id") targetUid: String,
    ): IResult<Any?>


    @GET("api/sns/v1/inp/custom_activity/not_end_list")
    suspend fun getNotEndList(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<ActivityList>


    @GET("api/sns/v1/inp/custom_activity/get_templates")
    suspend fun getTemplates(): IResult<List<ActivityTemplate>>

    @GET("api/sns/v1/inp/custom_activity/detail")
    suspend fun getActivityDetail(
        @Query("activity_id") activityId: String,
    ): IResult<ActivityBean>


    @POST("api/sns/v1/inp/custom_activity/create")
    suspend fun createActivity(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): IResult<ActivityBean>


}
