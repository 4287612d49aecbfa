package com.sylabex.family

import H8.a
import H8.f_2
import H8.o_2
import H8.t_2
import com.sylabex.ofo.business.chat.family.FamilyRoom
import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.FamilyPartyListResult
import com.sylabex.party.entity.TokenBean

interface FamilyApi {

    // ==================== Family ====================

    /** Create family */
    @o_2("api/sns/v1/inp/family/create_family")
    suspend fun createFamily(@a map: Map<String, @JvmSuppressWildcards Any>): IResult<FamilyDetail>

    /** Get family detail
     * @param familyId Family ID
     */
    @f_2("api/sns/v1/inp/family/get_family_detail")
    suspend fun getFamilyDetail(@t_2("family_id") familyId: String): IResult<FamilyDetail>

    /** Edit family info */
    @o_2("api/sns/v1/inp/family/update_family_info")
    suspend fun updateFamilyInfo(@a map: Map<String, @JvmSuppressWildcards Any>): IResult<FamilyDetail>

    /** Share family */
    @o_2("api/sns/v1/inp/family/share_family")
    suspend fun shareFamily(@a map: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /** Leave family */
    @o_2("api/sns/v1/inp/family/leave_family")
    suspend fun leaveFamily(@a map: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    // ==================== Member Management ====================

    /** Get member list
     * @param familyId Family ID
     * @param pageSize Page size
     */
    @f_2("api/sns/v1/inp/family/get_member_list")
    suspend fun getMemberList(
        @t_2("family_id") familyId: String,
        @t_2("page_size") pageSize: Int
    ): IResult<FamilyMemberList>

    /** Set member identity */
    @o_2("api/sns/v1/inp/family/set_member_identity")
    suspend fun setMemberIdentity(@a map: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /** Kick member */
    @o_2("api/sns/v1/inp/family/kick_member")
    suspend fun kickMember(@a map: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /** Dissolve family */
    @o_2("api/sns/v1/inp/family/dissolve_family")
    suspend fun dissolveFamily(@a map: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /** Apply to join family */
    @o_2("api/sns/v1/inp/family/apply_join_family")
    suspend fun applyToJoinFamily(@a map: Map<String, @JvmSuppressWildcards Any>): IResult<JoinFamilyApplication>

    // ==================== Application Management ====================

    /** Get application list
     * @param familyId Family ID
     * @param pageSize Page size
     */
    @f_2("api/sns/v1/inp/family/get_application_list")
    suspend fun getApplicationList(
        @t_2("family_id") familyId: String,
        @t_2("page_size") pageSize: Int
    ): IResult<FamilyJoinRequestList>

    /** Handle join application */
    @o_2("api/sns/v1/inp/family/handle_application")
    suspend fun handleApplication(@a map: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    // ==================== Family List/Info ====================

    /** RC group info
     * @param groupId RC group ID
     */
    @f_2("api/sns/v1/inp/family/get_rc_info")
    suspend fun getRcInfo(@t_2("rc_group_id") groupId: String): IResult<FamilyGroupInfo>

    /** Get family info list
     * @param pageNum Page number
     * @param pageSize Page size
     */
    @f_2("api/sns/v1/inp/family/get_family_info_list")
    suspend fun getFamilyInfoList(
        @t_2("page_num") pageNum: Int,
        @t_2("page_size") pageSize: Int
    ): IResult<FamilyList>

    /** Get family party list
     * @param familyId Family ID
     * @param pageNum Page number
     * @param pageSize Page size
     */
    @f_2("api/sns/v1/inp/family/get_party_list")
    suspend fun getPartyList(
        @t_2("family_id") familyId: String,
        @t_2("page_num") pageNum: Int,
        @t_2("page_size") pageSize: Int
    ): IResult<FamilyPartyListResult>

    // ==================== Cursor Paging API ====================

    /** Cursor paging: member list
     * @param familyId Family ID
     * @param pageSize Page size
     * @param prevUserId Cursor: last user ID
     * @param prevCreateTs Cursor: create time of the last item
     */
    @f_2("api/sns/v1/inp/family/get_member_list")
    suspend fun getMemberListAfter(
        @t_2("family_id") familyId: String,
        @t_2("page_size") pageSize: Int,
        @t_2("prev_user_id") prevUserId: String,
        @t_2("prev_create_ts") prevCreateTs: Long
    ): IResult<FamilyMemberList>

    /** Cursor paging: application list
     * @param familyId Family ID
     * @param pageSize Page size
     * @param prevUserId Cursor: last user ID
     * @param prevCreateTs Cursor: create time of the last item
     */
    @f_2("api/sns/v1/inp/family/get_application_list")
    suspend fun getApplicationListAfter(
        @t_2("family_id") familyId: String,
        @t_2("page_size") pageSize: Int,
        @t_2("prev_user_id") prevUserId: String,
        @t_2("prev_create_ts") prevCreateTs: Long
    ): IResult<FamilyJoinRequestList>

    // ==================== Voice Room ====================

    /** Enter agora voice room */
    @o_2("api/sns/v1/inp/family_agora/enter")
    suspend fun enterAgoraRoom(@a data: Map<String, @JvmSuppressWildcards Any>): IResult<FamilyRoom>

    /** Leave agora voice room */
    @o_2("api/sns/v1/inp/family_agora/quit")
    suspend fun quitAgoraRoom(@a data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /** Up mic */
    @o_2("api/sns/v1/inp/family_agora/up_mic")
    suspend fun upMic(@a data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /** Down mic */
    @o_2("api/sns/v1/inp/family_agora/down_mic")
    suspend fun downMic(@a data: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /** Kick from mic */
    @o_2("api/sns/v1/inp/family_agora/kick_mic")
    suspend fun kickFromMic(@a params: Map<String, @JvmSuppressWildcards Any>): IResult<Any>

    /** Get receive gift users list
     * @param familyId Family ID
     */
    @f_2("api/sns/v1/inp/family_agora/enable_receive_gift_users")
    suspend fun getReceiveGiftUsers(@t_2("family_id") familyId: String): IResult<SendGiftUsers>

    /** Fetch agora token */
    @o_2("api/sns/v1/inp/family_agora/token")
    suspend fun fetchAgoraToken(@a data: Map<String, @JvmSuppressWildcards Any>): IResult<TokenBean>

    /** Report that the token has been used */
    @o_2("api/sns/v1/inp/family_agora/after_use_token")
    suspend fun afterUseToken(@a params: Map<String, @JvmSuppressWildcards Any>): IResult<Any>
}
