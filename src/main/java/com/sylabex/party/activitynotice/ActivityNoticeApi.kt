/*
 * Declares the Retrofit endpoints for upcoming party activities: background images, a party's
 * history and current activity lists, creating, sharing, subscribing or unsubscribing, deleting,
 * and fetching one activity's detail by ID. Every call is a suspend function that returns an
 * IResult wrapper, so it must be called from a coroutine. The POST calls send their fields as a
 * map request body.
 */
package com.sylabex.party.activitynotice

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.ActivityDetailInfo
import com.sylabex.party.entity.ActivityNoticeInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ActivityNoticeApi {

    @GET("api/sns/v1/ofo/upcoming_activity/get_backgrounds")
    suspend fun getBackgrounds(): IResult<List<String>>

    @GET("api/sns/v1/ofo/upcoming_activity/history_activities")
    suspend fun getHistoryActivities(
        @Query("party_id") party_id: String,
    ): IResult<List<ActivityNoticeInfo>>

    @GET("api/sns/v1/ofo/upcoming_activity/activity_list")
    suspend fun getActivityList(@Query("party_id") party_id: String): IResult<List<ActivityNoticeInfo>>

    @POST("api/sns/v1/ofo/upcoming_activity/share_activity")
    suspend fun shareActivity(@Body body: Map<String, String>): IResult<Any>

    @POST("api/sns/v1/ofo/upcoming_activity/create_activity")
    suspend fun createActivity(@Body body: Map<String, @JvmSuppressWildcards Any>): IResult<Any>


    @POST("api/sns/v1/ofo/upcoming_activity/sub_or_unsub_activity")
    suspend fun subOrUnsubActivity(@Body body: Map<String, String>): IResult<Any>

    @POST("api/sns/v1/ofo/upcoming_activity/delete_activity")
    suspend fun deleteActivity(@Body body: Map<String, String>): IResult<Any>

    @GET("api/sns/v1/ofo/upcoming_activity/activity_info_by_id")
    suspend fun getActivityInfoById(
        @Query("activity_id") activity_id: String,
    ): IResult<ActivityDetailInfo>
}
