/*
 * Runs the main tabbed screen after login, and is where push notifications and deep links land.
 * onCreate sets everything up once: event-bus and config listeners, the IM connection, the push
 * token, ad configs, LiveData observers and two delayed timers. It then passes the launch intent
 * to handleNavigation, which picks a tab and, through handleMainPageRoute, may open a chat, party
 * room, profile or routed page while tracking a notification click. handleNavigation fills the
 * pending conversation fields, and openPendingConversation consumes them at once or when an IM
 * connected event arrives. onResume starts a party invite countdown that onPause cancels, and
 * refresh may show a verification prompt whose result comes back through the event bus. Other
 * screens read the companion's static tab and refer page fields to learn which tab is shown and
 * where the user came from.
 */
package com.sylabex.ofo.business

import tracker.ActivityTracker
import app.ui.binding.MainBinding
import events.AuthDialogParams
import events.IMConnectedEvent
import events.LogoutEvent
import events.ReceiveIMMessageEvent
import events.SendIMMessageEvent
import main.MainPresenter
import main.MainView
import android.animation.AnimatorSet
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ad.AdConfCallback as AdConfigCallback
import app.ad.AdConfigHolder
import ads.AdHandlerHolder
import app.context.AppHelper
import app.dispatch.MultiDispatchCallback
import app.dispatch.MultiCallback
import tasks.DelayedTask
import app.location.LocationHelper
import app.quickmatch.QuickMatchNotifier
import app.thread.ThreadUtil
import com.sylabex.bill.ActionRunnable
import com.google.android.gms.tasks.OnCompleteListener
import app.thread.TimeUtils
import statusbar.BarHelper
import com.sylabex.party.ranking.ToastUtils
import router.AppRouter
import startup.AppInitializer
import common.AppUtils
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.cloudbridge.d_2
import com.google.firebase.messaging.FirebaseMessaging
import com.valdator.app.ad.impls.HomeAdLoader
import com.sylabex.StartupIdleTask
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.config.Refreshable
import com.sylabex.multiple.flutter.FlutterCons
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.RongCloudManager
import com.sylabex.ofo.business.chat.quickmatch.QuickMatchBean
import com.sylabex.ofo.business.home.authentication.CertifyEventHandler
import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.business.home.request.RequestActivity
import com.sylabex.ofo.business.home.request.RequestNewActivity
import com.sylabex.ofo.business.home.viewmodels.MainHomeModel
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.match.entity.MatchMessage
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.DateUtils
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyHomeFragment
import com.sylabex.party.PartyModel
import com.sylabex.party.RoomListRedHelper
import com.sylabex.party.RoomListRedPointShowEvent
import com.sylabex.party.FlagHolder
import com.sylabex.party.actions.BeInvitedDialog
import com.sylabex.party.dialog.ClickCPUserEvent
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.entity.RejoinRoomInvite
import com.sylabex.party.lucky.LuckyBagBroadcastEvent
import dagger.hilt.android.AndroidEntryPoint
import io.rong.imlib.RongIMClient
import java.lang.ref.WeakReference
import java.net.URLDecoder
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.eventbus.EventBus
import app.eventbus.Subscribe

/**
 * Hilt-injected activity that is also the MainView for its presenter, the Refreshable registered
 * with AppConfigManager, and the LocationListener whose updates onLocationChanged uploads.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<MainBinding>(), MainView,
    MainTabHost, Refreshable, LocationListener {
    /* ================= 状态字段 ================= */

    var lastTabIndex: Int = -1
    val tabDefault: Int = -1
    var isForeground = false

    /**
     * Time of the last back press that showed the exit toast; onBackPressed measures its 2000 ms
     * window from it.
     */
    var lastBackPressTime: Long = 0

    /**
     * Conversation target read from the intent extras by handleNavigation; it stays set until
     * openPendingConversation starts the chat and nulls all four fields.
     */
    var pendingTargetId: String? = null
    var pendingConversationType: String? = null
    var pendingPushData: String? = null
    var pendingPushId: String? = null

    /**
     * Held weakly so this activity does not keep the view alive; onDestroy clears any animation
     * still running on it.
     */
    var animatedViewRef: WeakReference<View>? = null

    /**
     * Assigned in onCreate only after the notification-click login check passes, so code reached
     * through that early return must not touch it.
     */
    lateinit var presenter: MainPresenter

    /**
     * Obtained through viewModels(), so it is scoped to this activity and survives configuration
     * changes; getMainHomeModel returns this same instance.
     */
    val mainHomeViewModel: MainHomeModel by viewModels()
    val ofoHomeVM: OfoHomeModel by viewModels()
    /**
     * Posted in onCreate to run after duration_of_unsent_messages seconds. Sending an IM message
     * cancels it and sets it to null; onDestroy cancels it if it is still set. The two timers
     * differ only in the int passed with the activity: 0 here, 1 below.
     */
    var unsentMessageTimer: MessageTimerTask? = MessageTimerTask(this, 0)
    /**
     * Posted at most once a day per user. Unlike the unsent-message timer, it is also cancelled
     * and nulled when an IM message is received.
     */
    var autoTextMatchTimer: MessageTimerTask? = MessageTimerTask(this, 1)

    init {
        AnimatorSet()
    }

    companion object {
        /**
         * Selects the branch in showFirstChargeDialog: true fetches the first-charge products,
         * false posts a MainActivityTask instead.
         */
        @JvmField
        var firstChargeEnabled: Boolean = false

        /**
         * Backing field of referPageName; it starts as "login", and the "/main" route sets it back
         * to "login".
         */
        @JvmField
        var lastReferPage: String = "login"

        /** The home page's pending refer page: the home tab logs one more page view from it on its next resume, then clears it. */
        @JvmField
        var showSayHi: String? = null

        /** The page the user came to the main screen from, as the page-view events report it. */
        var referPageName: String
            get() = lastReferPage
            set(value) { lastReferPage = value }

        /**
         * Index of the tab on screen. tagFragment looks for a party fragment only when this is 0,
         * and onResume starts the party invite countdown only for 0, 1 or 3.
         */
        @JvmField
        var currentTabIndex: Int = 0

        /**
         * Page name of the shown tab. onResume checks it for "home", and updatePartyRedPoint keeps
         * the party red point hidden while it is "party".
         */
        @JvmField
        var currentTabPage: String = AppHelper.mapSource("home")

        /** The page of the tab shown ("home", "party", "im" ...), as other screens ask for it. */
        val currentTab: String
            get() = currentTabPage

        /**
         * Does nothing unless shouldShowFirstChargeDialog passes. It then either requests the
         * first-charge info on the activity's lifecycle scope (a non-null result goes to
         * FirstChargeProductsCallback, errors to FirstChargeErrorLogger) or waits 300 ms on the
         * main looper and runs MainActivityTask(activity, 1).
         */
        @JvmStatic
        fun showFirstChargeDialog(activity: MainActivity) {
            if (shouldShowFirstChargeDialog()) {
                if (firstChargeEnabled) {
                    RequestHelper.request(
                        activity.lifecycleScope,
                        { RequestHelper.api().getFirstChargeInfo() },
                        { it?.let(FirstChargeProductsCallback(activity)) },
                        FirstChargeErrorLogger
                    )
                } else {
                    Handler(Looper.getMainLooper()).postDelayed(MainActivityTask(activity, 1), 300L)
                }
            }
        }

        /** 注册满三天且距上次展示满一天才展示首充弹窗 */
        @JvmStatic
        fun shouldShowFirstChargeDialog(): Boolean {
            val createTime = LoginModel.myInfo.create_time
            // A create_time of 0 or less skips the age test. Example: an account created 200000
            // seconds ago is under 259200, so false; one created 300000 seconds ago with
            // lastShowTs 90000 seconds back passes both tests and gives true.
            if (createTime <= 0L || TimeUtils.nowSeconds() - createTime >= 259200L) {
                val lastShowTs = d_2.o("first_charge_dialog_last_show_ts")
                if (TimeUtils.nowSeconds() - lastShowTs >= 86400L) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Returns the first PartyHomeFragment that is both visible and resumed, but only while
     * currentTabIndex is 0; any other tab, or no matching fragment, gives null.
     */
    val tagFragment: PartyHomeFragment?
        get() = if (currentTabIndex != 0) {
            null
        } else {
            supportFragmentManager.fragments.filterIsInstance<PartyHomeFragment>()
                .firstOrNull { partyHomeFragment ->
                    partyHomeFragment.isVisible && partyHomeFragment.isResumed
                }
        }

    /**
     * Time in ms of the last throttled red point report in updatePartyRedPoint; a report less than
     * 1000 ms after it is skipped.
     */
    var lastRedPointReportTime = 0L

    /* ================= 生命周期 ================= */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy; the @Subscribe methods below receive events
        // only between the two calls.
        EventBus.getDefault().register(this)
        setSwipeBackEnable(false)

        // Stored as a weak reference, so other code can reach this activity without keeping it
        // alive after destruction.
        ActivityTracker.mainActivity = WeakReference(this)
        Handler(Looper.getMainLooper()).post(ActionRunnable(ThreadUtil, 1))

        val barManager = BarHelper.with(this)
        barManager.reset()
        barManager.statusBarDarkFont(true)
        barManager.init()

        // 推送：冷启动进入
        if (intent.getStringExtra("from") == "notificationClick") {
            // Label and message id fall back to the legacy extras lit_label and push_id when the
            // newer ones are missing. For example, a push that carries only push_id still reports
            // that id as msg_id.
            val label = intent.getStringExtra("label")
                ?: intent.getStringExtra("lit_label")
            val msgId = intent.getStringExtra("msg_id")
                ?: intent.getStringExtra("push_id")

            val message = "MainActivity.onCreate from notificationClick, label=" + label + ", msg_id=" + msgId +
                    ", legacyLabel=" + intent.getStringExtra("lit_label") +
                    ", legacyMsgId=" + intent.getStringExtra("push_id") +
                    ", route=" + intent.getStringExtra("route") +
                    ", page=" + intent.getStringExtra("page") +
                    ", targetId=" + intent.getStringExtra("targetId") +
                    ", partyId=" + intent.getStringExtra("party_id")
            if (!TextUtils.isEmpty(message)) {
                LogUtils.log(Log.INFO, 2, "PushDebug", message)
            }
            // The click is tracked, with landing page "home", before the login check, so it is
            // recorded even when onCreate returns below.
            val clickEvent = GAEvent("notification")
            clickEvent.putString("action", "click")
            clickEvent.putString("label", label ?: "")
            clickEvent.putString("msg_id", msgId ?: "")
            clickEvent.putString("landing_page_name", "home")
            clickEvent.track()
            // A click while logged out never reaches the rest of onCreate. With no network, the
            // push extras and data go to SplashActivity in a new task that replaces this one. With
            // a network, onCreate simply returns here.
            if (!LoginModel.isLoggedIn()) {
                if (!LiveDataUtils.isNetworkAvailable()) {
                    val splashIntent = Intent(this, SplashActivity::class.java)
                    intent.extras?.let { splashIntent.putExtras(it) }
                    splashIntent.data = intent.data
                    splashIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(splashIntent)
                }
                return
            }
        }

        // 初始化
        presenter = MainPresenter(this, this)
        // Needs the presenter assigned just above; refresh calls fetchData again each time
        // AppConfigManager calls back through the listener registered next.
        presenter.fetchData()
        AppConfigManager.addListener(this)

        // Both coroutines run in GlobalScope, so they are not cancelled when this activity is
        // destroyed.
        GlobalScope.launch(block = InitPaymentAndSpamWords(this))
        GlobalScope.launch(block = RefreshRemoteConfigs())
        // AppInitializer runs only on API levels above 23.
        if (Build.VERSION.SDK_INT > 23) {
            AppInitializer.init(application)
        }

        if (!RongCloudManager.isConnected()) {
            RongCloudManager.connect(LoginModel.myInfo.rongyun_token)
        }
        val messaging: FirebaseMessaging? = FirebaseMessaging.getInstance()
        // Both outcomes track an fcm_check event, with action "unavailable" or "request", so they
        // can be counted separately.
        if (messaging == null) {
            val checkEvent = GAEvent("fcm_check")
            checkEvent.putString("action", "unavailable")
            checkEvent.track()
            val message = "FirebaseMessaging is not available on this device"
            if (!TextUtils.isEmpty(message)) {
                LogUtils.log(Log.WARN, 2, "push", message)
            }
        } else {
            val checkEvent = GAEvent("fcm_check")
            checkEvent.putString("action", "request")
            checkEvent.track()
            // The token listener is bound to this activity, so the Task API drops it if the
            // activity stops before the task completes.
            messaging.token.addOnCompleteListener(this, MultiDispatchCallback(this, 28))
            // Any exception from the topic subscription is swallowed, so it cannot abort the rest
            // of onCreate.
            try {
                messaging.subscribeToTopic("newVersion")
                    .addOnCompleteListener(this, MultiCallback(20) as OnCompleteListener<Void>)
            } catch (e: Exception) {
            }
        }

        val model = getMainHomeModel()
        // Each new conversation list restarts the auto text match before the list is handed to
        // UnreadCountListener.
        LiveDataUtils.observe(this, model.conversationListData) {
            getMainHomeModel().startAutoTextMatch()
            UnreadCountListener(this)(it)
        }
        LiveDataUtils.observe(this, model.partyListDialogInfo) {
            PartyBannerInfoListener(it)
        }
        LiveDataUtils.observe(this, model.unsentMessagesData) {
            PulledRoomInviteListener(this)(it)
        }
        LiveDataUtils.observe(this, model.groupId) {
            OpenGroupConversation(this)(it)
        }
        LiveDataUtils.observe(this, model.accidentLeaveRecall) {
            RejoinRoomInviteListener(this)(it as RejoinRoomInvite?)
        }
        // Only an exact true counts; null and false both reach the listener as false.
        LiveDataUtils.observe(this, model.firstChargeReward) {
            FirstChargeFlagListener(this).invoke(it == true)
        }

        // 导航处理
        handleNavigation(intent)

        // 启动时的广告加载
        val adConfigHolder = AdConfigHolder.get()
        // The two ad config requests differ in placement name ("" and "im_push_rv") and in the
        // last AdConfigCallback argument (0 and 1). Each request uses the holder fetched just
        // before it.
        RequestHelper.api().getAdConfig("").enqueue(AdConfigCallback(adConfigHolder, null, 0))

        // 请求 IM 推送广告位信息
        val imPushAdConfigHolder = AdConfigHolder.get()
        RequestHelper.api().getAdConfig("im_push_rv").enqueue(AdConfigCallback(imPushAdConfigHolder, null, 1))

        // The config value is in seconds; for example, 30 becomes a 30000 ms delay.
        unsentMessageTimer?.let { timer ->
            ThreadUtil.postDelayed(
                AppConfigManager.getConfig().duration_of_unsent_messages * 1000L, timer
            )
        }
        autoTextMatchTimer?.let { timer ->
            val nowSeconds = System.currentTimeMillis() / 1000L
            // The key appends the user id, so each account on the device has its own daily window.
            val lastMatchKey = "auto_text_match_" + LoginModel.myInfo.user_id
            d_2.f()
            // 每天最多自动匹配一次
            if (nowSeconds - d_2.b!!.getLong(lastMatchKey, 0L) > 86400L
                && AppConfigManager.getConfig().duration_of_messages_auto_text_match > 0
            ) {
                // Posted only when more than 86400 seconds have passed since the value read for
                // that key, and the configured delay is positive. With the default of 0, the first
                // run passes, and a delay of 0 or less turns the match off. The time handed to
                // d_2.C under the same key is when the timer was scheduled, not when it fires.
                ThreadUtil.postDelayed(
                    AppConfigManager.getConfig().duration_of_messages_auto_text_match * 1000L, timer
                )
                d_2.C(nowSeconds, "auto_text_match_" + LoginModel.myInfo.user_id)
            }
        }
        // Restores the party red point while RoomListRedHelper still marks it as showing.
        // updatePartyRedPoint counts this toward the daily limit like any other show.
        if (RoomListRedHelper.isShowing) {
            updatePartyRedPoint(true)
        }
        sendAf1DayRetention()
        getMainHomeModel().coldStart()
        ofoHomeVM.loadUserInfo(LoginModel.myInfo.user_id)
        getMainHomeModel().startAutoTextMatch()
        // The idle handler lets StartupIdleTask run only once the main message queue has drained
        // the startup work above.
        Looper.myQueue().addIdleHandler(StartupIdleTask(this, 2))
        // A launch with showDialog set starts the certification flow for page "home", with the
        // params disabled and an empty source.
        if (intent.getBooleanExtra("showDialog", false)) {
            val params = AuthDialogParams("home", false)
            params.source = ""
            params.enabled = false
            CertifyEventHandler.handleEvent(params)
        }

        if (!d_2.j("ofo_first_guide", true) && ConfigValues.getBoolean("open_recommendation", false)) {
            val clickLikeTime = d_2.o("daily_recommend_click_like_time")
            val clickLike = d_2.k("daily_recommend_click_like", false)
            // Reached only when d_2.j gives false for "ofo_first_guide" and the
            // open_recommendation config is on. The fetch is skipped only when
            // daily_recommend_click_like_time falls today and daily_recommend_click_like is true.
            if (!DateUtils.isToday(clickLikeTime) || !clickLike) {
                ofoHomeVM.getRecommendData()
            }
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater): MainBinding {
        return MainBinding.inflate(layoutInflater)
    }

    /**
     * Shows a toast only for URIs that carry at least one payment parameter: pay_return=1, status,
     * toprizz_pay, pay_number or toprizz_order_no. Any other URI returns without a toast.
     */
    fun showPayResultToast(uri: Uri) {
        if (uri.getQueryParameter("pay_return") != "1" && uri.getQueryParameter("status") == null
            && uri.getQueryParameter("toprizz_pay") == null && uri.getQueryParameter("pay_number") == null
            && uri.getQueryParameter("toprizz_order_no") == null
        ) {
            return
        }
        val status: String? = uri.getQueryParameter("status")
        // Success needs status to equal "success" in any letter case. A missing status also gives
        // the failure text; for example, "?pay_number=7" alone shows the failed toast.
        val string = if (status.equals("success", ignoreCase = true)) {
            getString(R.string.top_prizz_pay_success)
        } else {
            getString(R.string.top_prizz_pay_failed)
        }
        ToastUtils.show(this, string, 0, true, true)
    }

    /**
     * 注册次日打点
     */
    private fun sendAf1DayRetention() {
        if (!d_2.k("second_day_open", false)) {
            val createTime = LoginModel.myInfo.create_time
            val dayLength = 86400L
            // Rounds create_time down to a multiple of 86400 and adds one day, giving the next day
            // boundary. Example: create_time 100000 gives 100000 - 13600 + 86400 = 172800, and the
            // event is logged only while now lies between 172800 and 259200.
            val nextDayTs = createTime - LoginModel.myInfo.create_time % dayLength + dayLength
            val now = TimeUtils.now()
            if (nextDayTs <= now && now <= dayLength + nextDayTs) {
                val taParams = HashMap<String, Any>()
                val taId = AppUtils.analytics().sdk().distinctId
                taParams["af_customer_user_id"] = taId
                taParams["ta_account_id"] = LoginModel.myInfo.user_id
                AppsFlyerLib.getInstance()
                    .logEvent(applicationContext, "af_1_retention", taParams)
                LogUtils.logFirebaseEvent("af_1_retention")
                d_2.H("second_day_open", true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        TimeUtils.now()

        // Conversations are refetched on every resume, not only at creation.
        getMainHomeModel().fetchConversationList()

        // Family details are requested only for users who have a family. The lifecycle scope drops
        // the request if the activity is destroyed first.
        val family = LoginModel.myInfo.family
        if (family != null) {
            RequestHelper.request(
                this.lifecycleScope,
                { fetchFamilyDetail(family) },
                FamilyDetailCallback(this),
                FamilyErrorLogger)
        }

        // The boost state is checked only while the home tab is shown.
        if (currentTabPage == "home") {
            BoostHelper.checkBoostState()
        }
        // 先发个pv，表示回到 Home 界面
        val event = androidx.work.n_2.r()
        // The page view always names "home", whichever tab is shown, and uses referPageName as its
        // refer page.
        event.setPageName("home")
        event.putString("refer_page_name", referPageName)
        event.track()

        // Tab indices 0, 1 and 3 start the countdown. Other tabs leave it stopped until a later
        // resume on one of these.
        if (currentTabIndex == 0 || currentTabIndex == 1 || currentTabIndex == 3) {
            startPartyInviteCountdown()
        }
    }

    /**
     * Created lazily, then cancelled and nulled in onPause, so each resume builds a new timer from
     * the current party_invite_check_seconds.
     */
    var partyInviteTimer: MultiTypeCountDownTimer? = null
    fun startPartyInviteCountdown() {
        if (partyInviteTimer == null) {
            // Config seconds become milliseconds; for example, 60 gives a 60000 ms countdown.
            partyInviteTimer = MultiTypeCountDownTimer(
                this, AppConfigManager.getConfig().party_invite_check_seconds * 1000L, 0
            )
        }
        partyInviteTimer!!.start()
    }

    /** Run when the invite countdown ends: fetches a recommended party and queues its invitation dialog. */
    fun checkAndShowPartyInvite() {
        RequestHelper.request(
            lifecycleScope,
            FetchPartyInvitation(),
            { invitation -> invitation?.let(QueuePartyInvitationDialog(this)) },
            PartyInvitationErrorLogger
        )
    }

    override fun onPause() {
        super.onPause()
        // Cancelling on pause stops the invite check from firing while the screen is hidden.
        if (partyInviteTimer != null) {
            partyInviteTimer!!.cancel()
        }
        partyInviteTimer = null
    }

    /**
     * Called by AppConfigManager, with which onCreate registered this activity.
     */
    override fun refresh() {
        if (AppConfigManager.getConfig().need_force_update) {
            // A forced update runs MainActivityTask(this, 0) 1000 ms later on the main looper.
            Handler(Looper.getMainLooper()).postDelayed(MainActivityTask(this, 0), 1000L)
        }
        presenter.fetchData()
        // certified == false is an exact test. With register_authentication 1 and certified null,
        // the else branch runs instead and the completeness checks decide.
        if (ConfigValues.getInt("register_authentication", 0) == 1 && LoginModel.myInfo.certified == false) {
            AppUtils.showAuthDialog(this, "all", false)
        } else if (LoginModel.myInfo.certified != true) {
            //判断用户信息是否完整
            val actionTsMap: MutableMap<String, Long> = LoginModel.getActionMap()
            //判断生日相关
            val birthTime: Int = ConfigValues.getInt("too_quick_birthday_time", 3) * 1000
            // The time settings are seconds turned into ms (default 3 gives 3000), while the
            // birthday action count is compared unscaled (default 4).
            val birthAction: Int = ConfigValues.getInt("too_quick_birthday_action", 4)
            val tagsTooQuickTime: Int = ConfigValues.getInt("too_quick_tags_time", 3) * 1000
            val uiInfoCount: Int = ConfigValues.getInt("skip_too_much", 3)
            // notComplete counts missing profile items: no tags, empty bio, no relationship goal
            // translation, and at most one photo, so it ranges from 0 to 4. With skip_too_much at
            // its default of 3, no tags plus an empty bio plus a single photo is enough.
            var notComplete: Int =
                (if (LoginModel.myInfo.tags.isNullOrEmpty()) 1 else 0)
            if (LoginModel.myInfo.bio.isEmpty()) {
                notComplete++
            }
            val tmp = LoginModel.myInfo.relationship_goal
            if (tmp?.translation.isNullOrEmpty()) {
                notComplete++
            }
            if (LoginModel.myInfo.photos.size <= 1) {
                notComplete++
            }

            // 判断生日填写速度
            var isBirthdayActionSkipTooMuch = (actionTsMap["too_quick_birthday_time"]
                ?: Int.MAX_VALUE.toLong()) < birthTime
            // 判断行为次数
            var isActionTimeSkipTooMuch = (actionTsMap["too_quick_birthday_action"]
                ?: Int.MAX_VALUE.toLong()) < birthAction
            // 判断标签填写速度
            var isTagsSkipTooMuch = (actionTsMap["too_quick_tags_time"]
                ?: Int.MAX_VALUE.toLong()) < tagsTooQuickTime
            // 判断资料缺失项
            var isUIInfoLessThanCount = notComplete >= uiInfoCount

            //判断同性恋
            var isHomo = (LoginModel.myInfo.gender != null
                    && "both" != LoginModel.myInfo.prefer_meet
                    && LoginModel.myInfo.gender == LoginModel.myInfo.prefer_meet
                    && ConfigValues.getBoolean("homosexual", false))

            // A key missing from the action map falls back to Int.MAX_VALUE, so that check never
            // passes; a recorded too_quick_tags_time of 1500 against 3000 does pass. The gender
            // check needs gender set, prefer_meet not "both" and equal to gender, and the
            // homosexual config on. Any one true check shows the prompt with page "", which
            // onAuthenticationSubmitSuccessEvent handles.
            if (isBirthdayActionSkipTooMuch || isActionTimeSkipTooMuch || isTagsSkipTooMuch || isUIInfoLessThanCount || isHomo) {
                AppUtils.showAuthDialog(this, "", false)
            }
        }
    }

    /* ================= Activity 管理 ================= */

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Must come before handleNavigation, which reads the conversation extras through
        // getIntent() rather than its parameter.
        setIntent(intent)
        intent?.let {
            val label = it.getStringExtra("label")
                ?: it.getStringExtra("lit_label")
            val msgId = it.getStringExtra("msg_id")
                ?: it.getStringExtra("push_id")
            val message = "MainActivity.onNewIntent from=" + it.getStringExtra("from") +
                    ", label=" + label + ", msg_id=" + msgId +
                    ", legacyLabel=" + it.getStringExtra("lit_label") +
                    ", legacyMsgId=" + it.getStringExtra("push_id") +
                    ", route=" + it.getStringExtra("route") +
                    ", page=" + it.getStringExtra("page") +
                    ", targetId=" + it.getStringExtra("targetId") +
                    ", partyId=" + it.getStringExtra("party_id")
            if (!TextUtils.isEmpty(message)) {
                LogUtils.log(Log.INFO, 2, "PushDebug", message)
            }
        }
        // Same logged-out handling as onCreate. The return skips navigation whether or not
        // SplashActivity was started.
        if (intent != null && intent.getStringExtra("from") == "notificationClick") {
            if (!LoginModel.isLoggedIn()) {
                if (!LiveDataUtils.isNetworkAvailable()) {
                    startActivity(
                        Intent(
                            this,
                            SplashActivity::class.java
                        ).apply {
                            intent.extras?.let { putExtras(it) }
                            data = intent.data
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                    )
                }
                return
            }
        }
        handleNavigation(intent)
        if (intent != null) {
            // Runs after handleNavigation because the "/main" route writes its page into this same
            // intent, so the tab follows that updated extra.
            binding.naviTabView.setTabByPageName(intent.getStringExtra("page"))
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Shows the red point only when asked to, when the party tab is not on screen, and when
     * today's count is below RoomListRedHelper.maxLimit. Every show raises the count.
     */
    fun updatePartyRedPoint(isShow: Boolean) {
        val partyTab = binding.naviTabView.findTabByTag("party") ?: return
        val redPoint = partyTab.findViewById<ImageView>(R.id.iv_red_point) ?: return
        val redPointVisibility = if (isShow && currentTabPage != "party") {
            // 红点每天展示次数有上限，记录格式为 "日期:次数"
            val savedNum = d_2.s("sp_key_room_list_show_red_point_num")!!
            // Saved text from another day, or text that cannot be parsed, counts as 0. Example:
            // "<today>:2" with maxLimit 3 shows the point and saves "<today>:3"; an entry from
            // yesterday restarts the count at 1.
            val shownNum = if (savedNum.length > 0) {
                try {
                    val parts = savedNum.split(":")
                    if (parts[0] == DateUtils.today()) {
                        parts[1].toInt()
                    } else {
                        0
                    }
                } catch (e: Exception) {
                    val message = "checkShowRedPointMaxLimit error: " + e.message
                    if (!TextUtils.isEmpty(message)) {
                        LogUtils.log(Log.DEBUG, 2, "RoomListRedHelper", message)
                    }
                    0
                }
            } else {
                0
            }
            if (shownNum < RoomListRedHelper.maxLimit) {
                val num = shownNum + 1
                d_2.K("sp_key_room_list_show_red_point_num", DateUtils.today() + ":" + num)
                val message = "checkShowRedPointMaxLimit, Key:sp_key_room_list_show_red_point_num, Num:$num"
                if (!TextUtils.isEmpty(message)) {
                    LogUtils.log(Log.DEBUG, 2, "RoomListRedHelper", message)
                }
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }
        redPoint.visibility = redPointVisibility

        if ("party" == "party") {
            // isShowing follows the actual visibility, so a hide caused by the daily limit also
            // clears it.
            RoomListRedHelper.isShowing = redPoint.visibility == View.VISIBLE
            if (redPoint.visibility == View.VISIBLE) {
                // The exposure event is tracked on every visible update.
                val event = androidx.work.n_2.r()
                event.setPageName("party_list_bottom")
                event.setPageElement("small_red_dot")
                event.setCampaign("party")
                event.track()

                if (ActivityTracker.topActivity() is MainActivity) {
                    val currentTimeMS = System.currentTimeMillis()
                    // The second report is sent only while MainActivity is on top and at least
                    // 1000 ms after the previous one. Its current_page_name is "home" on the home
                    // tab and "chat_list" on any other tab.
                    if (currentTimeMS - lastRedPointReportTime >= 1000L) {
                        lastRedPointReportTime = currentTimeMS
                        val reporter = androidx.work.n_2.r()
                        reporter.setPageName("party_list_bottom")
                        reporter.setPageElement("small_red_dot")
                        reporter.setCampaign("party")
                        reporter.putString(
                            "current_page_name",
                            if (currentTabPage != "home") "chat_list" else "home"
                        )
                        reporter.track()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Everything here runs before super. removeCallbacksAndMessages(null) clears all pending
        // work on both ad handlers. Timers already nulled by a sent or received message are
        // skipped.
        HomeAdLoader.instance.handler.removeCallbacksAndMessages(null)
        AdHandlerHolder.get().handler.removeCallbacksAndMessages(null)
        AppConfigManager.removeListener(this)
        EventBus.getDefault().unregister(this)
        unsentMessageTimer?.let {
            ThreadUtil.cancelPending(it)
        }
        autoTextMatchTimer?.let {
            ThreadUtil.cancelPending(it)
        }
        animatedViewRef?.get()?.clearAnimation()
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            val now = System.currentTimeMillis()
            // Presses at 0 ms and 1500 ms send the task back; presses at 0 and 2500 ms only show
            // the toast again and restart the window. moveTaskToBack keeps the activity alive
            // instead of finishing it.
            if (now - lastBackPressTime > 2000) {
                Toast.makeText(this, R.string.tap_back_again, Toast.LENGTH_SHORT).show()
                lastBackPressTime = now
            } else {
                moveTaskToBack(true)
            }
        }
    }

    /* ================= 推送 / Intent ================= */

    fun handleNavigation(intent: Intent?) {
        // Shared by onCreate and onNewIntent. The tab from "page" and any friend request come
        // first. A party_id push then returns early and skips the family, conversation and route
        // steps; otherwise each of those runs when its extras are present.
        intent ?: return

        // When the intent has data and kotlin.reflect.full.a.D accepts the route extra, the data
        // URI's text becomes the route, so the route step at the end also handles plain deep
        // links.
        if (intent.data != null && kotlin.reflect.full.a.D(intent.getStringExtra("route"))) {
            intent.putExtra("route", intent.data.toString())
        }

        // Tab 切换
        binding.naviTabView.setTabByPageName(
            intent.getStringExtra("page")
        )

        val referLabel = intent.getStringExtra("label")
            ?: intent.getStringExtra("lit_label")
        val referMsgId = intent.getStringExtra("msg_id")
            ?: intent.getStringExtra("push_id")
        LogUtils.logInfo(
            "PushDebug",
            "handAppForegroundRouter from=" + intent.getStringExtra("from") + ", label=" + referLabel +
                    ", msg_id=" + referMsgId + ", legacyLabel=" + intent.getStringExtra("lit_label") +
                    ", legacyMsgId=" + intent.getStringExtra("push_id") +
                    ", route=" + intent.getStringExtra("route") +
                    ", page=" + intent.getStringExtra("page") +
                    ", friendRequest=" + intent.getStringExtra("friend_request") +
                    ", family=" + intent.getBooleanExtra("family", false) +
                    ", targetId=" + intent.getStringExtra("targetId") +
                    ", partyId=" + intent.getStringExtra("party_id")
        )

        // 好友请求
        if (TextUtils.equals("1", intent.getStringExtra("friend_request"))) {
            handleFriendRequest(intent, referLabel, referMsgId)
        }

        // 派对房间推送
        val partyId = intent.getStringExtra("party_id")
        // A party_id push is tracked with landing page party_room and opens the room directly.
        if (!partyId.isNullOrEmpty()) {
            val clickEvent = GAEvent("notification")
            clickEvent.putString("action", "click")
            clickEvent.putString("label", referLabel)
            clickEvent.putString("msg_id", referMsgId)
            clickEvent.putString("landing_page_name", "party_room")
            clickEvent.track()
            enterPartyRoom(partyId)
            return
        }

        // 家族消息
        if (intent.getBooleanExtra("family", false)) {
            AppRouter.build("/chat/family")
                .putExtra("targetId", intent.getStringExtra("targetId"))
                .putExtra("ConversationType", "GROUP")
                .start(null)
            androidx.work.n_2.g("family_message", false)
        }

        // 会话类型
        val conversationType = getIntent().getStringExtra("conversationType")
        // Reads the activity's intent, which onNewIntent's setIntent keeps in step with the
        // parameter; the target id comes from gened_id.
        if (!conversationType.isNullOrEmpty()) {
            pendingTargetId = getIntent().getStringExtra("gened_id")
            pendingPushId = getIntent().getStringExtra("pushId")
            pendingConversationType = getIntent().getStringExtra("conversationType")
            pendingPushData = getIntent().getStringExtra("pushData")
            // Opened now only when RongCloudManager.connectionState is 3. Otherwise the saved
            // fields wait for onIMConnectedEvent.
            if (!pendingTargetId.isNullOrEmpty() && RongCloudManager.connectionState == 3) {
                openPendingConversation()
            }
        }

        // 路由跳转
        val route = intent.getStringExtra("route")
        // handleMainPageRoute runs when kotlin.reflect.full.a.D rejects the route extra.
        if (!kotlin.reflect.full.a.D(route)) {
            handleMainPageRoute(
                intent, referLabel, referMsgId, route
            )
        }
    }

    /** 好友请求处理 */
    private fun handleFriendRequest(intent: Intent, label: String?, msgId: String?) {
        ConfigValues.getBoolean("convert_requests_into_chats", false)
        // RequestActivity is used only when both the my-likes tab and direct messages are off; if
        // either is on, RequestNewActivity opens.
        val requestActivity = if (!ConfigValues.isMyLikesTabEnabled() && !ConfigValues.shouldShowDirectMessages())
            RequestActivity::class.java
        else RequestNewActivity::class.java
        startActivity(
            Intent(this, requestActivity).apply {
                putExtra("from", "notificationClick")
                putExtra("label", label)
                putExtra("msg_id", msgId)
            }
        )
    }

    private fun handleUserProfileRoute(
        intent: Intent?, uri: Uri
    ) {
        val userId = uri.getQueryParameter("user_id")
        val friendRequest = uri.getQueryParameter("friend_request")
        // Without user_id nothing opens. The source is "friend_request" when friend_request is
        // "1", and "deeplink" otherwise.
        if (!userId.isNullOrEmpty()) {
            AppRouter.build("/party/user")
                .putExtra("id", userId)
                .putExtra(
                    "source",
                    if (TextUtils.equals("1", friendRequest))
                        "friend_request"
                    else
                        "deeplink"
                ).start(null)
        }
    }

    /**
     * Reached for intents of type quickmatch_push, whose extras, not the route URI, carry the
     * matched user. After the tip message is inserted, OfoConversationActivity.pendingSource is
     * set and DelayedTask(16, ...) runs 1000 ms later. Any exception is logged and ignored.
     */
    fun handleQuickMatchRoute(intent: Intent) {
        try {
            val quickMatchBean = QuickMatchBean()
            quickMatchBean.nickname = intent.getStringExtra("nickname")
            quickMatchBean.user_id = intent.getStringExtra("user_id")
            quickMatchBean.avatar = intent.getStringExtra("avatar")
            quickMatchBean.online = intent.getStringExtra("online")
            quickMatchBean.age = intent.getStringExtra("age")
            quickMatchBean.bio = intent.getStringExtra("bio")
            quickMatchBean.gened_id = intent.getStringExtra("gened_id")
            quickMatchBean.group_id = intent.getStringExtra("group_id")
            quickMatchBean.ip_country = intent.getStringExtra("ip_country")
            QuickMatchNotifier.insertTipMessage(quickMatchBean)
            OfoConversationActivity.pendingSource = "quick_match_chat"
            ThreadUtil.postDelayed(1000L, DelayedTask(16, this, quickMatchBean))
        } catch (e: Exception) {
            LogUtils.logError(
                "MainActivity", "handleMainPageRoute error,msg:" + e.localizedMessage
            )
        }
    }

    // 处理私聊
    private fun handlePrivateChatRoute(
        intent: Intent, uri: Uri, label: String?, msgId: String?
    ) {
        // Without gened_id nothing opens. The conversation type is sent in lower case as
        // "private", like "group" on the group route.
        val targetId = uri.getQueryParameter("gened_id")
        if (!targetId.isNullOrEmpty()) {
            LogUtils.logInfo(
                "PushDebug",
                "routeToConversation private label=" + label + ", msg_id=" + msgId + ", targetId=" + targetId
            )
            startActivity(
                Intent(AppHelper.getApplication(), OfoConversationActivity::class.java).apply {
                    putExtra("from", "notificationClick")
                    putExtra("label", label)
                    putExtra("msg_id", msgId)
                    putExtra("targetId", targetId)
                    putExtra("ConversationType", "PRIVATE".lowercase())
                }
            )
        }
    }

    // 处理群聊
    private fun handleGroupChatRoute(
        intent: Intent, uri: Uri, label: String?, msgId: String?
    ) {
        val targetId = uri.getQueryParameter("group_id")
        if (!targetId.isNullOrEmpty()) {
            LogUtils.logInfo(
                "PushDebug",
                "routeToConversation group label=" + label + ", msg_id=" + msgId + ", targetId=" + targetId
            )
            startActivity(
                Intent(AppHelper.getApplication(), OfoConversationActivity::class.java).apply {
                    putExtra("from", "notificationClick")
                    putExtra("label", label)
                    putExtra("msg_id", msgId)
                    putExtra("targetId", targetId)
                    putExtra("ConversationType", "GROUP".lowercase())
                    // For type follow, all source intent extras are added last, so any key they
                    // share, such as from or label, replaces the value set above.
                    if (intent.getStringExtra("type") == "follow") {
                        intent.extras?.let { putExtras(it) }
                    }
                }
            )
        }
    }

    private fun handleFamilyRoute(
        intent: Intent, uri: Uri, label: String?, msgId: String?
    ) {
        val familyId = uri.getQueryParameter("family_id")
        if (!familyId.isNullOrEmpty()) {
            // Switches to the im tab before OpenFamilyFromDeepLink runs on lifecycleScope, which
            // cancels it if the activity is destroyed first.
            binding.naviTabView.setTabByPageName("im")
            lifecycleScope.launch(block = OpenFamilyFromDeepLink(this, familyId))
        }
    }

    private fun handleUserContactRoute(
        intent: Intent, uri: Uri, label: String?, msgId: String?
    ) {
        // The type is passed through even when null.
        val type = uri.getQueryParameter("type")
        AppRouter.build("/user/contact")
            .putExtra("type", type)
            .start(null)
    }

    private fun handleMainPageRoute(
        intent: Intent, label: String?, msgId: String?, route: String?
    ) {
        // Wrapped in a catch-all, so a bad route or a failing handler is logged rather than
        // thrown.
        try {
            val url = Uri.parse(route)
            LogUtils.logInfo(
                "PushDebug",
                "handleMainPageRoute path=" + url.getPath() + ", label=" + label + ", msg_id=" + msgId + ", route=" + route + ", page=" + intent.getStringExtra(
                    "page"
                ) + ", type=" + intent.getStringExtra("type")
            )
            // The click event is tracked before dispatch, so every path is counted,
            // quickmatch_push included. other_user_id is added only for a non-empty user_id.
            val notificationEvent = GAEvent("notification")
            notificationEvent.putString("action", "click")
            notificationEvent.putString("label", label)
            notificationEvent.putString("msg_id", msgId)
            notificationEvent.putString("landing_page_name", getLandingPage(url))
            if ((url.getQueryParameter("user_id") ?: "").isNotEmpty()) {
                notificationEvent.putString(
                    "other_user_id",
                    url.getQueryParameter("user_id")
                )
            }
            notificationEvent.track()

            // A quickmatch_push type takes priority over the route's path.
            if (TextUtils.equals(
                    intent.getStringExtra("type"), "quickmatch_push"
                )
            ) {
                handleQuickMatchRoute(intent)
                return
            }
            // Any path not listed below is handed to AppRouter as the full URI string.
            when (url.getPath()) {
                "/user/profile" -> {
                    handleUserProfileRoute(intent, url)
                }

                "/chat/groupRoom" -> {
                    handleGroupChatRoute(intent, url, label, msgId)
                }

                "/user/personal" -> {
                    ProfileActivity.defaultSource = "push"
                    AppRouter.build("/home/personal").start(null)
                }

                "/party/like_details" -> {
                    FlutterHelper.jumpTo(
                        ActivityTracker.topActivity(),
                        FlutterCons.Route.LIKE_PAGE
                    )
                }

                "/user/contact" -> {
                    handleUserContactRoute(intent, url, label, msgId)
                }

                "/h5" -> {
                    val content = url.getQueryParameter("url")
                    // Only http and https URLs open the browser; anything else is ignored.
                    if (!content.isNullOrEmpty() && (content.startsWith("http://") || content.startsWith(
                            "https://"
                        ))
                    ) {
                        AppRouter.build("/browser").putExtra("url", content).start(null)
                    }
                }

                "/main" -> {
                    showPayResultToast(url)
                    val landingPage = url.getQueryParameter("page")
                    val jumpTo = url.getQueryParameter("friend_request")
                    // The page and from extras are written into the intent, so onNewIntent's tab
                    // update afterwards uses the route's page.
                    intent.putExtra("page", landingPage)
                    intent.putExtra("from", "notificationClick")
                    referPageName = "login"
                    binding.naviTabView.setTabByPageName(landingPage)

                    if (TextUtils.equals("1", jumpTo)) {
                        ConfigValues.getBoolean("convert_requests_into_chats", false)
                        val requestActivity =
                            if (!ConfigValues.isMyLikesTabEnabled() && !ConfigValues.shouldShowDirectMessages())
                                RequestActivity::class.java
                            else RequestNewActivity::class.java
                        startActivity(Intent(this, requestActivity))
                    }
                    // This friend_request page view is tracked for every "/main" route, whether or
                    // not friend_request is "1".
                    val event = GAEvent("pv")
                    event.putString("page_name", "friend_request")
                    event.putString("source", "by_push")
                    event.putString("campaign", "social")
                    event.track()
                }

                "/family/room" -> {
                    handleFamilyRoute(intent, url, label, msgId)
                }

                "/chat/room" -> {
                    handlePrivateChatRoute(intent, url, label, msgId)
                }

                "/party/room" -> {
                    // The tab switches to party first. invite_to_mic is URL-decoded and parsed as
                    // JSON into an InviteMicBean; a parse failure falls back to a plain room
                    // entry. Either way the return below keeps the room from being entered twice.
                    val partyId = url.getQueryParameter("party_id")
                    if (!partyId.isNullOrEmpty()) {
                        binding.naviTabView.setTabByPageName("party")
                        val inviteToMic = url.getQueryParameter("invite_to_mic")
                        if (!inviteToMic.isNullOrEmpty()) {
                            try {
                                var inviteToMic2 =
                                    if (inviteToMic.isEmpty()) "" else URLDecoder.decode(inviteToMic, "utf-8")
                                val inviteMicBean = JsonUtils.gson.fromJson(
                                    inviteToMic2,
                                    BeInvitedDialog.InviteMicBean::class.java
                                )
                                AppRouter.build("/party/room")
                                    .putExtra("id", partyId)
                                    .putExtra("invite_to_mic", inviteMicBean).start(null)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                enterPartyRoom(partyId)
                            }

                            androidx.work.n_2.g("mic_invitation", false)

                            return
                        }
                        enterPartyRoom(partyId)
                    }
                }

                else -> AppRouter.build(url.toString()).start(null)
            }
        } catch (e: Exception) {
            LogUtils.logError(
                "MainActivity", "handleMainPageRoute error,msg:" + e.localizedMessage
            )
        }
    }

    /**
     * Maps a route to the landing_page_name that handleMainPageRoute reports. The page comes from
     * the URI's page parameter, else the activity intent's page extra. It maps im to chat_list,
     * party to party_list and home to home; anything else becomes "". Paths with an id report
     * their own name when the id is present and fall back to that mapping otherwise. For example,
     * "/chat/room?gened_id=x" gives "im", while "/chat/room?page=party" gives "party_list".
     */
    fun getLandingPage(uri: Uri): String {
        val landingPage = uri.getQueryParameter("page") ?: intent.getStringExtra("page")
        var pageId = ""
        if (landingPage != null) {
            pageId = when (landingPage) {
                "im" -> "chat_list"
                "party" -> "party_list"
                "home" -> "home"
                else -> ""
            }
        }
        return when (uri.getPath()) {
            "/user/personal" -> "personal"
            "/user/profile" -> {
                val userId = uri.getQueryParameter("user_id")
                if (!userId.isNullOrEmpty()) {
                    "user_profile"
                } else {
                    pageId
                }
            }

            "/user/contact" -> "contact"
            "/h5" -> {
                val h5Url = uri.getQueryParameter("url")
                if (!h5Url.isNullOrEmpty()) {
                    "h5"
                } else {
                    pageId
                }
            }

            "/main" -> {
                if (uri.getQueryParameter("friend_request") == "1") "friend_request"
                else pageId
            }

            "/chat/room" -> {
                val targetId = uri.getQueryParameter("gened_id")
                if (!targetId.isNullOrEmpty()) {
                    "im"
                } else pageId
            }

            "/chat/groupRoom" -> {
                val groupId = uri.getQueryParameter("group_id")
                if (!groupId.isNullOrEmpty()) {
                    "im"
                } else pageId
            }

            "/party/room" -> {
                val partyId = uri.getQueryParameter("party_id")
                if (!partyId.isNullOrEmpty()) {
                    "party_room"
                } else pageId
            }

            "/family/room" -> {
                val familyId = uri.getQueryParameter("family_id")
                if (!familyId.isNullOrEmpty()) {
                    "family_room"
                } else pageId
            }

            else -> {
                pageId
            }
        }
    }

    /* ================= IM ================= */

    fun openPendingConversation() {
        // Does nothing without a target id.
        if (pendingTargetId.isNullOrEmpty()) {
            return
        }
        startActivity(
            Intent(AppHelper.getApplication(), OfoConversationActivity::class.java).apply {
                putExtra("from", "notificationClick")
                putExtra("targetId", pendingTargetId)
                putExtra("pushId", pendingPushId)
                putExtra("ConversationType", pendingConversationType)
            }
        )
        // Cleared after starting, so a later IM connected event does not open the same chat again.
        pendingTargetId = null
        pendingConversationType = null
        pendingPushData = null
        pendingPushId = null
    }

    fun enterPartyRoom(partyId: String) {
        // The room carries only its id, so is_followed in the tracked event is whatever a new
        // PartyRoom holds. Each entry gets a fresh random mark_id.
        val room = PartyRoom()
        room.id = partyId
        PartyModel.openPartyRoom(this, room, null, null)

        val event = GAEvent("party_chat")
        event.putString("party_id", partyId)
        event.putString("action", "enter_party")
        event.putBoolean("is_host", false)
        event.putBoolean("is_followed", room.is_followed)
        event.putString("mark_id", UUID.randomUUID().toString())
        event.putString("source", "by_push")
        event.track()
    }

    fun updateTabBadge(layout: Int, type: String) {
        val tab = binding.naviTabView.findTabByTag(type) ?: return
        val badge = tab.findViewById<TextView>(R.id.layout_message_container) ?: return
        // layout is the count for the tab tagged type. For example, 1500 shows "999", and 0 or a
        // negative count hides the badge.
        if (layout <= 0) {
            badge.visibility = View.GONE
        } else {
            badge.visibility = View.VISIBLE
            badge.text = if (layout > 999) "999" else layout.toString()
        }
    }

    fun getMainHomeModel(): MainHomeModel {
        return mainHomeViewModel
    }

    /* ================= EventBus ================= */

    @Subscribe
    fun onIMConnectedEvent(event: IMConnectedEvent) {
        // A target saved by handleNavigation before IM was connected is opened here.
        if (pendingTargetId != null) {
            openPendingConversation()
        }
        getMainHomeModel().fetchConversationList()
        RongIMClient.getInstance().getBlacklist(BlacklistCleanupCallback())
    }

    /** The result of a verification started from the prompts [refresh] shows (pages "all" and ""): its popup, and certified. */
    @Subscribe
    fun onAuthenticationSubmitSuccessEvent(event: AuthDialogParams) {
        if (event.pageName == "all" || event.pageName.isEmpty()) CertifyEventHandler.handleEvent(event)
    }

    @Subscribe
    fun onUpdateUserInfoEvent(event: UpdateUserInfoEvent) {
        ofoHomeVM.loadUserInfo(LoginModel.myInfo.user_id)
    }

    @Subscribe
    fun onMatchMessage(event: MatchMessage) {
        // preMatch runs only when matchStartInfo holds a pair whose first value equals the event's
        // request_id; any other match message is ignored.
        if (getMainHomeModel().matchStartInfo.value != null) {
            if (TextUtils.equals(getMainHomeModel().matchStartInfo.value!!.first, event.request_id)) {
                getMainHomeModel().preMatch(event.record_id, event.request_id)
            }
        }
    }

    @Subscribe
    fun onLuckyBagBroadcastEvent(event: LuckyBagBroadcastEvent) {
        // The lucky bag is shown only while the main screen is on top.
        if (ActivityTracker.topActivity() is MainActivity) {
            ActivityTracker.showLuckyBag(event.broadcast)
        }
    }

    @Subscribe
    fun onSendIMMessageEvent(event: SendIMMessageEvent) {
        // Sending a message stops both timers for good: the fields are nulled, and onCreate is the
        // only place that posts them.
        unsentMessageTimer?.let {
            ThreadUtil.cancelPending(it)
            unsentMessageTimer = null
        }
        autoTextMatchTimer?.let {
            ThreadUtil.cancelPending(it)
            autoTextMatchTimer = null
        }
    }

    // 监听跳转事件
    @Subscribe
    fun onSwitchTabEvent(event: SwitchTabEvent) {
        binding
        throw NullPointerException()
    }

    // The event comes from the red point's check, whose answer arrives off the main thread; the tab is drawn on it.
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onRoomListRedPointShowEvent(event: RoomListRedPointShowEvent?) {
        // A null event hides the red point.
        if (event != null && event.flag) {
            updatePartyRedPoint(true)
        } else {
            updatePartyRedPoint(false)
        }
    }

    // 监听接受到消息
    @Subscribe
    fun onReceiveIMMessageEvent(event: ReceiveIMMessageEvent) {
        // Receiving a message stops only the auto text match; the unsent-message timer keeps
        // running.
        autoTextMatchTimer?.let {
            ThreadUtil.cancelPending(it)
            autoTextMatchTimer = null
        }
    }

    @Subscribe
    fun onPartySubTabChanged(event: FlagHolder) {
        // The top background's height becomes kotlin.jvm.internal.s_2.h of 100f when event.enabled
        // is true, else of 150f. Reassigning layoutParams makes the view lay out again.
        val finalHeightPx = kotlin.jvm.internal.s_2.h(if (event.enabled) 100.0f else 150.0f)
        val switchTabLayout = binding.topBg
        val layoutParams = switchTabLayout.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = finalHeightPx
        switchTabLayout.layoutParams = layoutParams
    }

    @Subscribe
    fun onClickCPUserEvent(event: ClickCPUserEvent) {
        getMainHomeModel()
        throw NullPointerException()
    }

    @Subscribe
    fun onLogout(event: LogoutEvent) {
        val intent = Intent(
            this, SplashActivity::class.java
        )
        // Logout clears the task and restarts at SplashActivity, passing errorCode and the
        // message, which becomes an empty string when null.
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("errorCode", event.errorCode)
        intent.putExtra("message", event.message ?: "")
        startActivity(intent)
    }

    /* ================= Location ================= */

    override fun onLocationChanged(location: Location) {
        // Uploads longitude and then latitude. It then removes LocationHelper's listener and nulls
        // both helper fields, so updates through that listener stop after the first location
        // delivered here.
        getMainHomeModel().uploadPosition(location.longitude, location.latitude)
        val listener = LocationHelper.locationListener
        if (listener != null) {
            LocationHelper.locationManager?.removeUpdates(listener)
        }
        LocationHelper.locationListener = null
        LocationHelper.locationManager = null
        val message = "onLocationChanged,longitude:" + location.longitude + ",latitude:" + location.latitude
        if (!TextUtils.isEmpty(message)) {
            LogUtils.log(Log.INFO, 2, "MainActivity", message)
        }
    }

    override fun onProviderDisabled(provider: String) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }
}
