package com.sylabex.party.net

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.entity.TokenBean
import com.sylabex.party.entity.rankresponse.RankResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Party endpoints. Paths are relative, every call suspends, and results come wrapped in IResult.
 * Bodies are maps; the callers send string values, except to enterRoom and adminMute, which
 * accept Any.
 */
interface PartyApi {

    /**
     * 获取party信息
     */
    @GET("api/sns/v1/ofo/party/get_party_info/{party_id}")
    suspend fun getPartyInfo(
        @Path("party_id") partyId: String,
        @Query("source") source: String
    ): IResult<PartyRoom>


    /**
     * 进入房间
     */
    @POST("api/sns/v1/ofo/party/enter_room")
    suspend fun enterRoom(@Body map: Map<String, @JvmSuppressWildcards Any?>): IResult<PartyRoom>

    /**
     * 离开房间
     */
    @GET("api/sns/v1/ofo/party/quit_party")
    suspend fun quitParty(
        @Query("party_id") partyId: String,
        @Query("source") source: String
    ): IResult<Any?>

    /**
     * 踢出并锁定麦位
     */
    @POST("api/sns/v1/ofo/party/kick_and_lock_mic")
    suspend fun kickAndLockMic(@Body params: Map<String, @JvmSuppressWildcards Any?>): IResult<Any?>

    /**
     * 上下麦位
     */
    @POST("api/sns/v1/ofo/party/chat_mic_action")
    suspend fun chatMicAction(@Body params:  Map<String, @JvmSuppressWildcards Any?>): IResult<Any?>

    /**
     * Returns a TokenBean; the body holds string values only.
     */
    @POST("api/sns/v1/ofo/party/get_token")
    suspend fun getToken(@Body map: Map<String, @JvmSuppressWildcards Any?>): IResult<TokenBean>

    /**
     * Accepts a mic invitation; string-only body.
     */
    @POST("api/sns/v1/ofo/party/accept_invite_mic")
    suspend fun acceptInviteMic(@Body map: Map<String, @JvmSuppressWildcards Any?>): IResult<Any?>


    /**
     * Sends a mic invitation; string-only body.
     */
    @POST("api/sns/v1/ofo/party/chat_invite_to_mic")
    suspend fun chatInviteToMic(@Body map: Map<String, @JvmSuppressWildcards Any?>): IResult<Any?>


    /**
     * 修改静音状态
     */
    @POST("api/sns/v1/ofo/party/change_mute")
    suspend fun changeMute(@Body params: Map<String, @JvmSuppressWildcards Any?>): IResult<Any?>

    /**
     * 房间管理员静音指定用户
     */
    @POST("api/sns/v1/ofo/party/admin_mute")
    suspend fun adminMute( @Body params:  Map<String, @JvmSuppressWildcards Any?>): IResult<Any?>

    /**
     * 获取本地排行榜
     */
    @GET("api/sns/v1/ofo/party/get_local_rank_info")
    suspend fun getLocalRankInfo(
        @Query("party_id") partyId: String?,
        @Query("day") day: Int
    ): IResult<RankResult>

    companion object {
        /**
         * Fetches the room users of [params] (party_id, and the "broadcasters" and "audience" id
         * lists) in one get_users_info call (body party_id + uids); the users by id go to
         * [callback]. A failed call reaches nobody: the ids are simply asked again next time.
         */
        @JvmStatic
        fun queryPartyUserInfo(
            params: Map<String, Any?>,
            callback: (Map<String, com.sylabex.ofo.business.login.entity.UserInfo>) -> Unit
        ) {
            val uids = ArrayList<String>()
            (params["broadcasters"] as? List<*>)?.filterIsInstance<String>()?.let { uids.addAll(it) }
            (params["audience"] as? List<*>)?.filterIsInstance<String>()?.let { uids.addAll(it) }
            val body = hashMapOf<String, Any>("party_id" to (params["party_id"] ?: ""), "uids" to uids)
            com.sylabex.ofo.network.RequestHelper.request(
                kotlinx.coroutines.GlobalScope,
                { com.sylabex.ofo.network.RequestHelper.api.create(com.sylabex.party.PartyApi::class.java).getUsersInfo(body) },
                { users -> users?.let(callback) },
                null
            )
        }
    }
}
