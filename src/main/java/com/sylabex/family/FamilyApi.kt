package com.sylabex.family

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.sylabex.ofo.business.chat.family.FamilyRoom
import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.FamilyPartyListResult
import com.sylabex.party.entity.TokenBean

interface FamilyApi {

    // ==================== Family ====================

    /** Create family */
    @POST("api/sns/v1/inp/family/create_family")
    suspend fun createFamily(@Body map: Map<String, @JvmSuppressWildcards Any>): IResult<FamilyDetail>

    /** Get family detail
     * @param familyId Family ID
     */
    @GET("api/sns/v1/inp/family/get_family_detail")
    suspend fun getFamilyDetail(@Query("family_id") familyId: String): IResult<FamilyDetail>

    /** Edit family info */
    @POST("api/sns/v1/inp/family/update_family_info")
    suspend fun updateFamilyInfo(@Body map: Map<String, @JvmSuppressWildcards Any>): IResult<FamilyDetail>

    /** Share family */
    @POST("api/sns/v1/inp/family/share_family")
    suspend fun shareFamily(@Body map: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /** Leave family */
    @POST("api/sns/v1/inp/family/leave_family")
    suspend fun leaveFamily(@Body map: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    // ==================== Member Management ====================

    /** Get member list
     * @param familyId Family ID
     * @param pageSize Page size
     */
    @GET("api/sns/v1/inp/family/get_member_list")
    suspend fun getMemberList(
        @Query("family_id") familyId: String,
        @Query("page_size") pageSize: Int
    ): IResult<FamilyMemberList>

    /** Set member identity */
    @POST("api/sns/v1/inp/family/set_member_identity")
    suspend fun setMemberIdentity(@Body map: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /** Kick member */
    @POST("api/sns/v1/inp/family/kick_member")
    suspend fun kickMember(@Body map: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /** Dissolve family */
    @POST("api/sns/v1/inp/family/dissolve_family")
    suspend fun dissolveFamily(@Body map: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /** Apply to join family */
    @POST("api/sns/v1/inp/family/apply_join_family")
    suspend fun applyToJoinFamily(@Body map: Map<String, @JvmSuppressWildcards Any>): IResult<JoinFamilyApplication>

    // ==================== Application Management ====================

    /** Get application list
     * @param familyId Family ID
     * @param pageSize Page size
     */
    @GET("api/sns/v1/inp/family/get_application_list")
    suspend fun getApplicationList(
        @Query("family_id") familyId: String,
        @Query("page_size") pageSize: Int
    ): IResult<FamilyJoinRequestList>

    /** Handle join application */
    @POST("api/sns/v1/inp/family/handle_application")
    suspend fun handleApplication(@Body map: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    // ==================== Family List/Info ====================

    /** RC group info
     * @param groupId RC group ID
     */
    @GET("api/sns/v1/inp/family/get_rc_info")
    suspend fun getRcInfo(@Query("rc_group_id") groupId: String): IResult<FamilyGroupInfo>

    /** Get family info list
     * @param pageNum Page number
     * @param pageSize Page size
     */
    @GET("api/sns/v1/inp/family/get_family_info_list")
    suspend fun getFamilyInfoList(
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<FamilyList>

    /** Get family party list
     * @param familyId Family ID
     * @param pageNum Page number
     * @param pageSize Page size
     */
    @GET("api/sns/v1/inp/family/get_party_list")
    suspend fun getPartyList(
        @Query("family_id") familyId: String,
        @Query("page_num") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): IResult<FamilyPartyListResult>

    // ==================== Cursor Paging API ====================

    /** Cursor paging: member list
     * @param familyId Family ID
     * @param pageSize Page size
     * @param prevUserId Cursor: last user ID
     * @param prevCreateTs Cursor: create time of the last item
     */
    @GET("api/sns/v1/inp/family/get_member_list")
    suspend fun getMemberListAfter(
        @Query("family_id") familyId: String,
        @Query("page_size") pageSize: Int,
        @Query("prev_user_id") prevUserId: String,
        @Query("prev_create_ts") prevCreateTs: Long
    ): IResult<FamilyMemberList>

    /** Cursor paging: application list
     * @param familyId Family ID
     * @param pageSize Page size
     * @param prevUserId Cursor: last user ID
     * @param prevCreateTs Cursor: create time of the last item
     */
    @GET("api/sns/v1/inp/family/get_application_list")
    suspend fun getApplicationListAfter(
        @Query("family_id") familyId: String,
        @Query("page_size") pageSize: Int,
        @Query("prev_user_id") prevUserId: String,
        @Query("prev_create_ts") prevCreateTs: Long
    ): IResult<FamilyJoinRequestList>

    // ==================== Voice Room ====================

    /** Enter agora voice room */
    @POST("api/sns/v1/inp/family_agora/enter")
    suspend fun enterAgoraRoom(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<FamilyRoom>

    /** Leave agora voice room */
    @POST("api/sns/v1/inp/family_agora/quit")
    suspend fun quitAgoraRoom(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /** Up mic */
    @POST("api/sns/v1/inp/family_agora/up_mic")
    suspend fun upMic(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /** Down mic */
    @POST("api/sns/v1/inp/family_agora/down_mic")
    suspend fun downMic(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /** Kick from mic */
    @POST("api/sns/v1/inp/family_agora/kick_mic")
    suspend fun kickFromMic(@Body params: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /** Get receive gift users list
     * @param familyId Family ID
     */
    @GET("api/sns/v1/inp/family_agora/enable_receive_gift_users")
    suspend fun getReceiveGiftUsers(@Query("family_id") familyId: String): IResult<SendGiftUsers>

    /** Fetch agora token */
    @POST("api/sns/v1/inp/family_agora/token")
    suspend fun fetchAgoraToken(@Body data: Map<String, @JvmSuppressWildcards Any>): IResult<TokenBean>

    /** Report that the token has been used */
    @POST("api/sns/v1/inp/family_agora/after_use_token")
    suspend fun afterUseToken(@Body params: Map<String, @JvmSuppressWildcards Any>): IResult<Any>
}
