/*
 * Loads pages of virtual contacts and follows or unfollows a user, publishing outcomes to two
 * LiveData fields. Each method hands a request lambda and result lambdas to helpers inherited from
 * LitViewModel.
 */
package com.sylabex.ofo.business.timeline.viewmodels

import androidx.lifecycle.k
import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi

class PartyUserViewModel(
    private val userService: OfoApiService,
    private val partyService: PartyApi
) : LitViewModel() {

    val friendListResult = MutableLiveData<ListResult<UserInfo>>()
    val followResult = MutableLiveData<UserInfo>()

    /**
     * A type of 1 selects following, 2 selects followers, and any other value selects friends; the
     * page size is fixed at 50.
     */
    fun getFriendList(type: Int, prev_uid: String?, start_ts: Int) {
        requestWithResult({
            when (type) {
                1 -> userService.getVirtualContactFollowing(50.toString(), prev_uid, start_ts)
                2 -> userService.getVirtualContactFollowers(50.toString(), prev_uid, start_ts)
                else -> userService.getVirtualContactFriends(50.toString(), prev_uid, start_ts)
            }
        }, {
            // The first argument is false when prev_uid is null or empty, and true otherwise; null
            // users becomes an empty list.
            friendListResult.k(
                ListResult(
                    !prev_uid.isNullOrEmpty(), it.has_next,
                    it.users ?: emptyList()
                )
            )
        }, {
            // On failure this posts an empty list, forces has_next to true and passes the error as
            // the last argument.
            friendListResult.k(
                ListResult(
                    !prev_uid.isNullOrEmpty(), true,
                    emptyList(), it
                )
            )
        })
    }

    /**
     * The passed UserInfo itself is changed before it is posted, so other holders of that object
     * see the new followed value.
     */
    fun followUser(info: UserInfo, follow: Boolean) {
        requestSingle(block = {
            if (follow) partyService.followVirtualUser(info.virtual_uid, "contact")
            else partyService.unfollowVirtualUser(info.virtual_uid, "contact")
        }, resultBlock = {
            info.followed = follow
            followResult.k(info)
        })
    }
}
