/*
 * Fetches a party's followers page by page and sends party invites through PartyApi, publishing
 * results to observers via LiveData. loadFollowList fetches 20 followers per request and advances
 * nextPage only when a request succeeds. invite builds its request from the current session's room
 * and the member's uid.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.k
import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel
import com.sylabex.party.entity.PartyFollowUser
import app.thread.TimeUtils

class PartyFollowModel(val service: PartyApi) : LitViewModel() {
    /**
     * Holds the page for the next load-more request; after page 1 loads successfully it becomes 2.
     */
    private var nextPage = 1
    val followListData = MutableLiveData<ListResult<PartyFollowUser>>()
    fun loadFollowList(party_id: String, loadMore: Boolean) {
        // A fresh load always starts again from the first page
        val page = if (loadMore) nextPage else 1
        requestWithResult({
            service.getPartyFollowers(
                party_id,
                page,
                20
            )
        }, {
            nextPage = page + 1
            followListData.k(
                ListResult(
                    loadMore,
                    it.has_next, it.followers
                )
            )
        }, {
            // nextPage stays unchanged here, so the next load-more asks for the same page again.
            followListData.k(ListResult(loadMore, false, emptyList(), it))
        })
    }

    val inviteData = MutableLiveData<PartyFollowUser>()

    fun invite(member: PartyFollowUser) {
        val source = "member_group"
        requestWithResult({
            // Because this is fixed to true, invite_uid is always the virtual uid and is_virtual
            // is always 1.
            val isVirtual = true
            val map = hashMapOf<String, Any>()
            // With no current session or room, an empty party_id is sent.
            map["party_id"] = PartyModel.getInstance().currentSession?.room?.id ?: ""
            map["invite_uid"] =
                (if (isVirtual) member.user_info?.virtual_uid else member.user_info?.user_id) ?: ""
            map["is_virtual"] = if (isVirtual) 1 else 0
            map["source"] = source
            service.inviteFriends(map)
        }, {
            // The passed-in member is updated in place and then published.
            member.invite_time = TimeUtils.currentTime().toInt()
            inviteData.k(member)
        }, null)
    }
}
