/*
 * Loads party members and banned users from PartyApi and publishes them as paged ListResult
 * values, plus the most recently unbanned user, through LiveData. Banned users are paged by the
 * server in pages of 20 tracked by nextPage. Members are paged by the caller, which passes one
 * page of uids along with all pages in allUsersList, and currentPage records the page last shown.
 */
package com.sylabex.party.viewmodels

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel
import com.sylabex.party.R
import com.sylabex.party.entity.PartyMember
import util.ViewFinder

class PartyMemberListModel(private val service: PartyApi) : LitViewModel() {

    val membersResult = MutableLiveData<ListResult<PartyMember>>()
    val banListResult = MutableLiveData<ListResult<UserInfo>>()
    val unbannedUser = MutableLiveData<UserInfo>()
    var currentPage = 0
    var nextPage = 1

    fun loadBanList(party_id: String, loadMore: Boolean) {
        // A fresh load restarts at page 1, and nextPage advances only after a response arrives:
        // loading page 1 sets it to 2.
        val page = if (loadMore) nextPage else 1
        requestWithResult({ service.getPartyBannedList(party_id, page, 20) }, {
            nextPage = page + 1
            // A page of 20 or more means more may follow, while a page of 19 ends paging.
            val result = ListResult(loadMore, it.size >= 20, it)
            banListResult.value = result
        }, null)
    }

    fun loadList(roomId: String, uids: List<String>, allUsersList: List<List<String>>, loadMore: Boolean) {
        val param = mapOf("uids" to uids, "party_id" to roomId)
        requestWithResult({ service.getUsersInfo(param) }, { userInfoMap ->
            val page = if (loadMore) currentPage + 1 else 0
            // With no current session, the response is dropped and currentPage stays unchanged.
            val session = PartyModel.getInstance().currentSession ?: return@requestWithResult
            currentPage = page

            val userInfoList = ArrayList<PartyMember>()

            with(userInfoMap) {
                for (uid in uids) {
                    if (containsKey(uid)) {
                        val info = get(uid) ?: continue
                        val member = PartyMember()
                        var identity = ""
                        if (session.isHost(info.virtual_uid)) {
                            identity = ViewFinder.getString(R.string.party_room_host)
                        }
                        member.identity = identity
                        // Hosts count as online even when they are absent from the chat manager's
                        // user map.
                        member.online = identity.isNotEmpty() || session.chatManager.userInfoById.containsKey(info.virtual_uid)
                        member.user_info = info
                        member.isPlayMusic = TextUtils.equals("1", info.music_status)
                        userInfoList.add(member)
                    }
                }
            }

            // With 3 uid pages, page index 2 gives 2 + 1 >= 3, so no more pages are offered.
            val isEnd = currentPage + 1 >= allUsersList.size

            membersResult.value = ListResult(loadMore, !isEnd, userInfoList)

        }, null)
    }

    fun unban(userInfo: UserInfo, party_id: String) {
        requestSingle(block = {
            val params = mapOf("party_id" to party_id, "user_id" to userInfo.virtual_uid)
            service.removeBannedUser(params)
        }, resultBlock = {
            unbannedUser.value = userInfo
        })
    }
}
