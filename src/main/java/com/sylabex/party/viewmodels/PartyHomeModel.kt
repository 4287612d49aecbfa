package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.entity.PartyActivitiesBanner
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.PartySuitGiftInfo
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

    val forUList = MutableLiveData<ListResult<PartyRoom>>()
    val hotList = MutableLiveData<ListResult<Any>>()
    val searchResult = MutableLiveData<List<PartyRoom>>()
    val giftList = MutableLiveData<List<Gift>>()
    val suitGiftList = MutableLiveData<ArrayList<PartySuitGiftInfo>>()
    val actionResult = MutableLiveData<Pair<String, Any?>?>()  // action name -> the server's status answer
    val createdRoomPair = MutableLiveData<Pair<PartyRoom, Boolean>>()
    val createdRoom = MutableLiveData<PartyRoom>()
    val bannerList = MutableLiveData<List<PartyActivitiesBanner>>()
    val bannerInfo = MutableLiveData<PartyActivitiesBannerInfo>()
    val followers = MutableLiveData<Pair<Int, Boolean>>()
    val activities = MutableLiveData<List<Any>>()  // the web activity entries
    val partyRoomState = MutableLiveData<PartyRoom>()
    val pollInfo = MutableLiveData<Pair<Any, Any?>>()  // (request status, poll)
    val dressupBag = MutableLiveData<Any>()
    val avatarList = MutableLiveData<List<AvatarInfo>>()
    val redeemList = MutableLiveData<MutableList<Any>>()
    val virtualUserInfo = MutableLiveData<VirtualInfo?>()

    val nowStateInfo = MutableLiveData<Long?>()

    val giftsBag = MutableLiveData<MutableList<Gift>?>()

    val suitGifts = MutableLiveData<MutableList<PartySuitGiftInfo>?>()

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

    /** The home's match card state (getPartyMatchInfo) under the name the home page observes. */
    val homeMatch: MutableLiveData<PartyHomeMatchBean> get() = partyMatchInfo
    /** The user's royal rank shown on the start-party sheet; 0 (none known) hides the royal icon. */
    var royalRank = 0
    /** A room the home page should enter now (a match or a quick join picked it). */
    val joinRoom = MutableLiveData<PartyRoom>()
    /** The 1v1 match state shown on the home page. */
    val matchStatus = MutableLiveData<com.sylabex.ofo.business.match.entity.MatchStatus?>()
    /** The home page's config and notice answers (the page only waits for them). */
    val homeConfig = MutableLiveData<Any>()
    val homeNotice = MutableLiveData<Any>()
    /** Room info answers of the home page's room requests (the page hides its loading on them). */
    val roomInfo = MutableLiveData<PartyRoom>()

    /** Reloads the signed-in user and posts its virtual (party) profile to virtualUserInfo. */
    fun fetchUserInfo() {
        val uid = LoginModel.currentUser.user_id
        if (uid.isEmpty()) {
            virtualUserInfo.value = LoginModel.currentUser.virtual_user_info
            return
        }
        requestWithResult({ userService.getUserInfo(uid) }) {
            virtualUserInfo.value = it.virtual_user_info
        }
    }

    /** The home's match card (getPartyMatchInfo), posted to partyMatchInfo / homeMatch. */
    fun fetchHomeConfig() {
        requestWithResult({ fetchPartyMatchInfo() }) {
            PartyMatchHandler(this)(it)
            homeConfig.value = it
        }
    }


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
        // fetched and replaces the list. The counter advances only on success.
        val loadPage = if (isRefresh) forUPage else 1
        requestWithResult({ LoadForUListSuspend(this, loadPage)() }, LoadForUListCallback(this, loadPage, isRefresh))
    }

    /** The Mine tab and its sub tabs, through the loaders that file each page under its tab. */
    fun loadMineList(isRefresh: Boolean) = getMine(isRefresh)

    fun loadMineSubTabList(subTab: String, isRefresh: Boolean) = getTabRooms(subTab, isRefresh)

    fun loadHotList(isRefresh: Boolean) {
        val loadPage = if (isRefresh) hotPage else 1
        requestWithResult({ LoadHotListSuspend(this, loadPage)() }, LoadHotListCallback(this, loadPage, isRefresh))
    }

    fun loadLocalList(isRefresh: Boolean) = getLocal(isRefresh)

    fun loadNewRoomList(isRefresh: Boolean) = getNewRooms(isRefresh)

    fun partySearch(name: String) {
        requestWithResult({ searchParty(name) }) {
            handlePartySearch(it)
            searchResult.value = it.party
        }
    }

    fun preloadGifts() {
        // The response is not kept on this model: GiftPreloadCallback hands the gifts to the gift
        // queue and has their files preloaded.
        requestWithResult({ preloadGiftsRequest() }, GiftPreloadCallback)
    }


    fun preloadSuitGifts() {
        requestWithResult({ preloadSuitGiftsRequest() }, SuitGiftPreloadCallback)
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
        requestWithResult({ userService.updateUserInfo(params, "") }) {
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

    /** The party list's banner activities; an empty answer keeps the banners shown before. */
    fun loadBannerInfo() {
        requestWithResult({ fetchBannerInfo() }, BannerInfoHandler(this))
    }

    fun getBannerInfo() = loadBannerInfo()

    /** Today's top couples and person ranks, through the rank loaders below. */
    fun getCpRankList() = loadCpRank()

    fun getRankList(rankType: String) = loadPersonRank(rankType)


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

    /** The For You and Popular tabs under the names the home list observes and loads them by. */
    val forYouRooms: MutableLiveData<ListResult<PartyRoom>> get() = forUList
    val popularRooms: MutableLiveData<ListResult<Any>> get() = hotList
    fun getForU(loadMore: Boolean) = loadForUList(loadMore)
    fun getPopular(loadMore: Boolean) = loadHotList(loadMore)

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
        return partyApi.getLocalList(page, 20)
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
        return partyApi.getMineList(page, 20)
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
        return partyApi.getMineListTab(page, 20, subTab.lowercase())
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
        return partyApi.getNewList(page, 20)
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
        return partyApi.searchParty(name)
    }

    private fun handlePartySearch(it: PartySearchInfo){
        searchInfo.value = it
    }
}

data class GiftDataWrapper(
    var myDiamonds: Int = 0,
    var giftList: List<Any>? = null,
    var suitGiftList: List<Any>? = null,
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
    var pageDetailDO: Any? = null
)

data class MineSubTabDataWrapper(
    var recent: MutableList<PartyRoom>? = null,
    var joined: MutableList<PartyRoom>? = null,
    var other: MutableList<PartyRoom>? = null,
    var pageDetailDO: Any? = null,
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
    var pageDetailDO: Any? = null
)

/**
 * Defaults to an empty mutable list so callers can append without a null check.
 */
data class PartyHomeListTab(
    var list: MutableList<PartyRoom> = arrayListOf(),
    var page: Int? = 0
)
