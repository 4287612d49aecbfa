/*
 * Describes the client's HTTP endpoints for login, profile, contacts, visitors, tags, photo checks
 * and safety actions, as a Retrofit interface that a Retrofit instance turns into a working
 * client. Most methods are suspend functions that return the decoded IResult directly. A few
 * return a Call, which sends nothing until the caller runs execute or enqueue. Most request bodies
 * are untyped maps, so the keys each endpoint expects are set by the callers, not checked here.
 * Paths with a leading slash resolve from the host root and ignore any path in the base URL; the
 * others are appended to the base URL.
 */
package com.sylabex.ofo.business.login

import com.sylabex.bill.CountryListInfo
import com.sylabex.bill.RecommendUsers
import com.sylabex.bill.UnlockVisitorBean
import com.sylabex.bill.VisitorListResultBean
import com.sylabex.bill.VisitorListResultNewBean
import com.sylabex.ofo.business.chat.entity.BeLikedCount
import com.sylabex.ofo.business.chat.entity.SecondaryNameResult
import com.sylabex.ofo.business.chat.entity.SpamWordResult
import com.sylabex.ofo.business.home.authentication.bean.AuthenticationResultBean
import com.sylabex.ofo.business.home.entity.CheckDiamonds
import com.sylabex.ofo.business.home.entity.MyLikesList
import com.sylabex.ofo.business.home.entity.RequestUserList
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.login.entity.AccostInfoBean
import com.sylabex.ofo.business.login.entity.AccostResultBean
import com.sylabex.ofo.business.login.entity.AiGroupIdBean
import com.sylabex.ofo.business.login.entity.AllUserTags
import com.sylabex.ofo.business.login.entity.DislikeResult
import com.sylabex.ofo.business.login.entity.FollowResult
import com.sylabex.ofo.business.login.entity.FriendList
import com.sylabex.ofo.business.login.entity.MyUserTags
import com.sylabex.ofo.business.login.entity.NewCountBean
import com.sylabex.ofo.business.login.entity.OtherSettingResult
import com.sylabex.ofo.business.login.entity.PetInfo
import com.sylabex.ofo.business.login.entity.RequestUnreadList
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.entity.MyTags
import com.sylabex.ofo.business.user.entity.PartyEntry
import com.sylabex.ofo.business.user.entity.TagAll
import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyRecListInfo

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each method's annotations fully define its request, so changing a path string, query name or
 * HTTP verb changes what the server receives without any compile error.
 */
interface OfoApiService {
    @POST("api/sns/v1/ofo/get_sms_code")
    suspend fun getSmsCode(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): IResult<Any>

    @POST("api/sns/v1/ofo/user/phone_login")
    suspend fun phoneLogin(@Body body: Map<String, @JvmSuppressWildcards Any>): IResult<UserInfo>

    /**
     * Both paging values travel as strings, so the caller formats the numbers; the server decides
     * how to read them.
     */
    @GET("api/sns/v1/ofo/recent_visit/get_visitors")
    suspend fun getVisitors(
        @Query("page_num") page_num: String,
        @Query("page_size") page_size: String
    ): IResult<VisitorListResultNewBean>

    @GET("api/sns/v1/inp/virtual_user/v_country_info")
    suspend fun getCountryInfo(): IResult<CountryListInfo>

    /**
     * A GET whose user id is URL-encoded into the path; picRank and picNum become decimal text in
     * the query string.
     */
    @GET("api/sns/v1/ofo/follow/{other_user_id}")
    suspend fun follow(
        @Path("other_user_id") id: String,
        @Query("source") source: String,
        @Query("picture_rank") picRank: Int,
        @Query("picture_num") picNum: Int,
        @Query("tab") fromTab: String
    ): IResult<FollowResult>

    @POST("api/sns/v1/ofo/super_like")
    suspend fun superLike(@Body body: Map<String, @JvmSuppressWildcards Any>): IResult<FollowResult>

    /**
     * Returns a Call rather than suspending, so the caller chooses blocking execute or callback
     * enqueue. The IResult payload is typed nullable here, unlike phoneLogin.
     */
    @POST("api/sns/v1/ofo/user/facebook_login")
    fun facebookLogin(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<IResult<UserInfo?>>

    @POST("api/sns/v1/ofo/google_login")
    fun googleLogin(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<IResult<UserInfo?>>

    @GET("api/sns/v1/inp/virtual_user_relations/rec_user_for_register")
    suspend fun getRecommendUsersForRegister(): IResult<RecommendUsers>

    /**
     * The leading slash makes this path resolve against the host root, which differs from the
     * relative paths only if the base URL has a path of its own.
     */
    @POST("/api/sns/v1/ofo/user/update_only_country")
    suspend fun updateOnlyCountry(@Body body: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    @POST("/api/sns/v1/inp/af/after_register")
    suspend fun afterRegister(@Body body: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /**
     * Retrofit leaves a query parameter out of the URL when its value is null, so a null fileId
     * sends no fileid at all. isHead is written as true or false.
     */
    @POST("/api/sns/v1/ofo/user/upload_detect")
    suspend fun uploadDetect(
        @Query("fileid") fileId: String?,
        @Query("source") source: String,
        @Query("req_version") reqVersion: String,
        @Query("is_head") isHead: Boolean
    ): IResult<UploadPicResult>

    @POST("api/sns/v1/ofo/user_setting/other_setting")
    suspend fun updateOtherSetting(@Body body: Map<String, @JvmSuppressWildcards Any>): IResult<OtherSettingResult>

    @POST("api/sns/v1/ofo/accost")
    suspend fun accost(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): IResult<AccostResultBean>

    @POST("/api/sns/v1/ofo/user/update_loc_by_af")
    suspend fun updateLocationByAf(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): IResult<Any>

    @POST("api/sns/v1/ofo/update_user_setting")
    suspend fun updateUserSetting(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): IResult<Any>

    @GET("api/sns/v1/inp/user_selected_tag/get_all_user_tags")
    suspend fun getAllUserTags(): IResult<AllUserTags>

    @GET("api/sns/v1/ofo/recent_visit/get_visit_info")
    suspend fun getVisitInfo(
        @Query("page_num") pageNum: String,
        @Query("page_size") pageSize: String
    ): IResult<VisitorListResultBean>

    /**
     * Shares the recent_visit prefix with getVisitInfo and getVisitors, which page visitor data
     * under different page-size parameter names.
     */
    @POST("api/sns/v1/ofo/recent_visit/unlock_visit")
    suspend fun unlockVisit(@Body body: Map<String, @JvmSuppressWildcards Any>): IResult<UnlockVisitorBean>

    /**
     * The trailing comma after followerTab is allowed by Kotlin and does not add a parameter.
     */
    @GET("api/sns/v1/ofo/contact/new_or_active_follower")
    suspend fun getNewOrActiveFollowers(
        @Query("page_num") pageNum: String,
        @Query("page_size") pageSize: String,
        @Query("follower_tab") followerTab: String,
    ): IResult<RequestUserList>

    /**
     * Pages by cursor: prev_uid and start_ts identify where the next page starts. A null uid drops
     * prev_uid from the URL, while start_ts is always sent because it is a non-null Int. push
     * becomes true or false.
     */
    @GET("api/sns/v1/ofo/contact/contact_follower")
    suspend fun getContactFollowers(
        @Query("num") num: String, @Query("prev_uid") uid: String?,
        @Query("start_ts") time: Int, @Query("push") push: Boolean, @Query("version") version: String
    ): IResult<RequestUserList>

    // 查看关注列表
    @GET("api/sns/v1/ofo/contact/contact_following")
    suspend fun getContactFollowing(
        @Query("prev_uid") uid: String?, @Query("start_ts") time: Int, @Query("num") num: String
    ): IResult<MyLikesList>

    // 查看好友列表
    @GET("api/sns/v1/ofo/contact/contact_friends")
    suspend fun getContactFriends(
        @Query("num") num: String, @Query("prev_uid") uid: String?,
        @Query("start_ts") time: Int
    ): IResult<FriendList>

    // 查看virtual好友列表
    @GET("api/sns/v1/ofo/virtual_user_relations/contact_friends")
    suspend fun getVirtualContactFriends(
        @Query("num") num: String, @Query("prev_uid") uid: String?,
        @Query("start_ts") time: Int
    ): IResult<FriendList>

    // 查看virtual关注列表
    @GET("api/sns/v1/ofo/virtual_user_relations/contact_following")
    suspend fun getVirtualContactFollowing(
        @Query("num") num: String, @Query("prev_uid") uid: String?,
        @Query("start_ts") time: Int
    ): IResult<FriendList>

    /**
     * Takes the same num, prev_uid and start_ts cursor as getContactFriends, but reads from the
     * virtual_user_relations path and returns a FriendList.
     */
    @GET("api/sns/v1/ofo/virtual_user_relations/contact_follower")
    suspend fun getVirtualContactFollowers(
        @Query("num") num: String, @Query("prev_uid") uid: String?,
        @Query("start_ts") time: Int
    ): IResult<FriendList>

    @GET("/api/sns/v1/ofo/user_tag/tags")
    suspend fun getAllTags(): IResult<TagAll>

    @POST("/api/sns/v1/ofo/user_tag/ensure_tags")
    suspend fun ensureTags(@Body body: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /**
     * The user id is URL-encoded into the path, so characters such as a slash cannot split the
     * path segment.
     */
    @GET("/api/sns/v1/ofo/user_tag/user_tags/{user_id}")
    suspend fun getUserTags(
        @Path("user_id") id: String
    ): IResult<MyTags>

    @GET("api/sns/v1/ofo/user/view_homepage")
    suspend fun viewHomepage(
        @Query("other_user_id") requestUserId: String
    ): IResult<Any>

    /**
     * Returns a Call so it can be run outside a coroutine; a null word sends the request without
     * word_type.
     */
    @GET("api/sns/v1/ofo/home/spam_words")
    fun getSpamWords(@Query("word_type") word: String?): Call<IResult<SpamWordResult?>>

    /**
     * cursor and version are both required strings and are sent every time, even when empty.
     */
    @GET("api/sns/v1/ofo/user/get_secondary_names")
    fun getSecondaryNames(@Query("cursor") cursor: String, @Query("ver") version: String): Call<IResult<SecondaryNameResult?>>

    /**
     * A GET that carries all of its data in the query; isVirtual is a String, so the caller picks
     * its exact spelling.
     */
    @GET("api/sns/v1/ofo/user/update_secondary_name")
    suspend fun updateSecondaryName(
        @Query("target_user_id") userId: String,
        @Query("name") name: String,
        @Query("is_virtual") isVirtual: String,
        @Query("group_id") groupId: String
    ): IResult<Any>

    @GET("api/sns/v1/ofo/contact/new_friend_popup")
    suspend fun getNewFriendPopup(): IResult<RequestUnreadList>

    @POST("api/sns/v1/ofo/user/update_personal_data_completeness")
    suspend fun updatePersonalDataCompleteness(@Body body: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /**
     * The Call is declared nullable, so callers must handle a null return before they can execute
     * or enqueue it.
     */
    @POST("api/sns/v1/ofo/home/report_spam")
    fun reportSpam(@Body body: Map<String, @JvmSuppressWildcards Any>): Call<IResult<Any?>>?

    @POST("api/sns/v1/ofo/block")
    fun block(@Body body: Map<String, @JvmSuppressWildcards Any>): Call<IResult<Any?>>

    /**
     * The only body here with a declared type; the converter serializes SetUserTagsRequest's
     * fields instead of map entries.
     */
    @POST("/api/sns/v1/inp/user_selected_tag/set_user_tags")
    suspend fun setUserTags(@Body request: SetUserTagsRequest): IResult<MyUserTags>

    @GET("api/sns/v1/ofo/virtual_user_relations/like")
    suspend fun likeVirtualUser(@Query("other_virtual_uid") id: String): IResult<Any>

    /**
     * Sends a map body and the photo_source query together; the answer is the full UserInfo, so
     * callers can refresh local user data from it.
     */
    @POST("/api/sns/v1/ofo/user/info")
    suspend fun updateUserInfo(
        @Body body: Map<String, @JvmSuppressWildcards Any>,
        @Query("photo_source") photoSource: String
    ): IResult<UserInfo>

    @POST("/api/sns/v1/ofo/user/photo_authentication")
    suspend fun photoAuthentication(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): IResult<AuthenticationResultBean>

    /** Counts one more passed photo certification for the user; the answer is the updated user. */
    @POST("/api/sns/v1/ofo/user/update_certified_success_times")
    suspend fun updateCertifiedSuccessTimes(@Query("id") id: String): IResult<UserInfo>

    @GET("/api/sns/v1/ofo/contact/new_friend_application")
    suspend fun getNewFriendApplications(): IResult<NewCountBean>

    @GET("api/sns/v1/ofo/user/get_party_info/{user_id}")
    suspend fun getPartyInfo(@Path("user_id") id: String): IResult<PartyEntry>

    /**
     * The answer is a map keyed by string, with a UserInfo for each key.
     */
    @POST("api/sns/v1/ofo/user_infos_by_gened_ids")
    suspend fun getUserInfosByGenedIds(@Body body: Map<String, @JvmSuppressWildcards Any>): IResult<Map<String, UserInfo>>

    @Multipart
    @POST("/api/sns/v1/ofo/user/upload_detect")
    suspend fun uploadDetectImage(
        @Part file: MultipartBody.Part,
        @Query("source") source: String,
        @Query("req_version") version: String,
        @Query("ignore_face_check") ignoreFaceCheck: Int
    ): IResult<UploadPicResult>

    /**
     * The target id is URL-encoded into the path segment.
     */
    @GET("api/sns/v1/ofo/user/get_accost_info/{target_user_id}")
    suspend fun getAccostInfo(
        @Path("target_user_id") id: String
    ): IResult<AccostInfoBean>

    @POST("api/sns/v1/ofo/remove_followers")
    suspend fun removeFollowers(@Body body: Map<String, @JvmSuppressWildcards Any>) : IResult<Any>

    @POST("api/sns/v1/ofo/unblock")
    suspend fun unblock(@Body body: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /**
     * Decodes straight to a mutable list, so callers can drop entries locally, for example after
     * unblock succeeds.
     */
    @GET("api/sns/v1/ofo/blocks")
    suspend fun getBlocks(): IResult<MutableList<UserInfo>>

    /**
     * Sends a POST with no body or query; the server clears the current user's friend applications
     * based on the request alone.
     */
    @POST("api/sns/v1/ofo/clear_friend_application")
    suspend fun clearFriendApplications(): IResult<Any>

    @GET("api/sns/v1/ofo/be_liked")
    suspend fun getBeLikedCount(): IResult<BeLikedCount>

    @GET("api/sns/v1/ofo/user/get_diamonds")
    suspend fun getDiamonds(): IResult<CheckDiamonds>

    @GET("api/sns/v1/ofo/party/chat_party_list")
    suspend fun getChatPartyList(): IResult<PartyRecListInfo>

    @POST("api/sns/v1/ofo/user/withdraw")
    suspend fun withdraw(@Body body: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    @POST("api/sns/v1/ofo/user/lark_to_feishu")
    suspend fun larkToFeishu(@Body body: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /**
     * The other user's id goes into the path, URL-encoded; the reply is decoded as a non-null
     * UserInfo inside IResult.
     */
    @GET("api/sns/v1/ofo/user/get_info/{target_user_id}")
    suspend fun getUserInfo(@Path("target_user_id") id: String): IResult<UserInfo>

    @POST("/api/sns/v1/ofo/user/feedback")
    suspend fun submitFeedback(@Body map: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    @POST("api/sns/v1/ofo/user/ensure_pet")
    suspend fun ensurePet(@Body request: Map<String, @JvmSuppressWildcards Any>): IResult<PetInfo>

    @GET("api/sns/v1/ofo/user_relations/get_group_id")
    suspend fun getGroupId(@Query("other_uid") other_uid: String): IResult<AiGroupIdBean>

    /**
     * The user id goes into the path and the tab name into the query string; the reply content is
     * untyped.
     */
    @GET("api/sns/v1/ofo/receive_follow/{other_user_id}")
    suspend fun receiveFollow(
        @Path("other_user_id") otherUserId: String,
        @Query("tab") follower_tab: String
    ): IResult<Any>

    @POST("api/sns/v1/ofo/user/zodiac")
    suspend fun updateZodiac(@Body body: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /**
     * A GET returning a Call, so nothing is sent until the Call runs; each Call object can run
     * only once, and clone gives a fresh one for a retry.
     */
    @GET("api/sns/v1/ofo/unfriend/{other_user_id}")
    fun unfriend(@Path("other_user_id") otherUserId: String): Call<IResult<Any?>>

    /**
     * Unlike report and block, this returns a typed DislikeResult that callers can read.
     */
    @POST("api/sns/v1/ofo/user/dislike")
    suspend fun dislikeUser(@Body body: Map<String, @JvmSuppressWildcards Any>): IResult<DislikeResult>

    /**
     * The report content is an untyped map, and the reply is read as Any, so callers can check
     * only the generic IResult fields.
     */
    @POST("api/sns/v1/ofo/home/report")
    suspend fun report(@Body body: Map<String, @JvmSuppressWildcards Any>): IResult<Any>
}
