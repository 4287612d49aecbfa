/*
 * Builds paged lists of party members. loadList fetches user info for one page of uids, marks each
 * member as host or online from the current session, and posts a ListResult with a has-more flag.
 * pageIndex records which entry of allUsersList was last loaded.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel
import com.sylabex.party.R
import com.sylabex.party.entity.PartyMember
import tracker.ActivityTracker

class PartySwitchListModel(val service: PartyApi) : LitViewModel() {

    var pageIndex = 0
    val listLiveData = MutableLiveData<ListResult<PartyMember>>()
    val roomListener = MemberEventListener(this, 1)

    init {
        // Registers only against the session present at construction, and adds nothing if there is
        // none.
        PartyModel.getInstance().currentSession?.chatManager?.pendingMessages?.add(roomListener)
    }

    override fun onCleared() {
        super.onCleared()
        PartyModel.getInstance().currentSession?.chatManager?.pendingMessages?.remove(roomListener)
    }

    fun loadList(roomId: String, uids: List<String>, allUsersList: List<List<String>>, loadMore: Boolean) {
        requestWithResult({
            service.getUsersInfo(
                    mapOf(
                            "uids" to uids,
                            "party_id" to roomId
                    )
            )
        }, {
            val index = if (loadMore) pageIndex + 1 else 0
            // With no session the result is dropped and pageIndex is not advanced.
            val session = PartyModel.getInstance().currentSession ?: return@requestWithResult
            pageIndex = index
            val list = ArrayList<PartyMember>()
            // Members keep the order of the requested uids. A uid that is absent from the response
            // or mapped to null is skipped.
            for (item in uids) {
                if (!it.containsKey(item)) continue
                val info = it[item] ?: continue
                val partyMember = PartyMember()
                // hosts get a label and always count as online
                val identity = if (session.isHost(info.virtual_uid)) ActivityTracker.currentContext()?.getString(R.string.host) else ""
                partyMember.identity = identity
                // If no context is available, the host label is null, so a host counts as online
                // only when listed in userInfoById.
                partyMember.online = identity.isNullOrEmpty().not() || session.chatManager.userInfoById.containsKey(info.virtual_uid)
                partyMember.user_info = info
                list.add(partyMember)
            }
            // With three pages, the second page sets pageIndex to 1 and hasMore to true (2 < 3).
            // The third sets pageIndex to 2 and hasMore to false (3 < 3).
            val hasMore = pageIndex + 1 < allUsersList.size
            listLiveData.value = ListResult(loadMore, hasMore, list)
        }, null)
    }
}
