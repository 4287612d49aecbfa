/*
 * Sends the home screen's requests and publishes their results to observers. Each public method
 * builds its parameters and runs a call through requestWithResult, or through a GlobalScope
 * coroutine. It then writes the outcome into one of the MutableLiveData fields, or hands it to a
 * helper in this package that does. State shared with the rest of the app lives in
 * LoginModel.currentUser: followUser and withdrawUser change its counters before the request runs,
 * and checkDiamonds merges a fresh copy back in. Follow failures branch by error code into events,
 * dialogs, tab switches or a local diamond refund.
 */
package com.sylabex.ofo.business.home.viewmodels

import tracker.ActivityTracker
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import bus.EventHub
import com.sylabex.bill.PaymentManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.home.HomeApi
import com.sylabex.ofo.business.home.entity.CheckDiamonds
import com.sylabex.ofo.business.home.authentication.bean.AuthenticationResultBean
import com.sylabex.ofo.business.home.superlike.SuperLikeNewGuiderDialog
import com.sylabex.ofo.business.home.tipsdialog.RecommendBean
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.DislikeResult
import com.sylabex.ofo.business.login.entity.NewCountBean
import com.sylabex.ofo.business.login.entity.FollowResult
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.NotificationDialog
import com.sylabex.ofo.util.PopupQueue
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.vm.launchRequest
import com.sylabex.party.PartyModel
import com.tencent.mmkv.MMKV
import dialogs.DialogUtils
import events.FollowUserEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import navigation.Navigators
import app.ui.FollowLimitDialog
import app.ui.BuyRightSwipeDialog
import java.lang.ref.SoftReference

/**
 * Extends AccostModel and passes it the same OfoApiService. homeService is used only for the
 * filtered category list; every other call shown here goes through userService3 or a package
 * helper.
 */
class OfoHomeModel(val homeService: HomeApi, val userService3: OfoApiService) :
    AccostModel(userService3) {
    // What each field carries is what its helpers in this package publish (OfoHomeListSuccess,
    // CategoryFilterSuccess, onRequestCountLoaded, handleUserInfoLoaded, applyRecommendLikeResults...).
    val recommendData = MutableLiveData<ListResult<Any>>()
    val homeListData = MutableLiveData<UserInfo>()
    val checkDiamondsResult = MutableLiveData<CheckDiamonds>()
    val diamondsBalance = MutableLiveData<Long>()
    val categoryListData = MutableLiveData<NewCountBean>()
    val followResult = MutableLiveData<FollowResult>()
    val passResult = MutableLiveData<DislikeResult>()
    val photoAuthResult = MutableLiveData<AuthenticationResultBean>()
    val requestCountData = MutableLiveData<ListResult<UserInfo>>()
    val rewindResult = MutableLiveData<List<RecommendBean>>()
    // The swipe tags the profile editor redraws on (ProfileEditFragment); no home request in the tree posts them yet.
    val swipeTagsLive = MutableLiveData<List<String>>()
    val loadState = MutableLiveData<Boolean>()
    val userInfoData = MutableLiveData<UserInfo>()
    // The failure message of a batch of recommendation likes (DailyRecommendDialog shows it).
    val recommendLikeError = MutableLiveData<String>()
    /**
     * A public page cursor shared between loadCategoryFilterList and its success handler. Only
     * loadCategoryFilterList resets it, and a load-more request sends the current value unchanged.
     */
    var pageOffset = 0
    /**
     * GlobalScope is not tied to any lifecycle, so the load keeps running and can post results
     * after the screen that asked for it is gone.
     */
    fun getRecommendData() {
        GlobalScope.launch {
            loadRecommendData()
        }
    }

    /**
     * Splits both input lists by fromCard into four new lists and keeps the input order; the
     * caller's lists are not changed. For example, selected [A(card), B] and unselected [C] give
     * selectUsers [B], selectCardUsers [A], unSelectUsers [C] and an empty unSelectCardUsers.
     */
    fun recommendLike(curSelectUserList: List<RecommendBean>, curUnSelectUserList: ArrayList<RecommendBean>) {
        val selectUsers = ArrayList<RecommendBean>()
        val unSelectUsers = ArrayList<RecommendBean>()
        val selectCardUsers = ArrayList<RecommendBean>()
        val unSelectCardUsers = ArrayList<RecommendBean>()
        // Users coming from a card are sent separately from the others
        for (bean in curSelectUserList) {
            if (bean.fromCard) {
                selectCardUsers.add(bean)
                continue
            }
            selectUsers.add(bean)
        }
        for (bean in curUnSelectUserList) {
            if (bean.fromCard) {
                unSelectCardUsers.add(bean)
                continue
            }
            unSelectUsers.add(bean)
        }
        // The four-list overload in this package sends the batch off the caller's thread, with no
        // lifecycle scope.
        GlobalScope.launch {
            recommendLike(selectUsers, unSelectUsers, selectCardUsers, unSelectCardUsers)
        }
    }

    /**
     * Entrance 3 marks a super like sent from the guided popup. That changes the source value,
     * skips the result dialog and makes failures visible through followResult.
     */
    fun superLike(
        info: UserInfo, index: Int, guideStep: Int, leaveMessage: String, entrance: Int
    ) {
        // source starts as an empty string and keeps it for every entrance except 3.
        val map = mutableMapOf(
            "source" to "",
            "picture_rank" to index,
            "picture_num" to guideStep,
            "other_user_id" to info.user_id,
            "leave_message" to leaveMessage
        )
        if (entrance == 3) {
            map["source"] = "guided_popup"
        }
        requestWithResult({ userService3.superLike(map) }, {
            it.userInfo = info
            followResult.value = it
            if (entrance != 3) showSuperLikeResultDialog(it)
        }) {
            // Only the guided entrance publishes a failure. It builds a FollowResult with result
            // -1 and errorCode -2 carrying the original user, so its observer can tell which card
            // failed. Failures from other entrances publish nothing here.
            if (entrance == 3) {
                followResult.value = FollowResult(
                    result = -1,
                    errorCode = -2,
                    userInfo = info,
                    errorMessage = it.message
                )
            }
        }
    }

    /**
     * The same loadMore flag goes to both handler objects, so each can tell an append apart from a
     * fresh list.
     */
    fun loadOfoHomeList(loadMore: Boolean, coldBoot: Boolean) {
        requestWithResult(
            { fetchOfoHomeList(this, coldBoot) },
            OfoHomeListSuccess(this, loadMore),
            OfoHomeListFailure(this, loadMore)
        )
    }

    fun loadCategoryFilterList(type: String, loadMore: Boolean) {
        // The cursor counts the pages loaded so far (CategoryFilterSuccess advances it); a fresh
        // load starts again at 0.
        if (!loadMore) pageOffset = 0
        requestWithResult(
            { homeService.getFilteredRecommendations(5, type, pageOffset) },
            CategoryFilterSuccess(this, loadMore),
            CategoryFilterFailure(this, loadMore)
        )
    }

    fun followUser(
        pictureRank: Int, info: UserInfo, source: String, tab: String, pictureNum: Int
    ) {
        // Diamonds are taken locally before the request and given back on error -2
        var charged = false
        // Diamonds are taken only when the user has more than zero. The new balance is published
        // even when nothing was charged. For example, a balance of 25 becomes 15 before the
        // request is sent.
        if (ConfigValues.getBoolean("consume_diamonds", true)) {
            charged = LoginModel.currentUser.diamonds > 0
            if (charged) LoginModel.currentUser.diamonds -= COST_DIAMONDS
            diamondsBalance.value = LoginModel.currentUser.diamonds
        }
        requestWithResult({
            userService3.follow(
                info.user_id, source, pictureRank, pictureNum, tab
            )
        }, {
            it.userInfo = info
            followResult.value = it
        }, { error ->
            val errorCode = error.code
            // Codes with no branch here leave error.message as it is. The -710, -5 and -4 branches
            // set it to null once they have handled the failure themselves.
            when (errorCode) {
                -710 -> {
                    EventHub.getDefault()
                        .post(FollowUserEvent(info.user_id))
                    val navigator = Navigators.main
                    // The navigator is read now but used 300 ms later on the main looper, after
                    // FollowUserEvent has been posted.
                    Handler(Looper.getMainLooper()).postDelayed(
                        { navigator.onFollowFailed(error) }, 300L
                    )
                    error.message = null
                }
                -708 -> {
                    EventHub.getDefault()
                        .post(FollowUserEvent(info.user_id))
                    val user1 = info
                    val openActivity = ActivityTracker.topActivity()
                    if (openActivity != null) DialogUtils.show(
                        openActivity,
                        SuperLikeNewGuiderDialog().apply {
                            this.user = user1
                            index = pictureRank
                            guideStep = pictureNum
                        })
                }
                -2 -> {
                    // The refund checks the config flag a second time and gives diamonds back only
                    // if this call took them, so a user who had zero is not credited.
                    if (ConfigValues.getBoolean("consume_diamonds", true)) {
                        if (charged) LoginModel.currentUser.diamonds += COST_DIAMONDS
                        diamondsBalance.value = LoginModel.currentUser.diamonds
                    }
                }
                -5 -> {
                    // This branch continues only when consume_diamonds is false and
                    // infinity_follow is true. Otherwise it returns early, keeping the error
                    // message.
                    if (ConfigValues.getBoolean(
                            "consume_diamonds", true
                        ) || !ConfigValues.getBoolean("infinity_follow", false)
                    ) return@requestWithResult
                    // On the two home tabs the follow event is posted and the tab is switched
                    // after 300 ms. Any other tab opens the purchase dialog instead.
                    if (tab == "home" || tab == "home_view") {
                        EventHub.getDefault()
                            .post(FollowUserEvent(info.user_id))
                        val navigator = Navigators.main
                        Handler(Looper.getMainLooper()).postDelayed(
                            { navigator.switchTab(this, tab) }, 300L,
                        )
                    } else openTabPage(tab)
                    error.message = null
                }
                -4 -> {
                    val openActivity = ActivityTracker.topActivity()
                    // The message is cleared only when a dialog could actually be shown. With no
                    // top activity the error passes through untouched.
                    if (openActivity != null) {
                        DialogUtils.show(openActivity, FollowLimitDialog())
                        error.message = null
                    }
                }
            }
        })
    }

    /**
     * The request carries both user ids, and adds source only when it is neither null nor empty.
     * There is no failure callback, so errors get no extra handling here.
     */
    fun passUser(index: Int, user: UserInfo, tab: String, source: String?, guideStep: Int) {
        val map = mutableMapOf(
            "other_user_id" to user.user_id,
            "user_id" to LoginModel.currentUser.user_id,
            "picture_rank" to index,
            "picture_num" to guideStep,
            "tab" to tab
        )
        if (!source.isNullOrEmpty()) {
            map["source"] = source
        }
        requestWithResult({ passUserRequest(this, map) }, { handlePassUserResult(this, it) }, null)
    }

    fun reportFirebaseToken(token: String) {
        launchRequest { sendFirebaseToken(this, token) }
    }

    fun loadUserInfo(id: String) {
        // An empty id returns before any request is made, so neither userInfoData nor the helper
        // sees it.
        if (id.isEmpty()) return
        requestWithResult({ loadUserInfoRequest(this, id) }, { handleUserInfoLoaded(this, it) }, null)
    }

    fun submitPhotoAuthentication(fileId: String) {
        requestWithResult(
            { photoAuthenticationRequest(this, fileId) },
            { handlePhotoAuthenticationSuccess(this, fileId, it) },
            { handlePhotoAuthenticationError(fileId, it) }
        )
    }

    fun loadRequestCount() {
        ConfigValues.getBoolean("convert_requests_into_chats", false)
        requestWithResult({ fetchRequestCount(this) }, { onRequestCountLoaded(this, it) }, null)
    }

    fun withdrawUser(user: UserInfo) {
        // The local withdraw counter drops before the request and never goes below zero. This
        // method does not restore it if the request fails.
        if (LoginModel.currentUser.remaining_withdraw_times > 0) LoginModel.currentUser.remaining_withdraw_times--
        requestWithResult({ withdrawRequest(this, user) }, ::ignoreRewindResult, ::handleRewindError)
    }

    fun checkDiamonds() {
        requestWithResult({
            userService3.getDiamonds()
        }, {
            // The server copy replaces the current user, but it keeps the local rongyun_token when
            // the server sends an empty one and always keeps the local session.
            LoginModel.updateUserInfo(it.user_info.apply {
                this.rongyun_token = this.rongyun_token.ifEmpty { LoginModel.currentUser.rongyun_token }
                this.session = LoginModel.currentUser.session
            })
            PaymentManager.updateCoins(it.user_info.coins)
            // The party level is cached and stored in MMKV as JSON only when the response has one
            // and PartyModel has not loaded its own. A value already loaded is never replaced.
            if (it.user_info.virtual_user_info.party_level_info != null && PartyModel.getInstance().partyLevelInfo == null) {
                PartyModel.getInstance().cachedLevelInfo = it.user_info.virtual_user_info.party_level_info
                MMKV.defaultMMKV().putString("sp_party_level_info", JsonUtils.toJson2(it.user_info.virtual_user_info.party_level_info))
            }
            checkDiamondsResult.value = it
        }, null)
    }

    fun openTabPage(tab: String) {
        // With no top activity, nothing is shown.
        ActivityTracker.topActivity()?.let {
            val params = BuyRightSwipeDialog()
            // This sets the page on BuyRightSwipeDialog itself, not on the params instance. home_view
            // maps to view_picture, and any other tab maps to personal.
            BuyRightSwipeDialog.page = when (tab) {
                "home" -> "home"
                "home_view" -> "view_picture"
                else -> "personal"
            }
            // The dialog cannot be dismissed by tapping outside it or pressing back.
            params.cancelable = false
            DialogUtils.show(it, params)
        }
    }

    /**
     * Does nothing, apart from a log line, when there is no top activity or when that activity is
     * RegisterActivity.
     */
    private fun showSuperLikeResultDialog(superLikeResult: FollowResult) {
        val ac = LiveDataUtils.topActivity() ?: return run {
            LogUtils.log("showGainDiamondDialog", "top activity is null")
        }
        if (ac is RegisterActivity) return
        NotificationDialog(ac).also {
            it.followResult = superLikeResult
        }.also {
            // The popup queue is pruned before a soft reference to the new dialog is added. The
            // dialog then dismisses itself after 3000 ms.
            PopupQueue.prune()
            PopupQueue.queue.add(SoftReference(it))
        }.showWithAutoDismiss(3000L)
    }

    private companion object {
        /**
         * The number of diamonds followUser takes before each follow request and gives back on
         * error -2.
         */
        private const val COST_DIAMONDS = 10
    }
}
