/*
 * Backs a user profile screen. It loads a user by user id or gened id, plus a recommendations list
 * and a pet group id, and sends homepage-view and follow accept or decline calls. Each request
 * goes through helpers inherited from AccostModel, and results are written to LiveData fields that
 * the screen observes. The follow actions report failures through errorMessage, while the pet
 * group lookup handles its own errors.
 */
package com.sylabex.ofo.business.timeline.viewmodels

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.home.HomeApi
import com.sylabex.ofo.business.home.viewmodels.AccostModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.AiGroupIdBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.entity.PartyEntry
import com.sylabex.party.ranking.ToastUtils
import tracker.ActivityTracker
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

class UserDetailModel(val service: HomeApi, val userService : OfoApiService) : AccostModel(userService) {
    val userInfo = MutableLiveData<UserInfo>()
    /**
     * Pairs the user with true after receive and false after decline, so one observer covers both
     * actions.
     */
    val followState = MutableLiveData<Pair<UserInfo, Boolean>>()
    val partyInfo = MutableLiveData<PartyEntry>()
    /**
     * Holds the server message and error code from a failed receive or decline.
     */
    val errorMessage = MutableLiveData<Pair<String,Int>>()
    val petGroupInfo = MutableLiveData<AiGroupIdBean>()
    val ofoHomeList = MutableLiveData<List<UserInfo>>()

    /** getAccostInfo (AccostModel) under the name the profile page calls it. */
    fun loadAccostInfo(userId: String) = getAccostInfo(userId)

    fun getPetGroupId(mUserInfo: UserInfo) {
        requestWithResult({
            userService.getGroupId(mUserInfo.user_id)
        }, resultBlock = {
            it.other_user_info = mUserInfo
            petGroupInfo.value = it
        }, errorAction = {
            // -701: open the private conversation instead of showing an error
            if (it.code == -701) {
                // With no tracked activity there is nothing to route from, so the -701 case does
                // nothing.
                val currentActivity = ActivityTracker.currentActivity()
                if (currentActivity != null) {
                    OfoConversationActivity.pendingSource = "view_picture"
                    // Routes by gened_id, not user_id, as the conversation target id.
                    RouteUtils.routeToConversationActivity(
                        currentActivity,
                        Conversation.ConversationType.PRIVATE,
                        mUserInfo.gened_id,
                        Bundle.EMPTY
                    )
                }
            } else {
                // A null message shows no toast. Code -9999 gets the alert icon and any other code
                // gets the other icon.
                it.message?.let { message ->
                    ToastUtils.showToast(
                        message,
                        if (it.code == -9999) R.mipmap.party_ic_toast_alert_red else R.mipmap.party_ic_toast_success_red,
                        2
                    )
                }
            }
        })
    }
    fun loadUserInfo(id: String) {
        // An empty id sends no request, so userInfo keeps its previous value.
        if (id.isEmpty()) return
        requestWithResult({userService.getUserInfo(id)}, {
            userInfo.value = it
        })
    }
    fun loadUserInfoByGenId(id: String) {
        requestWithResult({
            userService.getUserInfosByGenedIds(mapOf("gened_ids" to listOf(id)))
        }, {
            // Looks the result up by the same id that was sent. An id missing from the response
            // leaves nothing to find.
            userInfo.value = it[id]
        })
    }
    fun viewHome(otherUserId: String) {
        request({userService.viewHomepage(otherUserId)})
    }

    private fun getPartyInfo(id: String) {
        requestWithResult({userService.getPartyInfo(id)}, {
            // Stamps the requested id onto the entry so observers can tell whose party it is.
            it.userId = id
            partyInfo.value = it
        })
    }

    fun getOfoHomeList() {
        requestWithResult({
            service.getRecommendations(40)
        }, {
            ofoHomeList.value = it
        })
    }

    fun receive(info: UserInfo, tab: String) {
        requestSingle({
            followState.value = Pair(info, true)
        }, {
            userService.receiveFollow(info.user_id, tab)
        }, {
            // A null message becomes an empty string, and the code is kept.
            errorMessage.value = Pair(it.message ?:"", it.code)
        })
    }

    fun decline(info: UserInfo, tab: String) {
        requestSingle({
            followState.value = Pair(info, false)
        }, {
            // removeFollowers takes a list of ids, so a single user is wrapped in one.
            val map = mapOf("follower_user_ids" to listOf(info.user_id), "tab" to tab)
            userService.removeFollowers(map)
        }, {
            errorMessage.value = Pair(it.message ?:"", it.code)
        })
    }


}
