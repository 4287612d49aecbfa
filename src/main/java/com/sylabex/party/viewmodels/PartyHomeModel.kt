package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.redpacket.PartyHomeMatchBean
import com.sylabex.party.entity.AvatarReadyResult
import com.sylabex.ofo.business.login.entity.UserAvatars
import com.sylabex.party.entity.CpRankInfo
import com.sylabex.party.entity.HomeRankInfo
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.UpdateListener
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.entity.VirtualInfo
import com.sylabex.ofo.business.match.MatchApi
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.vm.LitViewModel
import com.sylabex.party.PartyApi
import com.sylabex.party.avatar.AvatarInfo
import com.sylabex.party.entity.PartyListResult
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.entity.PartySearchInfo

class PartyHomeModel(val service: PartyApi, private val matchService: MatchApi, private val userService: OfoApiService) : LitViewModel(), UpdateListener {

    val mineList = MutableLiveData<MineTabDataWrapper>()
    val mineSubTabList = MutableLiveData<MineSubTabDataWrapper>()
    val newRoomList = MutableLiveData<PartyHomeListTab>()
    val forUList = MutableLiveData<PartyHomeListTab>()
    val hotList = MutableLiveData<PartyHomeListTab>()
    val localList = MutableLiveData<PartyHomeListTab>()
    val searchResult = MutableLiveData<List<PartyRoom>>()
    val giftList = MutableLiveData<List<GiftBean>>()
    val suitGiftList = MutableLiveData<ArrayList<SuitGiftModel>>()
    val actionResult = MutableLiveData<Pair<String, RespStatus?>?>()
    val createdRoomPair = MutableLiveData<Pair<PartyRoom, Boolean>>()
    val createdRoom = MutableLiveData<PartyRoom>()
    val cpRankList = MutableLiveData<CpRankList>()
    val rankList = MutableLiveData<RankList>()
    val bannerList = MutableLiveData<List<Banner>>()
    val bannerInfo = MutableLiveData<HashMap<String, Any>>()
    val followers = MutableLiveData<Pair<Int, Boolean>>()
    val activities = MutableLiveData<List<WebActivityBean>>()
    val partyRoomState = MutableLiveData<PartyRoom>()
    val pollInfo = MutableLiveData<Pair<Status, Poll?>>()
    val dressupBag = MutableLiveData<DressupBag>()
    val avatarList = MutableLiveData<List<AvatarInfo>>()
    val redeemList = MutableLiveData<MutableList<RedeemCodeBalance>>()
    val virtualUserInfo = MutableLiveData<VirtualInfo?>()

    val nowStateInfo = MutableLiveData<Long?>()

    val giftsBag = MutableLiveData<MutableList<GiftBean>?>()

    val suitGifts = MutableLiveData<MutableList<SuitGiftModel>?>()

    // registered only after all live data holders exist, since onUpdate writes to nowStateInfo
    init {
        PaymentManager.addListener(this)
    }

    /** The party service under the names the list loaders use. */
    val repository: PartyApi get() = service
    val partyApi: PartyApi get() = service

    /** The current user's virtual profile, as the list loaders post it. */
    val virtualInfoLiveData: MutableLiveData<VirtualInfo?> get() = virtualUserInfo

    /** Coins a new room costs, as the last list page reported it. */
    var costCoins = 0

    /** The user's own party and whether one may be created, refreshed with each first page. */
    val ownParty = MutableLiveData<Pair<PartyRoom?, Boolean>>()
    val ownPartyAndCanCreate: MutableLiveData<Pair<PartyRoom?, Boolean>> get() = ownParty
    val ownPartyLiveData = MutableLiveData<PartyRoom?>()

    val partyList = MutableLiveData<ListResult<PartyRoom>>()
    val localRooms = MutableLiveData<ListResult<PartyRoom>>()
    val mineRooms = MutableLiveData<ListResult<PartyRoom>>()
    val recentRooms = MutableLiveData<ListResult<PartyRoom>>()
    val joinedRooms = MutableLiveData<ListResult<PartyRoom>>()
    val otherRooms = MutableLiveData<ListResult<PartyRoom>>()
    val newRooms = MutableLiveData<ListResult<PartyRoom>>()
    val searchInfo = MutableLiveData<PartySearchInfo>()

    val sendTodayRank = MutableLiveData<HomeRankInfo>()
    val receiveTodayRank = MutableLiveData<HomeRankInfo>()
    val roomCoinsTodayRank = MutableLiveData<HomeRankInfo>()
    val roomCoinsWeekRank = MutableLiveData<HomeRankInfo>()
    val cpRankToday = MutableLiveData<CpRankInfo>()
    val cpRankWeek = MutableLiveData<CpRankInfo>()
    val hotListTags = MutableLiveData<List<Pair<String, Int>>>()
    val avatars = MutableLiveData<List<String>>()
    val avatarsV2 = MutableLiveData<UserAvatars>()
    val avatarReady = MutableLiveData<AvatarReadyResult>()
    val partyMatchInfo = MutableLiveData<PartyHomeMatchBean>()
    val bannerActivities = MutableLiveData<PartyActivitiesBannerInfo>()


    /**
     * Plain field, not a LiveData, so changing it notifies no observers.
     */
    var tabIndex = 0
    var forUPage = 1
    var hotPage = 1
    private var minePage = 1
    private var localPage = 1
    private var recentPage = 1
    private var joinedPage = 1
    private var otherTabPage = 1
    private var newRoomPage = 1
    private var otherPage = 1
    private var newPage = 1


    fun loadForUList(isRefresh: Boolean) {
        // When isRefresh is true the stored next page is fetched and appended; otherwise page 1 is
        // fetched and replaces the list.
        val loadPage = if (isRefresh) forUPage else 1
        requestWithResult({ service.forUList(loadPage) })
        {
            // The counter advances only on success, so a failed request is retried with the same
            // page. Example: page 1 loads, counter becomes 2; the next append loads page 2 and
            // sets 3.
            forUPage = loadPage + 1
            if (isRefresh) {
                // Appending requires an earlier load, since a null value throws here; the existing
                // list is extended in place and re-posted in a new wrapper.
                val newList = forUList.value!!.list
                newList.addAll(it.dataList)
                forUList.value = PartyHomeListTab(newList, it.page)
            } else {
                forUList.value = PartyHomeListTab(it.dataList, it.page)
            }
        }
    }

    fun loadMineList(isRefresh: Boolean) {
        val loadPage = if (isRefresh) minePage else 1
        requestWithResult({ service.mineList(loadPage) })
        {
            minePage = loadPage + 1
            if (isRefresh) {
                val indexData = mineList.value
                // Rows are added only to lists the current value already holds; a null list stays
                // null and that part of the page is dropped.
                indexData!!.recent?.addAll(it.recent ?: ArrayList())
                indexData.joined?.addAll(it.joined ?: ArrayList())
                indexData.other?.addAll(it.other ?: ArrayList())
                indexData.pageDetailDO = it.pageDetailDO
                mineList.value = indexData
            } else {
                mineList.value = it
            }
        }
    }

    /**
     * Each sub tab ("Recently", "Joined", anything else) keeps its own page counter, so paging one
     * tab does not move the others.
     */
    fun loadMineSubTabList(subTab: String, isRefresh: Boolean) {
        val loadPage = if (isRefresh) {
            when (subTab) {
                "Recently" -> recentPage
                "Joined" -> joinedPage
                else -> otherTabPage
            }
        } else {
            1
        }
        requestWithResult({ service.mineSubTabList(loadPage, subTab) })
        {
            when (subTab) {
                "Recently" -> {
                    recentPage = loadPage + 1
                    if (isRefresh) {
                        // The list is extended in place without reassigning the value, so
                        // observers get no new emission for appended rows. The current value must
                        // be non-null, and rows are kept only if it already holds a list for this
                        // tab.
                        mineSubTabList.value!!.recent?.addAll(it.recent ?: arrayListOf())
                    } else {
                        val res = MineSubTabDataWrapper()
                        res.recent = it.recent ?: arrayListOf()
                        res.currentTab = MineSubTabDataWrapper.RECENT_TYPE
                        mineSubTabList.value = res
                    }
                }
                "Joined" -> {
                    joinedPage = loadPage + 1
                    if (isRefresh) {
                        mineSubTabList.value!!.joined?.addAll(it.joined ?: arrayListOf())
                    } else {
                        val res = MineSubTabDataWrapper()
                        res.joined = it.joined ?: arrayListOf()
                        res.currentTab = MineSubTabDataWrapper.JOINED_TYPE
                        mineSubTabList.value = res
                    }
                }
                else -> {
                    otherTabPage = loadPage + 1
                    if (isRefresh) {
                        mineSubTabList.value!!.other?.addAll(it.other ?: arrayListOf())
                    } else {
                        val res = MineSubTabDataWrapper()
                        res.other = it.other ?: arrayListOf()
                        res.currentTab = MineSubTabDataWrapper.OTHER_TYPE
                        mineSubTabList.value = res
                    }
                }
            }
        }
    }

    fun loadHotList(isRefresh: Boolean) {
        val loadPage = if (isRefresh) hotPage else 1
        requestWithResult({ service.hotList(loadPage) })
        {
            hotPage = loadPage + 1
            if (isRefresh) {
                val hotListT = hotList.value!!.list
                hotListT.addAll(it.dataList)
                hotList.value = PartyHomeListTab(hotListT, it.page)
            } else {
                hotList.value = PartyHomeListTab(it.dataList, it.page)
            }
        }
    }

    fun loadLocalList(isRefresh: Boolean) {
        val loadPage = if (isRefresh) localPage else 1
        requestWithResult({ service.localList(loadPage) })
        {
            localPage = loadPage + 1
            if (isRefresh) {
                val localListT = localList.value!!.list
                localListT.addAll(it.dataList)
                localList.value = PartyHomeListTab(localListT, it.page)
            } else {
                localList.value = PartyHomeListTab(it.dataList, it.page)
            }
        }
    }

    fun loadNewRoomList(isRefresh: Boolean) {
        val loadPage = if (isRefresh) newRoomPage else 1
        requestWithResult({ service.newRoomList(loadPage) })
        {
            newRoomPage = loadPage + 1
            if (isRefresh) {
                val indexData = newRoomList.value
                // Unlike the other tabs, the same wrapper object is re-posted after its list is
                // extended.
                indexData!!.list.addAll(it.dataList)
                newRoomList.value = indexData
            } else {
                newRoomList.value = it
            }
        }
    }

    fun partySearch(name: String) {
        requestWithResult({ service.partySearch(name) }) {
            searchResult.value = it.dataList
        }
    }

    fun preloadGifts() {
        // The response is not stored here; only the request is made.
        requestWithResult({ service.preloadGifts() }) {
        }
    }


    fun preloadSuitGifts() {
        requestWithResult({ service.preloadSuitGifts() }) {
        }
    }

    /**
     * Pairs with the registration in init so PaymentManager does not keep this model after it is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        PaymentManager.removeListener(this)
    }

    override fun onUpdate(l: Long) {
        nowStateInfo.value = l
    }

    fun changeAvatar(avatar_type: Int, fileId: String) {
        val params = HashMap<String, Any>()
        params["avatar_type"] = avatar_type
        params["fileid"] = fileId
        requestWithResult({ service.changeAvatar(params) }) {
            // The shared current user's info is changed in place, and that same object is posted.
            val bean = LoginModel.currentUser.virtual_user_info
            bean.avatar = fileId
            virtualUserInfo.value = bean
        }
    }

    fun createParty(params: HashMap<String, Any>) {
        requestWithResult({ service.createParty(params) }) {
            createdRoom.value = it
            createdRoomPair.value = Pair(it, false)
            partyRoomState.value = it
        }
    }

    fun editInfo(params: Map<String, Any>) {
        request({ userService.updateUserInfo(params, "") }) {
            val bean = LoginModel.currentUser.virtual_user_info
            // Only keys present in params are copied. A value that is not a String becomes an
            // empty string.
            if (params.containsKey("bio")) {
                bean.bio = params["bio"] as? String ?: ""
            }
            if (params.containsKey("avatar")) {
                bean.avatar = params["avatar"] as? String ?: ""
            }
            if (params.containsKey("nickname")) {
                bean.nickname = params["nickname"] as? String ?: ""
            }
            virtualUserInfo.value = bean
        }
    }

    fun getAvatarList() {
        requestWithResult({ service.getAvatarList() }) {
            avatarList.value = it.avatar_list ?: ArrayList()
        }
    }

    fun getAvatars(onResult: (List<String>) -> Unit) {
        requestWithResult({ service.getVirtualUserAvatars() }) {
            onResult(it)
        }
    }

    fun getBannerInfo() {
        // All resource ids are sent in one request; bannerInfo receives the whole map keyed as the
        // server returns it.
        requestWithResult({
            val residList = arrayListOf<String>()
            residList.add(PartyApi.BANNER_ID)
            residList.add(PartyApi.PARTY_3_ID)
            residList.add(PartyApi.PARTY_5_ID)
            residList.add(PartyApi.POPUP_ID)
            residList.add(PartyApi.OTHER_ID)
            residList.add(PartyApi.PARTY_0_ID)
            residList.add(PartyApi.PARTY_1_ID)
            residList.add(PartyApi.PARTY_2_ID)
            residList.add(PartyApi.PARTY_4_ID)
            residList.add(PartyApi.PARTY_6_ID)
            residList.add(PartyApi.NEW_0_ID)
            residList.add(PartyApi.NEW_1_ID)
            residList.add( PartyApi.RECHARGE_BG_ID)
            residList.add( PartyApi.PARTY_GUIDE_ID)
            service.bannerInfo(residList)
        }, { res ->
            bannerInfo.value = res.data
        }, {
        })
    }

    fun getCpRankList() {
        requestWithResult({ service.cpRankList(3, "today") }) { res ->
            res.pairList?.filter { !it.cp?.cp_alias.isNullOrEmpty() }?.let {
                cpRankList.value = CpRankList(
                    "today",
                    ArrayList(it),
                    res.record
                )
            }
        }
    }

    fun getRankList(rankType:String){
        // A null pairList posts an empty list rather than leaving the old ranking.
        requestWithResult({ service.rankList(3, rankType,"today") }) { res ->
            rankList.value = RankList(
                "today",
                res.pairList?.toMutableList() ?: mutableListOf(),
                mine = res.record,
                rankType = rankType)
        }
    }


    // ---- What the party home screens call: each tab's loader hands the page to its handler
    // below; ranks and banners go to the handlers written for them in this package. A true
    // argument loads the next page and appends, false reloads page 1. ----

    /** The gift-sending (wealth) and gift-receiving (charm) rankings of today, and today's couples. */
    val wealthRank: MutableLiveData<HomeRankInfo> get() = sendTodayRank
    val charmRank: MutableLiveData<HomeRankInfo> get() = receiveTodayRank
    val cpTodayRank: MutableLiveData<CpRankInfo> get() = cpRankToday
    val cpRank: MutableLiveData<CpRankInfo> get() = cpRankToday

    /** Rooms of the Follow sub tab, which the mine sub-tab loader files under "other". */
    val followRooms: MutableLiveData<ListResult<PartyRoom>> get() = otherRooms

    fun loadPersonRank(rankType: String) {
        requestWithResult({ GetRankListSuspend(this, 3, rankType, "today")() }, GetRankListCallback(rankType, "today", this))
    }

    fun loadWealthRank(rankType: String) = loadPersonRank(rankType)

    fun loadCpRank() {
        requestWithResult({ fetchCpRankList(3, "today") }, CpRankHandler("today", this))
    }

    fun getLocal(loadMore: Boolean) {
        val page = if (loadMore) localPage else 1
        requestWithResult({ fetchLocalList(page) }) { handleLocalList(it, page, loadMore) }
    }

    fun getMine(loadMore: Boolean) {
        val page = if (loadMore) minePage else 1
        requestWithResult({ fetchMineList(page) }) { handleMineList(it, page, loadMore) }
    }

    fun getNewRooms(loadMore: Boolean) {
        val page = if (loadMore) newPage else 1
        requestWithResult({ fetchNewRoomList(page) }) { handleNewRoomList(it, page, loadMore) }
    }

    /** "Recently", "Joined", or any other sub tab such as "Follow"; each keeps its own page. */
    fun getTabRooms(subTab: String, loadMore: Boolean) {
        val page = if (!loadMore) 1 else when (subTab) {
            "Recently" -> recentPage
            "Joined" -> joinedPage
            else -> otherPage
        }
        requestWithResult({ fetchMineSubTab(page, subTab) }) { handleMineSubTab(it, page, loadMore, subTab) }
    }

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

    // The search screen's query: its result feeds searchInfo, which the All/Room/User tabs observe.
    fun search(name: String) {
        requestWithResult({ searchParty(name) }) { handlePartySearch(it) }
    }

    private suspend fun searchParty(name: String): IResult<PartySearchInfo> {
        return partyApi.partySearch(name)
    }

    private fun handlePartySearch(it: PartySearchInfo){
        searchInfo.value = it
    }
}

data class GiftDataWrapper(
    var myDiamonds: Int = 0,
    var giftList: List<BaseItem>? = null,
    var suitGiftList: List<BaseItem>? = null,
    var currentTabType: Int = 0
) {
    companion object {
        const val GIFT_TYPE = 0
        const val SUIT_TYPE = 1
    }
}

data class IndexDataWrapper(
    var recent: MutableList<PartyRoom>? = null,
    var joined: MutableList<PartyRoom>? = null,
    var other: MutableList<PartyRoom>? = null,
    var pageDetailDO: PageDetailDO? = null
)

data class MineSubTabDataWrapper(
    var recent: MutableList<PartyRoom>? = null,
    var joined: MutableList<PartyRoom>? = null,
    var other: MutableList<PartyRoom>? = null,
    var pageDetailDO: PageDetailDO? = null,
    var currentTab: Int? = 0
) {
    companion object {
        /**
         * Values for currentTab, telling observers which of the three lists was just replaced.
         */
        const val RECENT_TYPE = 1
        const val JOINED_TYPE = 2
        const val OTHER_TYPE = 3
    }
}

data class MineTabDataWrapper(
    var recent: MutableList<PartyRoom>? = null,
    var joined: MutableList<PartyRoom>? = null,
    var other: MutableList<PartyRoom>? = null,
    var pageDetailDO: PageDetailDO? = null
)

/**
 * Defaults to an empty mutable list so callers can append without a null check.
 */
data class PartyHomeListTab(
    var list: MutableList<PartyRoom> = arrayListOf(),
    var page: Int? = 0
)
