package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sylabex.ofo.business.chat.ConversationFilter as ChatUtils
import com.sylabex.ofo.business.chat.ConversationCache
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel
import com.sylabex.party.entity.BlockInfo
import com.sylabex.party.entity.HoldPartyInfo
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.im.MicUserConversationInfo
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.context.AppHelper

class PartyUserModel(
    val userService: OfoApiService,
    val service: PartyApi
) : LitViewModel() {
    /** The party service under the name the request helpers use. */
    val partyService: PartyApi get() = service

    var isSuppressed = false

    /**
     * Written in onCleared and read by the load methods, which may run on other threads, so it is
     * volatile to keep those reads current.
     */
    @Volatile
    var isCleared = false

    val topUsers = MutableLiveData<List<UserInfo>>()
    val followedUser = MutableLiveData<UserInfo>()
    /** A member's party profile (getUserInfo), separate from follow results. */
    val userInfoResult = MutableLiveData<UserInfo>()
    val unreadUsers = MutableLiveData<List<UserInfo>>()
    val onlineFriends = MutableLiveData<List<UserInfo>>()
    val blockResult = MutableLiveData<BlockInfo>()
    val blockList = MutableLiveData<List<UserInfo>>()
    val partyRecs = MutableLiveData<List<UserInfo>>()
    val holdParty = MutableLiveData<List<UserInfo>>()
    val inPartyFriends = MutableLiveData<List<UserInfo>>()
    val chatHeader = MutableLiveData<Any>()
    val micConversations = MutableLiveData<List<MicUserConversationInfo>>()
    val groupIds = MutableLiveData<HoldPartyInfo>()
    /** The group chat id getGroupId answers. */
    val groupId = MutableLiveData<String>()
    val unreadConversations = MutableLiveData<List<Conversation>>()
    val topConversations = MutableLiveData<List<Conversation>>()
    val friendRequests = MutableLiveData<List<UserInfo>>()
    val adminResult = MutableLiveData<Any>()
    val inviteResult = MutableLiveData<Any>()
    val likeResult = MutableLiveData<Any>()
    val unblockResult = MutableLiveData<Any>()
    val conversationList = MutableLiveData<List<Conversation>>()
    val unsetAdminResult = MutableLiveData<Any>()
    /** Posted when the member shown in the profile panel has been kicked out of the room. */
    val kickResult = MutableLiveData<Any>()
    /** Posted when the member shown in the profile panel has been muted (the panel tells the room). */
    val muteResult = MutableLiveData<Any>()
    val bannerActivities = MutableLiveData<PartyActivitiesBannerInfo>()

    /** The rec header's search icon: opens the party search (rooms and users) and logs the tap. */
    fun operateSearchFriend() {
        com.didi.drouter.router.h_2.y("/party/homesearch").A(null)
        com.applovin.exoplayer2.e.i.A_2.C("conversation_list", "search", "party")
    }

    fun loadTopConversations() {
        if (isCleared) {
            return
        }
        // takeIf turns an empty cache into null, so an empty pinned list is fetched again from the
        // IM client instead of being shown as empty.
        val topConversationList =
            ConversationCache.getPinnedConversations().takeIf { it.isNullOrEmpty().not() }
        if (topConversationList != null) {
            // When filtering is on, only special conversations are kept. The result may be empty
            // even if the cache was not.
            val specialConversationList =
                if (AppHelper.shouldFilterTopConversations()) topConversationList.filter { ChatUtils.isSpecialConversation(it) } else topConversationList
            conversationList.value = specialConversationList
        } else {
            // cache is empty, load the pinned conversations from the IM client
            RongIMClient.getInstance().getTopConversationList(
                ConversationListCallback(this),
                Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP
            )
        }
    }

    fun loadUnreadConversations() {
        if (isCleared) {
            return
        }
        // get unread conversations
        RongCoreClient.getInstance().getUnreadConversationList(
            UserConversationCallback(this),
            Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP
        )
    }

    /**
     * Does nothing while isSuppressed is set. Only private conversations map to user ids, and
     * group ones are dropped.
     */
    fun getUnreadUserInfo(data: List<Conversation>) {
        if (isSuppressed) {
            return
        }
        // 只加载单聊好友信息
        val conversationList = data.filter {
            it.conversationType == Conversation.ConversationType.PRIVATE
        }
        val userIds = conversationList.map { it.targetId }
        // No request is sent when none of the conversations is private.
        if (userIds.isEmpty()) {
            return
        }
        // Runs in GlobalScope, so the request is not cancelled by onCleared. Results are posted
        // with postValue because this is off the main thread.
        GlobalScope.launch {
            val result = userInfosByGenedIds(userIds)
            // A null data field leaves unreadUsers unchanged.
            result.data?.let { unreadUsers.postValue(it.values.toList()) }
        }
    }

    /** Conversation target ids are gened ids; the answer maps each to its user. */
    private suspend fun userInfosByGenedIds(ids: List<String>) =
        userService.getUserInfosByGenedIds(mapOf("gened_ids" to ids))

    fun getUserInfo(userId: String, partyId: String) {
        requestWithResult(
            { service.getUserInfo(userId, partyId, source = "party_mini_profile") },
            { userInfoResult.value = it },
            null
        )
    }

    fun inviteAdmin(partyId: String, id: String) {
        requestWithResult(
            { service.inviteToAdmin(mapOf("party_id" to partyId, "admin_uid" to id)) },
            { inviteResult.value = it },
            null
        )
    }

    fun likeOtherUser(other_virtual_uid: String) {
        requestWithResult(
            { userService.likeVirtualUser(other_virtual_uid) },
            { likeResult.value = it },
            null
        )
    }

    /**
     * Takes target ids from private conversations only. Group entries give no uid but stay in the
     * list posted below.
     */
    fun refreshTopUserInfo(list: List<Conversation>) {
        val uids = list.mapNotNull {
            if (it.conversationType == Conversation.ConversationType.PRIVATE) {
                it.targetId
            } else {
                null
            }

        }
        GlobalScope.launch {
            val result = userInfosByGenedIds(uids)
            result.data?.let { topUsers.postValue(it.values.toList()) }
            // Posted even when the user info data is null, so the conversation list still updates
            // without matching users.
            topConversations.postValue(list)
        }
    }

    fun unblock(other_user_id: String) {
        // Emits the id that was passed in, not the response.
        requestWithResult(
            { unblockRequest(other_user_id) },
            { unblockResult.value = other_user_id },
            null
        )
    }

    fun unsetAdmin(partyId: String, id: String) {
        // Emits the id that was passed in, not the response.
        requestWithResult(
            { unsetAdminRequest(partyId, id) },
            { unsetAdminResult.value = id },
            null
        )
    }

    override fun onCleared() {
        // Set before super.onCleared so later load calls return early.
        isCleared = true
        super.onCleared()
    }

    fun block(other_user_id: String, map: HashMap<String, String>) {
        requestWithResult(
            { service.blockVirtualUser(other_user_id, map) },
            { blockResult.value = it },
            null
        )
    }

    fun followUser(info: UserInfo, follow: Boolean) {
        // The follow flag picks the follow or unfollow call, and both use the same source tag.
        requestSingle(block = {
            if (follow) service.followVirtualUser(
                info.virtual_uid,
                source = "party_mini_profile"
            ) else service.unfollowVirtualUser(info.virtual_uid, source = "party_mini_profile")
        }, resultBlock = {
            // Changes the caller's UserInfo in place and emits that same object.
            info.followed = follow
            followedUser.value = info
        })
    }

    fun getBannerActivities() {
        requestWithResult(
            {
                service.getBannerActivities("activity_center")
            },
            {
                bannerActivities.value = it
            }, null
        )
    }

    fun getBlockList() {
        requestWithResult(
            { service.getBlockedUsers() },
            {
                blockList.value = it
            },
            null
        )
    }

    fun getChatListHeaderInfo() {
        GlobalScope.launch {
            val result = ChatListHeaderData(this@PartyUserModel).load(this)
            // A request's result posts its data; the rooms-off empty list is posted as it is.
            chatHeader.postValue(if (result is IResult<*>) result.data ?: return@launch else result)
        }
    }

    fun getHoldAParty(party_id: String) {
        // The dialog that asks reads the answer from groupIds (HoldPartyCallback).
        requestWithResult(HoldPartyRequest(this, party_id), HoldPartyCallback(this), null)
    }

    fun getInPartyFriend() {
        requestWithResult(
            InPartyFriendsRequest(this),
            { inPartyFriends.value = it },
            null
        )
    }

    fun getMicUserConversationInfo() {
        val session = PartyModel.getInstance().currentSession ?: return
        val mics = session.chatManager.micStatuses
        // Each mic is paired with its index before filtering, so the Int keeps the seat position
        // after seats are dropped.
        val micUsers = mics
            .mapIndexed { i, mic -> mic to i }
            .filter {
                // Drops seats with no user info and the current user's seat.
                it.first?.userInfo != null && !LoginModel.isCurrentUser(it.first?.userId ?: "")
            }
            // One conversation per seated user: avatar, seat and the user as the IM target.
            .map { MicUserConversationInfo(it.first!!.userInfo!!.avatar ?: "", it.second, it.first!!.userId ?: "") }
        // Set on the main dispatcher so value can be assigned directly.
        viewModelScope.launch(Dispatchers.Main) {
            MicConversationsUpdate(this@PartyUserModel, micUsers)(this)
        }
    }

    /** Asks for the group chat with an official of the hold-a-party list; the id lands in groupId. */
    fun applyHoldParty(otherVirtualUid: String) = getGroupId(this, otherVirtualUid)

    /** getPartyRecList under the name the chat list polls it by. */
    fun getPartyRecInfo() = getPartyRecList()

    /** The pinned conversations reloaded, as the chat list asks on start. */
    fun refreshUserTopConfig() = loadTopConversations()

    fun getPartyRecList() {
        requestWithResult(
            // The chat list's recommended parties (chat_party_list); the header row shows their hosts.
            { userService.getChatPartyList() },
            { info -> partyRecs.value = info.parties_info.mapNotNull { room -> room.host } },
            null
        )
    }

    companion object {
        // static entry point taking the view model explicitly
        @JvmStatic
        fun getGroupId(model: PartyUserModel, other_virtual_uid: String) {
            model.requestWithResult(
                { model.service.getGroupId(other_virtual_uid) },
                GroupIdCallback(model, false),
                null
            )
        }
    }
}
