/*
 * Loads and updates a user's incoming friend requests, likes, visitors and unread request popups,
 * publishing each result into its own LiveData field. Every public method passes a service call to
 * the inherited request or requestSingle helper, along with lambdas that write the returned data
 * or the failure value into these fields. Accepting or declining a request decrements
 * requestCount, posts acceptResult and drops the user from FriendRequestCache.pendingUsers, which
 * autoRequestList fills page by page. With refreshNow set, those local updates happen before the
 * call instead of after its result arrives.
 */
package com.sylabex.ofo.business.home.viewmodels

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.bill.UnlockVisitorBean
import com.sylabex.bill.VisitorListResultBean
import com.sylabex.bill.VisitorListResultNewBean
import com.sylabex.ofo.business.chat.entity.BeLikedCount
import com.sylabex.ofo.business.home.entity.RequestUserList
import com.sylabex.ofo.business.home.request.FriendRequestCache
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.RequestUnreadList
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import dialogs.DialogUtils

class RequestModel(private val userService: OfoApiService) :
    AccostModel(userService) {
    val requestListResult = MutableLiveData<ListResult<UserInfo>>()
    val requestCount = MutableLiveData<Int>()
    val acceptResult = MutableLiveData<Pair<UserInfo?, Boolean>>()
    val newOrActivityRequests = MutableLiveData<RequestUserList>()
    val beLikedCount = MutableLiveData<BeLikedCount>()
    val recentVisits = MutableLiveData<VisitorListResultBean>()
    val unlockResult = MutableLiveData<UnlockVisitorBean>()
    val myLikesResult = MutableLiveData<ListResult<UserInfo>>()
    val receivedUser = MutableLiveData<UserInfo>()

    val recentVisitsNew = MutableLiveData<VisitorListResultNewBean>()
    val unreadRequests = MutableLiveData<RequestUnreadList>()

    fun requestList(prev_uid: String? = null, start_ts: Int = 0) = request({
        DialogUtils.getRequestList(userService, "50", prev_uid, start_ts)
    }, {
        // The first ListResult flag marks a continuation page: prev_uid null or "" gives false for
        // a first page, while any uid gives true.
        requestListResult.value = ListResult(!prev_uid.isNullOrEmpty(), it.has_next, it.users)
        requestCount.value = it.count
    }, {
        // On failure, has_next is reported as true with an empty list, and the lambda's argument
        // becomes the ListResult's fourth value.
        requestListResult.value = ListResult(!prev_uid.isNullOrEmpty(), true, emptyList(), it)
    })

    /**
     * Recurses with the last user's ts and user_id as the next cursor, so all pages of 50 are
     * fetched one after another. The extra true argument is the only difference from requestList's
     * call.
     */
    fun autoRequestList(start_ts: Int = 0, prev_uid: String? = null): kotlinx.coroutines.CoroutineScope = request({
        DialogUtils.getRequestList(userService, "50", prev_uid, start_ts, true)
    }, {
        // The cache is only added to here; nothing in this method clears it first, so repeated
        // runs append the same users again.
        FriendRequestCache.pendingUsers.addAll(it.users!!)

        // Strip the ids of pending requesters from the stored special-chat value
        var id = d_2.q(
            LoginModel.currentUser.user_id + "special_chat",
            ""
        )
        for (item in it.users!!) {
            // Example: a stored value "ab12cd" with gened_id "12" becomes "abcd", since replace
            // removes every occurrence.
            if (id!!.contains(item.gened_id)) {
                id = id.replace(item.gened_id, "")
            }
        }

        d_2.D(
            LoginModel.currentUser.user_id + "special_chat",
            id
        )

        // Keep paging from the last user while more pages exist
        if (it.has_next == true) {
            // A page that claims more data but has no users gives no cursor to continue from, so
            // paging stops here.
            if (it.users!!.isEmpty()) {
                return@request
            }
            val info = it.users!![it.users!!.size - 1]
            autoRequestList(info.ts, info.user_id)
        }

    })

    /**
     * Local state is reset only when refreshNow is false: acceptResult becomes null to false,
     * requestCount becomes 0 and the pending cache is emptied.
     */
    fun declineAll(refreshNow: Boolean = false) = requestSingle(block = {
        userService.clearFriendApplications()
    }, resultBlock = {
        if (!refreshNow) {
            acceptResult.value = null to false
            requestCount.value = 0

            FriendRequestCache.pendingUsers.clear()
        }
    })

    private fun markAccepted(info: UserInfo) {
        // The count is only decremented once it has been set, for example 3 becomes 2, and it
        // stays null otherwise.
        if (requestCount.value != null) {
            requestCount.value = requestCount.value!! - 1
        }
        acceptResult.value = info to true
        FriendRequestCache.removePendingUser(info)
    }

    private fun markDeclined(info: UserInfo) {
        if (requestCount.value != null) {
            requestCount.value = requestCount.value!! - 1
        }
        acceptResult.value = info to false
        FriendRequestCache.removePendingUser(info)
    }

    fun receive(info: UserInfo, tab: String, refreshNow: Boolean) {
        // With refreshNow, the item disappears at once; otherwise markAccepted runs only from the
        // result lambda.
        if (refreshNow) {
            markAccepted(info)
        }
        requestSingle(block = {
            userService.receiveFollow(info.user_id, tab)
        }, resultBlock = {
            if (!refreshNow) {
                markAccepted(info)
            }
        })
    }

    /**
     * Always uses the "friend_request" tab, and also posts the user to receivedUser after
     * markAccepted.
     */
    fun receiveGetResult(info: UserInfo) {
        request({
            userService.receiveFollow(info.user_id, "friend_request")
        }, {
            markAccepted(info)
            receivedUser.value = info
        })
    }

    fun decline(info: UserInfo, tab: String, refreshNow: Boolean) {
        if (refreshNow) {
            markDeclined(info)
        }
        requestSingle(block = {
            userService.removeFollowers(
                mapOf(
                    "follower_user_ids" to listOf(info.user_id),
                    "tab" to tab
                )
            )
        }, resultBlock = {
            if (!refreshNow) {
                markDeclined(info)
            }
        })
    }

    fun getBeLikedCount() = request({
        userService.getBeLikedCount()
    }, {
        beLikedCount.value = it
    }, {
        // A count of -1 is what observers get when the call fails.
        beLikedCount.value = BeLikedCount(-1)
    })

    fun getMyLikesList(start_ts: Int, prev_uid: String?) = request({
        userService.getContactFollowing(prev_uid, start_ts, "50")
    }, {
        // A null user list is turned into an empty list here, unlike requestList, which passes
        // it.users as it is.
        myLikesResult.value = ListResult(!prev_uid.isNullOrEmpty(), it.has_next, it.users ?: emptyList())
    }, {
        myLikesResult.value = ListResult(!prev_uid.isNullOrEmpty(), true, emptyList(), it)
    })

    fun getNewOrActivityRequestList(page_num: String, follower_tab:String) = request({
        userService.getNewOrActiveFollowers(page_num, "50", follower_tab)
    }, {
        newOrActivityRequests.value = it

        // Tab "new" takes new_follower_count; any other tab takes active_follower_count.
        if (TextUtils.equals(follower_tab,"new")){
            requestCount.value = it.new_follower_count
        }else{
            requestCount.value = it.active_follower_count

        }

    }, {
        // The failure placeholder reports zero counts and an empty list, with the failure value as
        // the last argument.
        newOrActivityRequests.value = RequestUserList(0, true, emptyList(), 0,0,it)
    })

    fun getRecentVisitList(page_num: String) = request({
        userService.getVisitInfo(page_num, "50")
    }, {
        // Only page "1" counts as a fresh load; every other page string sets loadMore to true.
        it.loadMore = page_num != "1"
        recentVisits.value = it
    })

    fun getRecentVisitListNew(page_num: String) = request({
        userService.getVisitors(page_num, "50")
    }, {
        it.loadMore = page_num != "1"
        recentVisitsNew.value = it
    })

    fun getRequestUnreadList() = request({
        userService.getNewFriendPopup()
    }, {
        unreadRequests.value = it
    })

    fun unlockVisit(otherUserInfo: UserInfo) = request({
        userService.unlockVisit(
            mapOf(
                "user_id" to LoginModel.currentUser.user_id,
                "other_user_id" to otherUserInfo.user_id
            )
        )
    }, {
        // The unlocked user is attached to the result, and the remaining visit count is copied
        // onto the current user before updateUserInfo is called.
        unlockResult.value = it.apply { unlockUserInfo = otherUserInfo }
        LoginModel.currentUser.remaining_visit_times = it.remaining_visit_times
        LoginModel.updateUserInfo(LoginModel.currentUser)
    })
}
