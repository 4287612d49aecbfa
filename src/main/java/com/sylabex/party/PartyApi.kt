/*
 * Declares the party feature's HTTP endpoints as a Retrofit service interface, and Retrofit builds
 * the implementation at runtime from each method's annotations. Most methods are suspend functions
 * that hand the decoded IResult body straight to a coroutine. Five methods return a Call instead,
 * for callers that run the request with execute or enqueue. Writes mostly send a Map through
 * @Body, serialized by the configured converter, while reads put identifiers and paging into
 * @Query and @Path values. Several routes are declared more than once with different return types
 * or call styles, so a change to one route has to be repeated in every declaration that uses it.
 */
package com.sylabex.party

import com.sylabex.bill.GiftDialogConfig
import com.sylabex.ofo.business.home.entity.DressupShopTabItem
import com.sylabex.ofo.business.home.entity.UploadCoverPhotoResult
import com.sylabex.ofo.business.login.entity.UserAvatars
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import com.sylabex.party.avatar.AvatarInfoList
import com.sylabex.party.couple.ProposeStatus
import com.sylabex.party.dialog.mine.GiftContributor
import com.sylabex.party.dialog.mine.GiftReceivedInfo
import com.sylabex.party.dialog.mine.PartyGiftReceiveContributor
import com.sylabex.party.entity.AllCpGiftResp
import com.sylabex.party.entity.AllGiftResp
import com.sylabex.party.entity.AvatarReadyResult
import com.sylabex.party.entity.BackgroundInfo
import com.sylabex.party.entity.BlockInfo
import com.sylabex.party.entity.CpRankInfo
import com.sylabex.party.entity.DailyBenefitCheckIn
import com.sylabex.party.entity.DailyBenefitItem
import com.sylabex.party.entity.DailyTaskListInfo
import com.sylabex.party.entity.DailyTaskSignInResult
import com.sylabex.party.entity.DailyTaskSignInRewardInfo
import com.sylabex.party.entity.FollowList
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.GreenDiamondAccount
import com.sylabex.party.entity.HasPartyInfo
import com.sylabex.party.entity.HoldPartyInfo
import com.sylabex.party.entity.HomeRankInfo
import com.sylabex.party.entity.HostEntryInfo
import com.sylabex.party.entity.InviteList
import com.sylabex.party.entity.InviteResult
import com.sylabex.party.entity.LanguageList
import com.sylabex.party.entity.LoveStatusInfo
import com.sylabex.party.entity.MemberBadgeInfo
import com.sylabex.party.entity.MemberNumber
import com.sylabex.party.entity.OnMicReward
import com.sylabex.party.entity.OpenTreasureBoxInfo
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.entity.PartyBgShopInfo
import com.sylabex.party.entity.PartyContributorList
import com.sylabex.party.entity.PartyHomeMineTabRedDot
import com.sylabex.party.entity.PartyListResult
import com.sylabex.party.entity.PartyMemberUser
import com.sylabex.party.entity.PartyPrivilegedGifts
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.entity.PartyRoomLevelDetail
import com.sylabex.party.entity.PartySearchInfo
import com.sylabex.party.entity.PartySuitGiftResult
import com.sylabex.party.entity.PartyTagListResult
import com.sylabex.party.entity.PartyUserTitleListInfo
import com.sylabex.party.entity.PartyVoteInfo
import com.sylabex.party.entity.RandomPartyInfo
import com.sylabex.party.entity.ReOpenInfo
import com.sylabex.party.entity.ReceivedGiftResp
import com.sylabex.party.entity.RedemptionRecordInfo
import com.sylabex.party.entity.RedemptionStoreInfo
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.party.entity.StopWatchInfo
import com.sylabex.party.entity.TimerInfo
import com.sylabex.party.entity.UserSetting
import com.sylabex.party.entity.VCountryInfo
import com.sylabex.party.entity.VirtualParty
import com.sylabex.party.entity.rankresponse.RealTimeRankResult
import com.sylabex.party.heat.HeatingCardPrice
import com.sylabex.party.heat.HeatingRoomDetail
import com.sylabex.party.heat.MyHeatingCardInfo
import com.sylabex.party.heat.PartyFilters
import com.sylabex.party.likebox.LikeBoxBuyOptions
import com.sylabex.party.likebox.LikeBoxList
import com.sylabex.party.likebox.LikeBoxRecords
import com.sylabex.party.likebox.LikePartyResult
import com.sylabex.party.message.handler.CharismaCounterContributors
import com.sylabex.party.message.handler.CharismaCounterInfo
import com.sylabex.party.music.entity.CloudMusic
import com.sylabex.party.redpacket.AmountProduct
import com.sylabex.party.redpacket.OngoingPollInfo
import com.sylabex.party.redpacket.PartyHomeMatchBean
import com.sylabex.party.redpacket.PartyMatchResultInfo
import com.sylabex.party.redpacket.PartyPackageInfo
import com.sylabex.party.view.SoundEffect
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface PartyApi {
    /**
     * The body map goes out exactly as the caller built it, and nothing here checks for required
     * poll keys. The values are Any, so numbers and booleans keep their own types after conversion
     * instead of being turned into text.
     */
    @POST("api/sns/v1/ofo/party_poll/launch_poll")
    suspend fun launchPoll(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>


    /**
     * The body map holds only String values, so the caller must convert a numeric id to text
     * before putting it in.
     */
    @POST("api/sns/v1/ofo/party/reject_to_be_admin")
    suspend fun rejectToBeAdmin(@Body map: Map<String, @JvmSuppressWildcards String>): IResult<Any>


    /**
     * useCard and buyCard both post String-only maps. The matching price list comes from
     * getCardChoices, and the card state from getHeatingCardDetail.
     */
    @POST("api/sns/v1/ofo/party/use_card")
    suspend fun useCard(@Body params: Map<String, @JvmSuppressWildcards String>): IResult<Any>

    /**
     * This write decodes into IResult<Boolean>, while most writes here use IResult<Any>. The
     * Boolean is whatever the server returns in its payload.
     */
    @POST("api/sns/v1/ofo/member_group/batch_remove")
    suspend fun batchRemoveMembers(@Body params: Map<String, @JvmSuppressWildcards Any>): IResult<Boolean>

    /**
     * This GET changes state. Retrofit puts user into the path and URL-encodes it. When source is
     * null, Retrofit leaves the parameter out of the URL entirely rather than sending an empty
     * value. unfollowUserCall declares the same route with a Call return.
     */
    @GET("api/sns/v1/ofo/virtual_user_relations/unfollow/{user}")
    suspend fun unfollowVirtualUser(
        @Path("user") user: String,
        @Query("source") source: String?
    ): IResult<Any>

    /**
     * The result is a plain Map<String, Int> rather than an entity class, so a lookup of an absent
     * key gives null.
     */
    @POST("api/sns/v1/ofo/party/invite_followers")
    suspend fun inviteFollowers(@Body params: Map<String, @JvmSuppressWildcards Any>): IResult<Map<String, Int>>

    @POST("api/sns/v1/ofo/app_daily_task/redeem_resource")
    suspend fun redeemDailyTaskResource(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    @GET("api/sns/v1/ofo/party/get_virtual_party_id")
    suspend fun getVirtualPartyId(): IResult<VirtualParty>

    @POST("api/sns/v1/ofo/member_group/join_group")
    suspend fun joinGroup(@Body params: Map<String, @JvmSuppressWildcards String>): IResult<Boolean>

    @POST("api/sns/v1/inp/party_like_box/like")
    suspend fun likePartyBox(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<LikePartyResult>

    @GET("api/sns/v1/inp/resources/table_ext")
    suspend fun getGiftTableExt(): IResult<GiftDialogConfig>

    /**
     * Every bomb-number endpoint takes party_id as a query value. Only startBombNumberGame and
     * continueBombNumberGame also carry numeric bounds.
     */
    @GET("api/sns/v1/ofo/bomb_number/game_over")
    suspend fun endBombNumberGame(@Query("party_id") partyId: String): IResult<Any>

    /**
     * This call pages with the same page_num and page_size keys as getMineList and decodes to the
     * same PartyListResult. It sits under the toprizz prefix and also requires sub_tab.
     */
    @GET("api/sns/v1/toprizz/party/mine_list_tab")
    suspend fun getMineListTab(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("sub_tab") subTab: String
    ): IResult<PartyListResult>

    @GET("api/sns/v1/ofo/party/mine_list")
    suspend fun getMineList(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<PartyListResult>

    /**
     * The guess travels with the current bounds as plain integers. For example, guessing 40 inside
     * 1..100 sends guess_number=40&curr_left=1&curr_right=100. Nothing here checks that the guess
     * lies between the bounds.
     */
    @GET("api/sns/v1/ofo/bomb_number/game_continue")
    suspend fun continueBombNumberGame(
        @Query("party_id") partyId: String,
        @Query("guess_number") guessNumber: Int,
        @Query("curr_left") currLeft: Int,
        @Query("curr_right") currRight: Int
    ): IResult<Any>

    @GET("api/sns/v1/ofo/user/view_chat")
    suspend fun viewChat(@Query("other_user_id") otherUserId: String): IResult<Any>

    /**
     * This call takes a String-valued body. acceptJoinGroup and rejectJoinGroup, further down, are
     * GETs that carry only party_id.
     */
    @POST("api/sns/v1/ofo/member_group/invite_join_group")
    suspend fun inviteJoinGroup(@Body map: Map<String, @JvmSuppressWildcards String>): IResult<Any>

    /**
     * Unblocking is a GET with only the path id. blockVirtualUser is a POST that also needs a body
     * map.
     */
    @GET("api/sns/v1/ofo/virtual_user_relations/unblock/{other_user_id}")
    suspend fun unblockVirtualUser(@Path("other_user_id") otherUserId: String): IResult<Any>

    /**
     * launchPoll accepts Any values, but this body accepts only Strings, so every poll field sent
     * here must already be text.
     */
    @POST("api/sns/v1/ofo/party_poll/update_poll")
    suspend fun updatePoll(@Body data: Map<String, @JvmSuppressWildcards String>): IResult<Any>


    @GET("api/sns/v1/ofo/app_daily_task/get_daily_task_info")
    suspend fun getDailyTaskInfo(): IResult<DailyTaskListInfo>

    /**
     * Cover photos are unlocked and deleted through JSON-style body maps. Uploads go through the
     * two cover_photo declarations that use query parameters.
     */
    @POST("api/sns/v1/ofo/virtual_user/unlock_cover_photo")
    suspend fun unlockCoverPhoto(@Body data: Map<String, @JvmSuppressWildcards String>): IResult<Any>

    /**
     * A failed request throws from this suspend call: HttpException for a non-2xx response,
     * IOException for a network error. A caller that sends heartbeats repeatedly must catch these,
     * or the coroutine sending them ends at the first failure.
     */
    @POST("api/sns/v1/ofo/party/mic_heartbeat")
    suspend fun sendMicHeartbeat(@Body params: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /**
     * num and rank_type are forwarded unchanged, and no bounds are applied to num on this side.
     */
    @GET("api/sns/v1/ofo/propose/get_rank_info")
    suspend fun getProposeRankInfo(
        @Query("num") num: Int,
        @Query("rank_type") rankType: String
    ): IResult<CpRankInfo>

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segments in the base URL. Most routes here are relative instead. This variant sends no body
     * and names the image only through the fileid query value.
     */
    @POST("/api/sns/v1/ofo/virtual_user/cover_photo")
    suspend fun uploadCoverPhoto(
        @Query("fileid") fileId: String,
        @Query("photo_idx") photoIdx: Int
    ): IResult<UploadCoverPhotoResult>

    @Multipart
    @POST("/api/sns/v1/ofo/virtual_user/cover_photo")
    suspend fun uploadCoverPhotoFile(
        @Part image: MultipartBody.Part,
        @Query("photo_idx") photoIdx: Int
    ): IResult<UploadCoverPhotoResult>
    @POST("api/sns/v1/ofo/party/update_party_extra_info")
    suspend fun updatePartyExtraInfo(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /**
     * When country or tag is null, Retrofit omits it from the URL, so a null sends no filter value
     * at all rather than an empty one. type is required.
     */
    @GET("api/sns/v1/toprizz/party/hot_list")
    suspend fun getHotPartyList(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("type") type: String,
        @Query("country") country: String?,
        @Query("tag") tag: String?
    ): IResult<PartyListResult>

    @GET("api/sns/v1/ofo/party/party_match_process")
    suspend fun getPartyMatchProcess(): IResult<PartyMatchResultInfo>

    /**
     * startCloudMusic and endCloudMusic both take String-only maps. getCloudMusics pages with Int
     * values.
     */
    @POST("api/sns/v1/ofo/cloud_music/end_music")
    suspend fun endCloudMusic(@Body params: Map<String, @JvmSuppressWildcards String>): IResult<Any>

    @GET("api/sns/v1/ofo/virtual_user/get_love_status")
    suspend fun getLoveStatus(): IResult<LoveStatusInfo>

    /**
     * The medals are updated through an Any-valued map, so a list of ids can go in as a list.
     * getMedalsList reads the available badges.
     */
    @POST("api/sns/v1/ofo/member_group/update_current_medals")
    suspend fun updateCurrentMedals(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /**
     * This call uses the same route as getDressupBag, but adds party_id and decodes into
     * List<BackgroundInfo> instead of List<Gift>. The declared element type must fit what the
     * server returns for the given resource_type.
     */
    @GET("api/sns/v1/ofo/resources/dressup_resources_bag")
    suspend fun getPartyDressupBag(@Query("resource_type") type: String, @Query("party_id") partyId: String): IResult<List<BackgroundInfo>>

    @POST("api/sns/v1/ofo/member_group/remove_from_group")
    suspend fun removeFromGroup(@Body params: Map<String, @JvmSuppressWildcards String>): IResult<Boolean>

    @POST("api/sns/v1/inp/shop/buy_resource")
    suspend fun buyResource(@Body params: Map<String, @JvmSuppressWildcards String>): IResult<Any>

    @POST("api/sns/v1/ofo/cloud_music/start_music")
    suspend fun startCloudMusic(@Body params: Map<String, @JvmSuppressWildcards String>): IResult<Any>

    @GET("api/sns/v1/ofo/party_poll/get_ongoing_poll")
    suspend fun getOngoingPoll(@Query("party_id") partyId: String): IResult<OngoingPollInfo>

    /**
     * buyLikeBox posts to this same path. Only the HTTP method separates reading the purchase
     * options from making the purchase.
     */
    @GET("api/sns/v1/inp/party_like_box/buy")
    suspend fun getLikeBoxBuyOptions(): IResult<LikeBoxBuyOptions>

    /**
     * The fee travels as a String inside the map, so a numeric amount has to be formatted by the
     * caller first.
     */
    @POST("api/sns/v1/ofo/member_group/set_membership_fee")
    suspend fun setMembershipFee(@Body params: Map<String, @JvmSuppressWildcards String>): IResult<Boolean>
    /**
     * The switch body accepts Any values. getPrivacySetting reads the resulting UserSetting back.
     */
    @POST("api/sns/v1/ofo/privacy/on_or_off_switch")
    suspend fun togglePrivacySwitch(@Body body: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    @POST("api/sns/v1/ofo/party/mute_by_manager")
    suspend fun muteByManager(@Body data: Map<String, @JvmSuppressWildcards String>): IResult<Any>

    @GET("api/sns/v1/ofo/party/party_member_num")
    suspend fun getPartyMemberNum(@Query("party_id") partyId: String): IResult<MemberNumber>

    /**
     * The love status is written as an Any-valued map and read back through getLoveStatus as
     * LoveStatusInfo.
     */
    @POST("api/sns/v1/ofo/virtual_user/set_love_status")
    suspend fun setLoveStatus(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>
    @GET("api/sns/v1/ofo/resources/privileged_gifts")
    suspend fun getPrivilegedGifts(): IResult<PartyPrivilegedGifts>

    @POST("api/sns/v1/ofo/virtual_account/buy_background")
    suspend fun buyBackground(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>
    /**
     * action is a plain Int code and duration is a Long, and both are forwarded as-is. No range
     * check is made here, so a zero or negative duration reaches the server unchanged.
     */
    @GET("api/sns/v1/ofo/party/timer")
    suspend fun controlPartyTimer(
        @Query("party_id") partyId: String,
        @Query("action") action: Int,
        @Query("duration") duration: Long
    ): IResult<TimerInfo>

    @GET("api/sns/v1/ofo/resources/backgrounds")
    suspend fun getBackgrounds(@Query("party_id") partyId: String): IResult<PartyBgShopInfo>
    /**
     * This call returns the shop list of Gift items for a resource_type. The owned items come from
     * getDressupBag with the same type key.
     */
    @GET("api/sns/v1/ofo/resources/dressup_resources")
    suspend fun getDressupResources(
        @Query("resource_type") type: String
    ): IResult<List<Gift>>

    /**
     * This GET returns a ProposeStatus, unlike setProposeStatus and breakPropose, which are POSTs
     * with untyped results.
     */
    @GET("api/sns/v1/ofo/propose/click_propose_letter")
    suspend fun clickProposeLetter(@Query("record_id") recordId: String): IResult<ProposeStatus>
    /**
     * This is the inp version of the recommendation call and takes no parameters.
     * getToprizzRecPartyInvite targets the toprizz path, with scene and client_ts, and decodes a
     * different response type.
     */
    @GET("api/sns/v1/inp/party/get_rec_party_invite")
    suspend fun getRecPartyInvite(): IResult<PartyInvitation>

    @GET("api/sns/v1/ofo/app_daily_task/has_party")
    suspend fun hasParty(): IResult<HasPartyInfo>


    /**
     * setAdmin, unsetAdmin and inviteToAdmin all post String-only maps with untyped results.
     */
    @POST("api/sns/v1/ofo/party/set_admin")
    suspend fun setAdmin(@Body map: Map<String, @JvmSuppressWildcards String>): IResult<Any>

    @POST("api/sns/v1/ofo/party/invite_to_admin")
    suspend fun inviteToAdmin(@Body map: Map<String, @JvmSuppressWildcards String>): IResult<Any>

    @GET("api/sns/v1/ofo/gift/received_gifts_contributor")
    suspend fun getReceivedGiftsContributors(
        @Query("target_user_id") targetUserId: String
    ): IResult<List<GiftContributor>>

    /**
     * The body is Any-valued, so collections can be passed directly rather than joined into a
     * string.
     */
    @POST("api/sns/v1/ofo/party/check_members")
    suspend fun checkMembers(@Body map: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    @POST("api/sns/v1/inp/on_mic_rewards/receive")
    suspend fun receiveOnMicReward(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<OnMicReward>
    /**
     * Paging values are Strings here, so callers pass text such as "1" and "20". include_expired
     * is written into the URL as true or false.
     */
    @GET("api/sns/v1/ofo/virtual_user/get_title_list")
    suspend fun getTitleList(
        @Query("include_expired") includeExpired: Boolean,
        @Query("target_virtual_user_id") targetVirtualUserId: String,
        @Query("page_num") pageNum: String,
        @Query("page_size") pageSize: String,
        @Query("top_title_id") topTitleId: String,
    ): IResult<PartyUserTitleListInfo>

    /**
     * queryReceivedGiftLevel uses the same query_receive_level route and parameter but decodes
     * into ReceivedGiftResp. The response must fit whichever type the caller chose, and a change
     * to the route must be made in both declarations.
     */
    @GET("api/sns/v1/ofo/party/query_receive_level")
    suspend fun queryReceiveLevel(
        @Query("target_user_id") targetUserId: String
    ): IResult<PartyGiftReceiveContributor>
    @GET("api/sns/v1/ofo/app_daily_task/get_random_party")
    suspend fun getRandomParty(): IResult<RandomPartyInfo>

    @GET("api/sns/v1/ofo/party/mine_tab_red_dot")
    suspend fun getMineTabRedDot(): IResult<PartyHomeMineTabRedDot>


    /**
     * Three avatar reads use different routes and result types: this one returns UserAvatars,
     * getVirtualUserAvatars returns a list of Strings, and getAvatarList returns AvatarInfoList.
     */
    @GET("api/sns/v1/ofo/avatar/get_avatars")
    suspend fun getAvatars(): IResult<UserAvatars>

    /**
     * The member_group banned list decodes into PartyMemberUser. getPartyBannedList uses
     * party/get_banned_list and decodes into List<UserInfo>, so the two are not interchangeable.
     */
    @GET("api/sns/v1/ofo/member_group/banned_list")
    suspend fun getBannedList(
        @Query("party_id") partyId: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<PartyMemberUser>

    /**
     * Each tag arrives as a raw Map<String, Int>, so callers read values by key string.
     */
    @GET("api/sns/v1/ofo/party/hot_list_tag")
    suspend fun getHotListTags(): IResult<List<Map<String, Int>>>

    @POST("api/sns/v1/ofo/virtual_user_relations/block/{other_user_id}")
    suspend fun blockVirtualUser(
        @Path("other_user_id") otherUserId: String,
        @Body map: Map<String, String>
    ): IResult<BlockInfo>

    /**
     * Here the annotation sits on the whole Map type rather than on its value argument. Either
     * placement keeps the wildcard off Any.
     */
    @POST("api/sns/v1/ofo/party/purchase_match_time_package")
    suspend fun purchaseMatchTimePackage(@Body data: @JvmSuppressWildcards Map<String, Any>): IResult<Any>

    /**
     * This path starts with toprizz/api instead of api/sns/v1 and has no leading slash, so it is
     * still appended to the base URL's path.
     */
    @GET("toprizz/api/party/search")
    suspend fun searchParty(@Query("name") name: String): IResult<PartySearchInfo>

    @GET("api/sns/v1/ofo/coins_rain/click_red_packet")
    suspend fun clickRedPacket(
        @Query("party_id") partyId: String,
        @Query("coins_rain_id") coinsRainId: String
    ): IResult<Any>

    /**
     * This call pages by pre_sort_id plus page_size rather than by page_num. getCurrRoomLikeList
     * takes the same three parameters and decodes to the same LikeBoxList.
     */
    @GET("api/sns/v1/inp/party_like_box/other_room_list")
    suspend fun getOtherRoomLikeList(
        @Query("party_id") partyId: String,
        @Query("pre_sort_id") preSortId: String,
        @Query("page_size") pageSize: Int
    ): IResult<LikeBoxList>

    /**
     * The reward list and checkIn both belong to the daily benefit: one reads a
     * List<DailyBenefitItem>, and the other posts and returns a DailyBenefitCheckIn.
     */
    @GET("api/sns/v1/ofo/party/check_in_rewards")
    suspend fun getCheckInRewards(): IResult<List<DailyBenefitItem>>

    /**
     * This route is party/remove_banned_user and returns an untyped result. removeFromBanned uses
     * member_group/remove_from_banned and returns a Boolean.
     */
    @POST("api/sns/v1/ofo/party/remove_banned_user")
    suspend fun removeBannedUser(@Body map: Map<String, @JvmSuppressWildcards String>): IResult<Any>

    /**
     * Three declarations target get_users_info: this Call form, the suspend getUsersInfo, and
     * getMembersInfo. Each result maps keys to UserInfo values. A Call can be executed or enqueued
     * only once, and running it again needs clone().
     */
    @POST("api/sns/v1/ofo/virtual_user/get_users_info")
    fun getUsersInfoCall(@Body data: Map<String, @JvmSuppressWildcards Any>): Call<IResult<Map<String, UserInfo>>>

    /**
     * This suspend form returns the decoded body or throws, instead of handing back a Call.
     */
    @POST("api/sns/v1/ofo/virtual_user/get_users_info")
    suspend fun getUsersInfo(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Map<String, UserInfo>>

    /** The member-list refresh's call on the same endpoint: body party_id and uids; answered through a Callback. */
    @POST("api/sns/v1/ofo/virtual_user/get_users_info")
    fun getMembersInfo(@Body data: Map<String, @JvmSuppressWildcards Any>): Call<IResult<Map<String, UserInfo>>>

    @POST("api/sns/v1/ofo/member_group/leave_group")
    suspend fun leaveGroup(@Body params: Map<String, @JvmSuppressWildcards String>): IResult<Boolean>

    @GET("api/sns/v1/inp/party_like_box/curr_room_list")
    suspend fun getCurrRoomLikeList(
        @Query("party_id") partyId: String,
        @Query("pre_sort_id") preSortId: String,
        @Query("page_size") pageSize: Int
    ): IResult<LikeBoxList>

    /**
     * left and right set the starting range, for example left=1 and right=100. Nothing here checks
     * that left is below right before the request goes out.
     */
    @GET("api/sns/v1/ofo/bomb_number/game_start")
    suspend fun startBombNumberGame(
        @Query("party_id") partyId: String,
        @Query("left") left: Int,
        @Query("right") right: Int
    ): IResult<Any>

    @GET("api/sns/v1/ofo/coins_rain/coins_choice")
    suspend fun getCoinsChoice(): IResult<AmountProduct>

    @GET("api/sns/v1/ofo/party/reopen_infos")
    suspend fun getReopenInfos(@Query("party_id") partyId: String): IResult<ReOpenInfo>

    /**
     * This is the suspend counterpart of followUserCall, and a null source is omitted from the
     * URL.
     */
    @GET("api/sns/v1/ofo/virtual_user_relations/follow/{user}")
    suspend fun followVirtualUser(
        @Path("user") user: String,
        @Query("source") source: String?
    ): IResult<Any>

    @GET("api/sns/v1/ofo/virtual_user/is_avatar_ready")
    suspend fun isAvatarReady(): IResult<AvatarReadyResult>

    @POST("api/sns/v1/inp/daily_rewards/update_task")
    suspend fun updateDailyRewardTask(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>


    @POST("api/sns/v1/ofo/propose/set_propose_status")
    suspend fun setProposeStatus(@Body data: Map<String, @JvmSuppressWildcards String>): IResult<Any>
    /**
     * Following and unfollowing a party are both GETs keyed by party_id, with an optional source
     * that is dropped when null.
     */
    @GET("api/sns/v1/ofo/party/party_unfollow")
    suspend fun unfollowParty(
        @Query("party_id") partyId: String,
        @Query("source") source: String?
    ): IResult<Any>

    /**
     * This call returns a bare list, with no total or has-more flag, so the caller must infer the
     * last page from the list size.
     */
    @GET("api/sns/v1/ofo/cloud_music/get_musics")
    suspend fun getCloudMusics(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<List<CloudMusic>>

    @GET("api/sns/v1/inp/party_like_box/record")
    suspend fun getLikeBoxRecords(@Query("buy_record_id") buyRecordId: String): IResult<LikeBoxRecords>

    /**
     * This call takes no paging parameters, so the whole blocked list arrives in one response.
     */
    @GET("api/sns/v1/ofo/virtual_user_relations/blocks")
    suspend fun getBlockedUsers(): IResult<List<UserInfo>>
    @GET("api/sns/v1/ofo/party/invite_friends_list")
    suspend fun getInviteFriendsList(
        @Query("party_id") partyId: String
    ): IResult<InviteList>

    /**
     * The IResult wraps a bare String. other_virtual_uid is nullable and leaves the URL when null.
     */
    @GET("api/sns/v1/ofo/virtual_user_relations/get_group_id")
    suspend fun getGroupId(@Query("other_virtual_uid") otherVirtualUid: String?): IResult<String>
    /**
     * lock is sent as a String here. changeLockStatus sends lock as an Int and decodes a Boolean,
     * so the two calls take different argument types.
     */
    @GET("api/sns/v1/ofo/party/change_auto_lock")
    suspend fun changeAutoLock(
        @Query("party_id") partyId: String,
        @Query("lock") lock: String
    ): IResult<Any>
    /**
     * Both parameters are nullable. A null party_id drops the party_id key from the URL rather
     * than sending an empty value.
     */
    @GET("api/sns/v1/ofo/party/quit_party")
    suspend fun quitParty(
        @Query("party_id") partyId: String?,
        @Query("source") source: String?
    ): IResult<Any>
    @POST("api/sns/v1/ofo/propose/broke")
    suspend fun breakPropose(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>
    /**
     * This call pages with Int page_num and page_size and decodes into AllCpGiftResp.
     * getReceivedGiftsWall takes only the target id.
     */
    @GET("api/sns/v1/inp/party/cp_gift_wall")
    suspend fun getCpGiftWall(
        @Query("target_user_id") targetUserId: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<AllCpGiftResp>

    @POST("api/sns/v1/ofo/member_group/remove_from_banned")
    suspend fun removeFromBanned(@Body params: Map<String, @JvmSuppressWildcards String>): IResult<Boolean>


    /**
     * sendRing and sendFamilyRing both decode into SendGiftResult, but they post to the ofo
     * virtual_account route and the inp family route respectively.
     */
    @POST("api/sns/v1/ofo/virtual_account/send_ring")
    suspend fun sendRing(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<SendGiftResult>

    @GET("api/sns/v1/ofo/party/get_opportunity_package")
    suspend fun getOpportunityPackage(): IResult<PartyPackageInfo>

    @POST("api/sns/v1/ofo/party/update_admin_privilege")
    suspend fun updateAdminPrivilege(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /**
     * user_id goes into the path, where Retrofit URL-encodes it, so characters such as a slash
     * cannot split the route.
     */
    @GET("api/sns/v1/ofo/virtual_user/user_other_info/{user_id}")
    suspend fun getUserOtherInfo(@Path("user_id") userId: String): IResult<PartyContributorList>

    @GET("api/sns/v1/ofo/party/banner_activities")
    suspend fun getBannerActivities(@Query("position") position: String): IResult<PartyActivitiesBannerInfo>

    /**
     * scope is optional and is left out of the URL when null.
     */
    @GET("api/sns/v1/ofo/resources/dressup_shop_tabs")
    suspend fun getDressupShopTabs(@Query("scope") scope: String?): IResult<List<DressupShopTabItem>>

    /**
     * getSignInRewardInfo reads the reward table. dailySignIn, which sends no body, performs the
     * sign-in and returns DailyTaskSignInResult.
     */
    @GET("api/sns/v1/ofo/app_daily_task/get_sign_in_reward_info")
    suspend fun getSignInRewardInfo(): IResult<DailyTaskSignInRewardInfo>

    @POST("api/sns/v1/ofo/virtual_user_relations/batch_follow")
    suspend fun batchFollow(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    @POST("api/sns/v1/ofo/app_daily_task/claim_task")
    suspend fun claimTask(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    @GET("api/sns/v1/ofo/virtual_user/v_countries")
    suspend fun getVCountries(): IResult<List<VCountryInfo>>

    /**
     * getReceivedGiftsContributors takes the same target_user_id key, but the two calls decode
     * different list element types.
     */
    @GET("api/sns/v1/ofo/gift/received_gifts_num")
    suspend fun getReceivedGiftsNum(
        @Query("target_user_id") targetUserId: String
    ): IResult<List<GiftReceivedInfo>>

    /**
     * The contributors for a target need both party_id and target_user_id. getCalculatorInfo needs
     * only party_id, and switchCalculator posts a map.
     */
    @GET("api/sns/v1/ofo/party/get_calculator_contributor")
    suspend fun getCalculatorContributors(
        @Query("party_id") partyId: String,
        @Query("target_user_id") targetUserId: String,
    ): IResult<CharismaCounterContributors>



    @GET("api/sns/v1/ofo/party/get_in_party_friends")
    suspend fun getInPartyFriends(): IResult<List<UserInfo>>

    /**
     * Accepting and rejecting a group join are GETs that carry only party_id, in contrast to
     * joinGroup, which posts a body.
     */
    @GET("api/sns/v1/ofo/member_group/reject_join_group")
    suspend fun rejectJoinGroup(@Query("party_id") partyId: String): IResult<Any>

    @GET("api/sns/v1/inp/user/selected_lang")
    suspend fun getSelectedLanguage(): IResult<LanguageList>

    /**
     * action is an Int code passed unchanged, and the response is a StopWatchInfo.
     */
    @GET("api/sns/v1/ofo/party/stop_watch")
    suspend fun controlStopWatch(
        @Query("party_id") partyId: String,
        @Query("action") action: Int
    ): IResult<StopWatchInfo>

    /**
     * This call looks up a poll by poll_id. getOngoingPoll looks one up by party_id, and votePoll
     * submits through an Any-valued body.
     */
    @GET("api/sns/v1/ofo/party_poll/get_poll_info")
    suspend fun getPollInfo(@Query("poll_id") pollId: String): IResult<PartyVoteInfo>

    @GET("api/sns/v1/ofo/member_group/accept_join_group")
    suspend fun acceptJoinGroup(@Query("party_id") partyId: String): IResult<Any>

    @POST("api/sns/v1/ofo/party/buy_card")
    suspend fun buyCard(@Body params: Map<String, @JvmSuppressWildcards String>): IResult<Any>

    @GET("api/sns/v1/inp/party/choice_themes")
    suspend fun getChoiceThemes(): IResult<PartyThemeList>

    @GET("api/sns/v1/ofo/party/heating_card_detail")
    suspend fun getHeatingCardDetail(@Query("party_id") partyId: String): IResult<MyHeatingCardInfo>

    @GET("api/sns/v1/ofo/party/heating_room_detail")
    suspend fun getHeatingRoomDetail(@Query("party_id") partyId: String): IResult<HeatingRoomDetail>

    /**
     * The page key here is page_number, not page_num, so a shared paging helper that builds
     * page_num would not match this endpoint.
     */
    @GET("api/sns/v1/inp/party/get_follow_party_list")
    suspend fun getFollowPartyList(
        @Query("page_number") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<FriendsRoomList>
    @GET("api/sns/v1/ofo/app_daily_task/get_redemption_record")
    suspend fun getRedemptionRecord(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<RedemptionRecordInfo>

    /**
     * See queryReceiveLevel: the route is the same, but the call decodes into ReceivedGiftResp.
     */
    @GET("api/sns/v1/ofo/party/query_receive_level")
    suspend fun queryReceivedGiftLevel(
        @Query("target_user_id") targetUserId: String
    ): IResult<ReceivedGiftResp>

    @GET("api/sns/v1/ofo/party/room_sound_effect")
    suspend fun getRoomSoundEffects(): IResult<List<SoundEffect>>

    @GET("api/sns/v1/ofo/resources/get_suits")
    suspend fun getSuits(): IResult<PartySuitGiftResult>

    /**
     * The result is List<Any>, so each element arrives as whatever untyped value the converter
     * produces, and callers must check types before using it.
     */
    @POST("api/sns/v1/ofo/party/send_party_gifts")
    suspend fun sendPartyGifts(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<List<Any>>
    @GET("api/sns/v1/ofo/member_group/medals_list")
    suspend fun getMedalsList(): IResult<List<MemberBadgeInfo>>

    @POST("api/sns/v1/ofo/party/update_party_match_configuration")
    suspend fun updatePartyMatchConfiguration(@Body data: @JvmSuppressWildcards Map<String, Any>): IResult<Any>

    @POST("api/sns/v1/inp/family/send_resource")
    suspend fun sendFamilyResource(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    @POST("api/sns/v1/inp/family/send_ring")
    suspend fun sendFamilyRing(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<SendGiftResult>
    /**
     * client_ts is a nullable Long and is omitted when null. scene is always sent.
     */
    @GET("api/sns/v1/toprizz/party/get_rec_party_invite")
    suspend fun getToprizzRecPartyInvite(
        @Query("scene") scene: String,
        @Query("client_ts") clientTs: Long?
    ): IResult<ToprizzRecPartyInviteResponse>
    @POST("api/sns/v1/ofo/party_poll/poll")
    suspend fun votePoll(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /**
     * getPartyList, getLocalList, getNewList and getForuList share the same paging keys and
     * PartyListResult type, and differ only in their routes.
     */
    @GET("api/sns/v1/ofo/party/get_party_list")
    suspend fun getPartyList(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<PartyListResult>

    /**
     * Like searchParty, this call uses the toprizz/api prefix without a leading slash.
     */
    @GET("toprizz/api/party/tag_list")
    suspend fun getPartyTagList(): IResult<PartyTagListResult>

    @GET("api/sns/v1/ofo/app_daily_task/get_redemption_store_info")
    suspend fun getRedemptionStoreInfo(): IResult<RedemptionStoreInfo>

    @POST("api/sns/v1/ofo/virtual_user/delete_cover_photo")
    suspend fun deleteCoverPhoto(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /**
     * target_user_id goes into the path rather than the query string, so it must be non-empty to
     * form a complete route.
     */
    @GET("api/sns/v1/ofo/party/get_home_party_info/{target_user_id}")
    suspend fun getHomePartyInfo(
        @Path("target_user_id") targetUserId: String
    ): IResult<HostEntryInfo>

    @POST("api/sns/v1/ofo/party/kick_out")
    suspend fun kickOut(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /**
     * party_id is nullable here and is dropped from the URL when null, while the paging values are
     * always sent.
     */
    @GET("api/sns/v1/ofo/party/party_followers")
    suspend fun getPartyFollowers(
        @Query("party_id") partyId: String?,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<FollowList>

    @GET("api/sns/v1/ofo/resources/resource_backpack")
    suspend fun getResourceBackpack(): IResult<List<Gift>>

    @POST("api/sns/v1/ofo/party/check_in")
    suspend fun checkIn(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<DailyBenefitCheckIn>

    @POST("api/sns/v1/ofo/app_daily_task/daily_sign_in")
    suspend fun dailySignIn(): IResult<DailyTaskSignInResult>

    @GET("api/sns/v1/ofo/party/party_follow")
    suspend fun followParty(
        @Query("party_id") partyId: String,
        @Query("source") source: String?
    ): IResult<Any>

    @POST("api/sns/v1/ofo/virtual_user/set_title_order")
    suspend fun setTitleOrder(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /**
     * box_id and party_id are both required query values for opening a mystery box.
     */
    @GET("api/sns/v1/ofo/mystery_box/click_box")
    suspend fun clickMysteryBox(
        @Query("box_id") boxId: String,
        @Query("party_id") partyId: String
    ): IResult<Any>

    /**
     * This call shares dressup_resources_bag with getPartyDressupBag. It sends only resource_type
     * and decodes to List<Gift>.
     */
    @GET("api/sns/v1/ofo/resources/dressup_resources_bag")
    suspend fun getDressupBag(@Query("resource_type") type: String): IResult<List<Gift>>
    @POST("api/sns/v1/inp/party_like_box/buy")
    suspend fun buyLikeBox(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /**
     * party_id is optional, but source is required and always sent. getUserInfoCall declares the
     * same route with a Call return.
     */
    @GET("api/sns/v1/ofo/virtual_user/get_info/{user_id}")
    suspend fun getUserInfo(
        @Path("user_id") userId: String,
        @Query("party_id") partyId: String?,
        @Query("source") source: String
    ): IResult<UserInfo>

    /**
     * This Call form matches getUserInfo parameter for parameter, for code that needs execute or
     * enqueue instead of a coroutine.
     */
    @GET("api/sns/v1/ofo/virtual_user/get_info/{user_id}")
    fun getUserInfoCall(
        @Path("user_id") userId: String,
        @Query("party_id") partyId: String?,
        @Query("source") source: String
    ): Call<IResult<UserInfo>>

    @POST("api/sns/v1/ofo/party/unset_admin")
    suspend fun unsetAdmin(@Body map: Map<String, @JvmSuppressWildcards String>): IResult<Any>

    @POST("api/sns/v1/ofo/virtual_user/update_v_country")
    suspend fun updateVCountry(@Body params: Map<String, @JvmSuppressWildcards String>): IResult<Any>

    @POST("api/sns/v1/ofo/avatar/change_avatar")
    suspend fun changeAvatar(@Body params: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /**
     * This route is party/get_banned_list and returns a plain List<UserInfo>, with no wrapping
     * object.
     */
    @GET("api/sns/v1/ofo/party/get_banned_list")
    suspend fun getPartyBannedList(
        @Query("party_id") partyId: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<List<UserInfo>>

    @GET("api/sns/v1/ofo/party/get_local_list")
    suspend fun getLocalList(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<PartyListResult>

    /**
     * desc is sent as a String, so the caller supplies its text form instead of a Boolean.
     */
    @GET("api/sns/v1/ofo/member_group/group_members")
    suspend fun getGroupMembers(
        @Query("party_id") partyId: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("desc") desc: String
    ): IResult<PartyMemberUser>

    @POST("api/sns/v1/ofo/resources/wear_dressup_resource")
    suspend fun wearDressupResource(@Body data: Map<String, @JvmSuppressWildcards String>): IResult<Any>

    /**
     * tryStartBombNumberGame takes only party_id, while startBombNumberGame adds the left and
     * right bounds.
     */
    @GET("api/sns/v1/ofo/bomb_number/game_try_start")
    suspend fun tryStartBombNumberGame(@Query("party_id") partyId: String): IResult<Any>
    @GET("api/sns/v1/ofo/party/get_new_list")
    suspend fun getNewList(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<PartyListResult>

    @POST("api/sns/v1/ofo/coins_rain/create_coins_rain")
    suspend fun createCoinsRain(@Body params: Map<String, @JvmSuppressWildcards String>): IResult<Any>

    @POST("api/sns/v1/ofo/party/switch_calculator")
    suspend fun switchCalculator(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    @GET("api/sns/v1/ofo/virtual_user/get_avatars")
    suspend fun getVirtualUserAvatars(): IResult<List<String>>

    @GET("api/sns/v1/ofo/party/get_foru_list")
    suspend fun getForuList(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<PartyListResult>

    /**
     * This call uses the same resources/gifts route as getGifts but adds tab and source. getGifts
     * sends no query values.
     */
    @GET("api/sns/v1/ofo/resources/gifts")
    suspend fun getGiftsByTab(
        @Query("tab") type: String,
        @Query("source") source: String
    ): IResult<List<Gift>>
    @GET("api/sns/v1/ofo/resources/gifts")
    suspend fun getGifts(): IResult<List<Gift>>
    /**
     * This call posts the settlement and decodes OpenTreasureBoxInfo, so the opened contents come
     * back in the response.
     */
    @POST("api/sns/v1/ofo/party_box/settlement")
    suspend fun settlePartyBox(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<OpenTreasureBoxInfo>

    @GET("api/sns/v1/ofo/party/received_gifts_wall")
    suspend fun getReceivedGiftsWall(@Query("target_user_id") targetUserId: String): IResult<AllGiftResp>


    @GET("api/sns/v1/ofo/app_daily_task/get_green_diamond_amount")
    suspend fun getGreenDiamondAmount(): IResult<GreenDiamondAccount>

    /**
     * Every field in this body must be a String, unlike updatePartyExtraInfo, which accepts Any
     * values.
     */
    @POST("api/sns/v1/ofo/party/change_party_info")
    suspend fun changePartyInfo(@Body data: Map<String, @JvmSuppressWildcards String>): IResult<Any>

    @GET("api/sns/v1/ofo/party/card_choices")
    suspend fun getCardChoices(): IResult<List<HeatingCardPrice>>

    @POST("api/sns/v1/ofo/party/register_party_action")
    suspend fun registerPartyAction(@Body params: Map<String, @JvmSuppressWildcards String>): IResult<Any>

    @GET("api/sns/v1/inp/party/get_on_mic_non_following_user")
    suspend fun getOnMicNonFollowingUsers(@Query("party_id") partyId: String): IResult<OnMicUnfollowedUsers>

    /**
     * num, rank_type and time_type are all required and forwarded unchanged.
     */
    @GET("api/sns/v1/ofo/party/get_global_rank_info")
    suspend fun getGlobalRankInfo(
        @Query("num") num: Int,
        @Query("rank_type") rankType: String,
        @Query("time_type") timeType: String
    ): IResult<HomeRankInfo>
    @GET("api/sns/v1/ofo/party/party_real_time_info")
    suspend fun getPartyRealTimeInfo(
        @Query("party_id") partyId: String
    ): IResult<RealTimeRankResult>

    /**
     * The route matches unfollowVirtualUser, but this call returns a Call. Its path name is
     * other_user_id, though the URL it fills is the same.
     */
    @GET("api/sns/v1/ofo/virtual_user_relations/unfollow/{other_user_id}")
    fun unfollowUserCall(
        @Path("other_user_id") otherUserId: String,
        @Query("source") source: String?
    ): Call<IResult<Any>>

    @GET("api/sns/v1/ofo/avatar/get_avatar_list")
    suspend fun getAvatarList(): IResult<AvatarInfoList>

    /**
     * The password goes in a String-only map and the server answers with a Boolean.
     */
    @POST("api/sns/v1/ofo/party/set_party_pwd")
    suspend fun setPartyPassword(@Body params: Map<String, @JvmSuppressWildcards String>): IResult<Boolean>

    @POST("api/sns/v1/ofo/party/change_room_mode")
    suspend fun changeRoomMode(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    @GET("api/sns/v1/inp/party/get_rec_filter")
    suspend fun getRecFilter(): IResult<PartyFilters>
    /**
     * lock is an Int here, while changeAutoLock takes a String.
     */
    @GET("api/sns/v1/ofo/party/change_lock_status")
    suspend fun changeLockStatus(
        @Query("party_id") partyId: String,
        @Query("lock") lock: Int
    ): IResult<Boolean>

    @GET("api/sns/v1/ofo/party/get_calculator_info")
    suspend fun getCalculatorInfo(
        @Query("party_id") partyId: String
    ): IResult<CharismaCounterInfo>

    /**
     * The nickname is URL-encoded as a query value, so spaces and other symbols reach the server
     * intact.
     */
    @GET("api/sns/v1/ofo/member_group/search_member")
    suspend fun searchMember(
        @Query("party_id") partyId: String,
        @Query("nickname") nickname: String
    ): IResult<List<UserInfo>>
    @POST("api/sns/v1/ofo/party/invite_friends")
    suspend fun inviteFriends(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<InviteResult>

    @GET("api/sns/v1/ofo/party/party_level_detail")
    suspend fun getPartyLevelDetail(
        @Query("party_id") partyId: String
    ): IResult<PartyRoomLevelDetail>

    @GET("api/sns/v1/ofo/party/get_party_match_info")
    suspend fun getPartyMatchInfo(): IResult<PartyHomeMatchBean>

    /**
     * This is the Call form of followVirtualUser, and a null source is omitted.
     */
    @GET("api/sns/v1/ofo/virtual_user_relations/follow/{other_user_id}")
    fun followUserCall(
        @Path("other_user_id") otherUserId: String,
        @Query("source") source: String?
    ): Call<IResult<Any>>

    /**
     * The created room comes back as a PartyRoom in the same response, so no extra lookup is
     * needed afterwards.
     */
    @POST("api/sns/v1/ofo/party/create_party")
    suspend fun createParty(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<PartyRoom>

    @GET("api/sns/v1/ofo/privacy/setting")
    suspend fun getPrivacySetting(): IResult<UserSetting>

    /**
     * This call takes only party_id, which is required, and returns HoldPartyInfo.
     */
    @GET("api/sns/v1/ofo/party/hold_a_party")
    suspend fun holdParty(
        @Query("party_id") partyId: String,
    ): IResult<HoldPartyInfo>


}
