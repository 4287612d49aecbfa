/*
 * Declares the Retrofit endpoints the home area uses to reach the backend, with every path
 * relative to the Retrofit base URL. Suspend functions return IResult directly and must be called
 * from a coroutine. Functions that return Call leave the caller to run the request with enqueue or
 * execute. POST bodies are sent as maps through @Body, and @Query arguments become URL query
 * parameters, which Retrofit leaves out when their value is null.
 */
package com.sylabex.ofo.business.home

import com.sylabex.config.AppConfig
import com.sylabex.config.VariableConfigurationsBean
import com.sylabex.ofo.business.home.entity.RecommendData
import com.sylabex.ofo.business.home.entity.ReportReason
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.ColdStartData
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HomeApi {
    // 上传App位置信息
    @POST("api/sns/v1/ofo/user/upload_position")
    suspend fun uploadPosition(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any?>

    // 上报Push Token用于推送
    @POST("api/sns/v1/ofo/user/firebase_token")
    suspend fun uploadFirebaseToken(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    // 上报App结束
    @POST("api/sns/v1/ofo/user/app_end")
    fun reportAppEnd(@Body data: Map<String, @JvmSuppressWildcards Any>): Call<IResult<Any?>>

    // 获取系统配置
    @GET("api/sns/v1/ofo/home/settings")
    fun getAppSettings(): Call<IResult<AppConfig>>

    // 获取举报原因
    @GET("api/sns/v1/ofo/home/report_choice")
    fun getReportChoices(): Call<IResult<ReportReason>>

    /**
     * Returns a Call rather than suspending, so nothing is sent until the caller runs it.
     */
    @GET("api/sns/v1/ofo/home/fetch_variable_configurations")
    fun getVariableConfigurations(): Call<IResult<VariableConfigurationsBean>>

    // 获取冷启动返回数据
    @GET("api/sns/v1/ofo/home/cold_start")
    suspend fun getColdStartData(@Query("appsflyer_id") appsflyerId: String?, @Query("af_customer_user_id") afCustomerUserId: String?, @Query("gaid") gaid: String?): IResult<ColdStartData?>

    // 卡片滑动时遇到派对
    @POST("api/sns/v1/ofo/user/slide_card_meet_party")
    suspend fun reportSlideCardMeetParty(@Body data: Map<String, String>): IResult<Any?>

    // 获取推荐的用户列表
    @GET("api/sns/v1/ofo/user/filter_recommend")
    suspend fun getFilteredRecommendations(@Query("num") num: Int, @Query("filter_type") type: String, @Query("cursor") cursor: Int): IResult<List<UserInfo>>

    /**
     * Unlike getFilteredRecommendations, the data list here is nullable, so callers must handle a
     * null list as well as an empty one.
     */
    @GET("api/sns/v1/ofo/user/recommend")
    suspend fun getRecommendations(@Query("num") num: Int): IResult<List<UserInfo>?>

    // 获取推荐的用户列表和派对
    @GET("api/sns/v1/ofo/user/recommend_with_party")
    suspend fun getRecommendationsWithParty(@Query("num") num: Int, @Query("cold_boot") coldBoot: Boolean, @Query("source") source: String): IResult<RecommendData>

    // 获取未发送的消息
    @GET("api/sns/v1/ofo/im/unsent_messages")
    suspend fun getUnsentMessages(): IResult<com.sylabex.ofo.business.match.entity.RoomInviteInfo?>

    // 派对活动banner的接口
    @GET("api/sns/v1/ofo/party/banner_activities")
    suspend fun getBannerActivities(@Query("position") position: String): IResult<PartyActivitiesBannerInfo?>

    /**
     * 记录未读消息数上报
     */
    @GET("api/sns/v1/ofo/im/record_unread_num")
    fun recordUnreadCount(@Query("unread_count") num: Int): Call<IResult<Any?>>
}
