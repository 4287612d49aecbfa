/*
 * Loads user, friend, block and pet-group data through OfoApiService using requestWithResult, and
 * publishes each result into its own MutableLiveData field by calling k. Each public method starts
 * one request. The second lambda receives the response, and the third (where given) receives the
 * failure object. Successful user lookups are also written into ChatUserInfoLoader and
 * ChatInfoCache.
 */
package com.sylabex.ofo.business.timeline.viewmodels

import androidx.lifecycle.k
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.util.ChatUserInfoLoader
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.AiGroupIdBean
import com.sylabex.ofo.business.login.entity.FriendList
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyModel
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import tracker.ActivityTracker

class UserViewModel(
    val userService: OfoApiService
) : LitViewModel() {
    val userInfo = MutableLiveData<UserInfo>()
    val friendList = MutableLiveData<ListResult<UserInfo>>()
    val blockList = MutableLiveData<List<UserInfo>>()
    val unblockedUserId = MutableLiveData<String>()
    val petGroupId = MutableLiveData<AiGroupIdBean>()


    fun getUserInfoByGenId(genId:String){
        requestWithResult({
            return@requestWithResult mapOf("gened_ids" to listOf(genId)).let { userService.getUserInfosByGenedIds(it) }
        },{

            // If the response map has no entry for genId, a placeholder holding only gened_id is
            // used. That placeholder is still published and cached.
            userInfo.k((it[genId] ?: UserInfo(gened_id = genId)).also {
                PartyModel.getInstance()
                ChatUserInfoLoader.userInfoMap.put(genId, it)
                ChatInfoCache.cacheUserInfo(it,genId)
            } )
        })
    }


    fun getFriendList(num: String, prev_uid: String?, start_ts: Int) {
        requestWithResult({
             userService.getContactFriends(num, prev_uid, start_ts)
        }, {
            // The first argument is true whenever prev_uid is non-empty, e.g. null or "" gives
            // false. A null users list becomes an empty list.
            val list = ListResult<UserInfo>(
                !(prev_uid.isNullOrEmpty()),
                it.has_next,
                it.users ?: listOf())
            friendList.k(list)
        }, {
            // A failure still reaches friendList, carrying an empty list, true in the has-next
            // position, and the failure object, so observers handle both outcomes through one
            // field.
            val data = ListResult<UserInfo>(
                !(prev_uid.isNullOrEmpty()),
                true,
                listOf(),
                it
            )
            friendList.k(data)
        })
    }


    fun getBlockList() {
        requestWithResult({ userService.getBlocks() }, { blockList.k(it) })
    }

    fun getPetGroupId(mUserInfo: UserInfo) {
        requestWithResult({ userService.getGroupId(mUserInfo.user_id) }, {
            // The requested user is attached to the response before it is published.
            it.other_user_info = mUserInfo
            petGroupId.k(it)
        }, { net ->
            when (net.code) {
                // Opens the private conversation instead and suppresses the error message
                -701 -> {
                    OfoConversationActivity.pendingSource = "contact"
                    // The route opens only if there is a current activity. Codes other than -701
                    // leave the failure untouched.
                    ActivityTracker.currentActivity()?.let {
                        RouteUtils.routeToConversationActivity(it, Conversation.ConversationType.PRIVATE, mUserInfo.gened_id, Bundle.EMPTY)
                    }
                    net.message = null
                }
            }
        })
    }

    /**
     * On success, unblockedUserId receives the argument, not any value from the response.
     */
    fun unblock(otherUserId: String) {
        requestWithResult({
            return@requestWithResult A_2.q("other_user_id", otherUserId).let { userService.unblock(it) }
        }, { unblockedUserId.k(otherUserId)
        })
    }
}
