package com.sylabex.party.viewmodels

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.PartyListResult
import com.sylabex.party.entity.PartySearchInfo

class PartyHomeModel {

    // ---- Local tab ----

    private suspend fun fetchLocalList(page: Int): IResult<PartyListResult> {
        return partyApi.localList(page = page, num = 20)
    }

    private fun handleLocalList(it: PartyListResult, page: Int, loadMore: Boolean) {
        val info = it.parties_info
        virtualInfoLiveData.value = LoginModel.currentUser.virtual_user_info.apply {
            // The avatar is replaced only when the virtual user already has one and the response
            // carries a non-empty one. apply mutates the shared currentUser object in place before
            // it is posted.
            if (!avatar.isNullOrEmpty() && !it.user_info?.avatar.isNullOrEmpty())
                // The !! cannot fail, because the condition above proved the avatar is non-null.
                avatar = it.user_info!!.avatar
        }
        costCoins = it.cost_coins
        // This stores the next page to request, so loading page 1 leaves localPage at 2.
        localPage = page + 1
        localRooms.value = ListResult(loadMore, it.has_next, info)
    }

    // ---- Mine tab ----

    private suspend fun fetchMineList(page: Int): IResult<PartyListResult> {
        return partyApi.mineList(page = page, num = 20)
    }

    private fun handleMineList(it: PartyListResult, page: Int, loadMore: Boolean) {
        val ownParty = it.own_party
        var info = it.parties_info
        virtualInfoLiveData.value = LoginModel.currentUser.virtual_user_info.apply {
            if (!avatar.isNullOrEmpty() && !it.user_info?.avatar.isNullOrEmpty())
                avatar = it.user_info!!.avatar
        }
        if (!loadMore) {
            ownPartyAndCanCreate.value = ownParty to it.can_create
            // Only the first page is rebuilt: the own party is filtered out wherever the server
            // placed it, then pinned at index 0. Load-more pages pass through unchanged.
            info = it.parties_info.filter { it.id != ownParty?.id }.toMutableList()
            // The cast holds only because the line above produced the list with toMutableList().
            ownParty?.let { (info as MutableList).add(0, it) }
        }
        costCoins = it.cost_coins
        minePage = page + 1
        mineRooms.value = ListResult(loadMore, it.has_next, info)
    }

    // ---- Mine sub-tab: Recently / Joined / Other ----

    private suspend fun fetchMineSubTab(page: Int, subTab: String): IResult<PartyListResult> {
        return partyApi.mineSubTabList(page = page, num = 20, type = subTab.lowercase())
    }

    private fun handleMineSubTab(it: PartyListResult, page: Int, loadMore: Boolean, subTab: String) {
        val ownParty = it.own_party
        var data = it.parties_info
        virtualInfoLiveData.value = LoginModel.currentUser.virtual_user_info.apply {
            if (!avatar.isNullOrEmpty() && !it.user_info?.avatar.isNullOrEmpty()) {
                avatar = it.user_info!!.avatar
            }
        }

        if (!loadMore) {
            ownPartyAndCanCreate.value = Pair(ownParty, it.can_create)
            // Unlike the Mine tab, the own party is dropped here and not re-inserted. It is
            // exposed through ownPartyLiveData instead.
            data = it.parties_info.filter { it.id != ownParty?.id }.toMutableList()
        }
        ownPartyLiveData.value = ownParty
        costCoins = it.cost_coins
        // Matching is case-sensitive on the untransformed subTab, so any spelling other than these
        // two lands in the Other list.
        when (subTab) {
            "Recently" -> {
                recentPage = page + 1
                recentRooms.value = ListResult(loadMore, it.has_next, data)
            }

            "Joined" -> {
                joinedPage = page + 1
                joinedRooms.value = ListResult(loadMore, it.has_next, data)
            }

            else -> {
                otherPage = page + 1
                otherRooms.value = ListResult(loadMore, it.has_next, data)
            }
        }
    }

    // ---- New Room tab ----

    private suspend fun fetchNewRoomList(page: Int): IResult<PartyListResult> {
        return partyApi.newRoomList(page = page, num = 20)
    }

    private fun handleNewRoomList(it: PartyListResult, page: Int, loadMore: Boolean) {
        val info = it.parties_info
        virtualInfoLiveData.value = LoginModel.currentUser.virtual_user_info.apply {
            if (!avatar.isNullOrEmpty() && !it.user_info?.avatar.isNullOrEmpty())
                avatar = it.user_info!!.avatar
        }
        costCoins = it.cost_coins
        newPage = page + 1
        newRooms.value = ListResult(loadMore, it.has_next, info)
    }

    // ---- Search ----

    private suspend fun searchParty(name: String): IResult<PartySearchInfo> {
        return partyApi.partySearch(name)
    }

    private fun handlePartySearch(it: PartySearchInfo){
        searchResult.value = it
    }

}
