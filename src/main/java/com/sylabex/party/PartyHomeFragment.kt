/*
 * Runs the party home screen: it builds the view binding by hand, links the tab strip to the
 * pager, keeps the header icon in step with the user's own room cover, and reacts to EventBus
 * events posted elsewhere. onCreateView registers for events and onDestroyView unregisters, so
 * every @Subscribe handler here assumes binding exists. A new-user invite flow uses countdownJob,
 * dialogShowing and requesting: restartNewUserInviteCountdown cancels any running job, asks
 * shouldStartNewUserInviteCountdown, and only then launches a coroutine. onResume and onPause mark
 * the start and end of a visit for analytics, the red-dot helper and that countdown.
 */
package com.sylabex.party

import com.sylabex.party.dailyreward.RiskCheckResult
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.k_2
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import androidx.work.n_2
import events.CoverUpdatedEvent
import busevents.PartyHomeRoomCardClickEvent
import busevents.PartyListRvScrollStateChangeEvent
import com.bumptech.glide.Glide
import com.facebook.appevents.cloudbridge.d_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.bill.PaymentManager as BillingManager
import com.sylabex.bill.PaymentDialog
import com.sylabex.compat.DensityUtils
import com.sylabex.compat.isViewActive
import com.sylabex.config.AppConfigManager
import com.sylabex.config.PartyNewUserInviteConfig
import com.sylabex.party.IntHolder
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.PopularTabSelectedEvent
import com.sylabex.ofo.business.ShowPartyRechargePageEvent
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.request.RequestPagerAdapter
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.VirtualInfo
import com.sylabex.ofo.business.match.entity.MatchStatus
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.AgeUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.dialog.PartyListActivityDialog
import com.sylabex.party.dialog.PartyRoomInfoDialog
import com.sylabex.party.dialog.ResourceReadyEvent
import com.sylabex.party.entity.PartyActivitiesBanner
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.gift.PartyBroadcastView
import com.sylabex.party.gift.board.BoardLayoutView
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.redpacket.PartyHomeMatchBean
import com.sylabex.party.template.board.TreasureBoxEvent
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.viewmodels.PartyHomeModel
import eventbus.EventBus
import app.eventbus.Subscribe
import helpers.RouteHelper
import helpers.ViewFinder
import image.loadImageSimple
import io.sentry.android.core.L_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.thread.TimeUtils
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.PartyBoostBinding
import app.ui.binding.ViewBindingHolder
import java.io.File

/**
 * Lifecycle order matters: onCreateView assigns binding and partyHomeTabAdapter, onViewCreated
 * wires the view-model observers and fetches the user's room, onResume and onPause open and close
 * a visit, and onDestroyView resets the invite state.
 */
class PartyHomeFragment : PartyHomeFragmentBase() {
    companion object {
        @JvmField
        var referPageName: String = "home"

        @JvmStatic
        fun getNewUserInviteConfig(): PartyNewUserInviteConfig {
            return AppConfigManager.getAppConfig().party_new_user_invite_config ?: PartyNewUserInviteConfig()
        }
    }

    /**
     * activityViewModels scopes the model to the host activity, so other fragments in the same
     * activity share this instance and its LiveData.
     */
    private val viewModel: PartyHomeModel by activityViewModels<PartyHomeModel>()

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException,
     * which is why shouldStartNewUserInviteCountdown tests this::binding.isInitialized first.
     */
    lateinit var binding: MultiLayoutBinding
    /**
     * onResume sets this from TimeUtils.now() and onPause measures the visit length from it. Zero
     * means no visit is open, and then onPause skips the epv event.
     */
    var enterTimeMillis: Long = 0
    lateinit var partyHomeTabAdapter: RequestPagerAdapter
    /**
     * Without the renamed setter, the property's JVM setter setCurrentRoom(PartyRoom?) would clash
     * with the setCurrentRoom method declared below.
     */
    @set:JvmName("setCurrentRoomField")
    var currentRoom: PartyRoom? = null
    /**
     * Assigned once in init. Its callback ignores the String it receives and always asks the
     * server to create a party.
     */
    val permissionLauncher: ActivityResultLauncher<String>
    /**
     * Holds the single running invite countdown. It is cancelled on pause, on view destruction and
     * before each restart.
     */
    var countdownJob: Job? = null

    /**
     * Read by shouldStartNewUserInviteCountdown: while it is true, no countdown starts.
     * onDestroyView resets it.
     */
    var requesting: Boolean = false

    /**
     * Set just before the invite dialog is built, and cleared when building or showing it throws
     * or when the view is destroyed. While it is true, no new countdown can start.
     */
    var dialogShowing: Boolean = false

    var isInitialized = false

    init {
        Color.parseColor("#FF010418")

        this.isInitialized = true

        // A created room goes through setCurrentRoom, so the header shows its cover. An error
        // shows as a toast only when it carries a message.
        this.permissionLauncher = ViewFinder.registerPermissionLauncher(this) { _: String ->
            RequestHelper.request(
                lifecycleScope,
                { PartyHomeApi.createParty() },
                { room: PartyRoom -> setCurrentRoom(room) },
                { error: LitNetError ->
                    val message: String? = error.message
                    if (message != null) {
                        ToastUtils.showToast(message, 0, 3)
                    }
                })
        }
    }

    /**
     * Nothing happens when the id is null or empty. Otherwise it routes to the room screen with a
     * fixed source tag and the room's recScore converted to a String.
     */
    fun openRoomFromRecommend(room: PartyRoom) {
        val roomId = room.id
        if (!roomId.isNullOrEmpty()) {
            RouteHelper.build("/party/room").u("id", roomId)
                .u("fromParam", "party_recommend_popup_v2").u("rec_score", room.recScore.toString()).A(null)
        }
    }

    /**
     * Shows the invite dialog only when the fragment is added and the activity is neither
     * finishing nor destroyed. In every other case it restarts the countdown, so the invite can
     * come up again later.
     */
    fun showNewUserInviteDialog(room: PartyRoom) {
        if (!isAdded) {
            restartNewUserInviteCountdown()
            return
        }

        val activity = getActivity()
        // A null activity passes both checks. Only a finishing or destroyed activity falls through
        // to the restart at the end.
        if (activity == null || !activity.isFinishing()) {
            val activity2 = getActivity()
            if (activity2 == null || !activity2.isDestroyed()) {
                // Set before the dialog exists, so a countdown restarted at this point is refused
                // by shouldStartNewUserInviteCountdown.
                dialogShowing = true
                Log.d(
                    "NewUserInviteDbg",
                    "show dialog roomId=" + room.id + " locked=" + room.is_locked
                )
                // Example: if the last show was earlier today and the count was 2, the count
                // becomes 3. If the last show was yesterday, the count becomes 1.
                val now = System.currentTimeMillis()
                val lastTs: Long = d_2.p("KEY_PARTY_NEW_USER_INVITE_DAILY_TS")
                // The daily counter only carries over when the last show was today
                val oldCount =
                    if (lastTs <= 0 || !AgeUtils.isSameDay(lastTs)) 0 else d_2.n(
                        "KEY_PARTY_NEW_USER_INVITE_DAILY_COUNT"
                    )
                // These three writes happen before the show attempt, so a show that later throws
                // still leaves the daily count raised and both timestamps set to now.
                d_2.J(now, "KEY_PARTY_NEW_USER_INVITE_DAILY_TS")
                d_2.I(oldCount + 1, "KEY_PARTY_NEW_USER_INVITE_DAILY_COUNT")
                d_2.J(now, "KEY_PARTY_NEW_USER_INVITE_LAST_SHOW_TS")
                try {
                    val context = requireContext()
                    // Accepting opens the chosen room through the recommend route, which tags the
                    // visit with the recommendation score.
                    val onAccept = { selectedRoom: PartyRoom -> openRoomFromRecommend(selectedRoom) }

                    val dialog = PartyRoomInfoDialog(context, room, onAccept)
                    dialog.setOnDismissListener(PartyHomeDismissListener(this))
                    dialog.show()
                } catch (t: Throwable) {
                    dialogShowing = false
                    L_2.f(
                        "NewUserInviteDbg",
                        "show dialog failed: " + t.message,
                        t
                    )
                    restartNewUserInviteCountdown()
                }
                // Returns without restarting: while the dialog is up, the countdown stays off.
                return
            }
        }
        restartNewUserInviteCountdown()
    }

    /**
     * Does nothing when isViewActive(this) is false. A non-empty URL is loaded at 26dp. A null or
     * empty one shows the announcement icon at 28dp; on a density-3 screen that is 84px against
     * 78px.
     */
    fun loadRoomCover(roomCover: String?) {
        if (!isViewActive(this)) {
            return
        } else {
            if (!TextUtils.isEmpty(roomCover)) {
                loadImageSimple(roomCover, binding.ivHeadInfo)
                val pixels = DensityUtils.dpToPx(requireContext(), 26.0f)
                val layoutParams: ViewGroup.LayoutParams = binding.ivHeadInfo.layoutParams
                layoutParams.width = pixels
                layoutParams.height = pixels
                binding.ivHeadInfo.layoutParams = layoutParams
            } else {
                // Cancels any pending Glide load into the view, so a late load cannot overwrite
                // the placeholder set next.
                Glide.with(this).clear(binding.ivHeadInfo)
                binding.ivHeadInfo.setImageResource(R.drawable.icon_annoucement)
                val pixels = DensityUtils.dpToPx(requireContext(), 28.0f)
                val layoutParams: ViewGroup.LayoutParams = binding.ivHeadInfo.layoutParams
                layoutParams.width = pixels
                layoutParams.height = pixels
                binding.ivHeadInfo.layoutParams = layoutParams
            }
        }
    }

    /**
     * Reinstalls the header click listener each time it runs. The level info is copied only when
     * it is non-null, so a missing value never wipes the level already held in
     * LoginModel.userInfo.
     */
    fun updateUserInfo() {
        binding.ivHeadInfo.setOnClickListener(PartyClickListener4(this, 7))
        val virtualUserInfo: VirtualInfo = LoginModel.userInfo.virtual_user_info
        if (virtualUserInfo.party_level_info != null) {
            LoginModel.userInfo.party_level_info = virtualUserInfo.party_level_info
        }
    }

    /**
     * The voice engine logs in only when the app config's home virtual channel flag is on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (AppConfigManager.getAppConfig().enable_home_virtual_channel) {
            VoiceEngineHolder.getInstance().login(PartyRtmLoginListener())
        }
    }

    /**
     * The room carried by the event goes through setCurrentRoom, so the header updates the same
     * way as after a fetch.
     */
    @Subscribe
    fun onCreateParty(events: PartyRoomHolder) {
        setCurrentRoom(events.room)
    }

    /**
     * A registration failure is logged and not rethrown, so the view still builds. In that case
     * the handlers below do not receive events.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        try {
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            LogUtils.error("PartyHomeFragment", e.localizedMessage)
        }

        // Inflated with a null parent and without attaching. The container passed in is not used
        // here, and the fragment adds the returned root itself.
        val view: View = inflater.inflate(R.layout.fragment_party_home_v2, null, false)

        // Each required view is looked up in turn; a missing one fails with its resource name
        val layoutInfo: View = ViewFinder.findChildViewById(R.id.layout_info, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_info))
        val textLevel = ViewFinder.findChildViewById(R.id.text_level, layoutInfo) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + layoutInfo.resources.getResourceName(R.id.text_level))
        val textLevelBg = ViewFinder.findChildViewById(R.id.text_level_bg, layoutInfo) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + layoutInfo.resources.getResourceName(R.id.text_level_bg))
        val textLevelIcon = ViewFinder.findChildViewById(R.id.text_level_icon, layoutInfo) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + layoutInfo.resources.getResourceName(R.id.text_level_icon))
        val textLevelIconAr = ViewFinder.findChildViewById(R.id.text_level_icon_ar, layoutInfo) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + layoutInfo.resources.getResourceName(R.id.text_level_icon_ar))
        val textName = ViewFinder.findChildViewById(R.id.text_name, layoutInfo) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + layoutInfo.resources.getResourceName(R.id.text_name))
        val partyBoostBinding = PartyBoostBinding(
            layoutInfo as ConstraintLayout,
            textLevel,
            textLevelBg,
            textLevelIcon,
            textLevelIconAr,
            textName,
            2
        )

        val followIntoRoomEntry = ViewFinder.findChildViewById(R.id.follow_into_room_entry, view) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.follow_into_room_entry))
        val down = ViewFinder.findChildViewById(R.id.down, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.down))
        val ivHeadInfo = ViewFinder.findChildViewById(R.id.iv_head_info, view) as LitCornerImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_head_info))
        val llHeadInfo = ViewFinder.findChildViewById(R.id.ll_head_info, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_head_info))
        val broadcast = ViewFinder.findChildViewById(R.id.party_broadcast_view, view) as BoardLayoutView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.party_broadcast_view))
        val rank = ViewFinder.findChildViewById(R.id.rank, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rank))
        // The inflated root is cast to ConstraintLayout and passed twice to MultiLayoutBinding.
        // The cast fails if the layout's root type changes.
        val rootLayout = view as ConstraintLayout
        val tabLayout = ViewFinder.findChildViewById(R.id.tabs, view) as TabLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tabs))
        val topHeader = ViewFinder.findChildViewById(R.id.top_header, view) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.top_header))
        val viewPager2 = ViewFinder.findChildViewById(R.id.view_pager, view) as ViewPager2?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_pager))
        val partyBroadcastView: View = ViewFinder.findChildViewById(R.id.view_party_broadcast, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_party_broadcast))
        val partyBroadcastBinding = ViewBindingHolder.bindPartyBroadcast(partyBroadcastView)

        // homePager and the broadcast handlers cast fields of this binding (subtitleView,
        // detailView). Reordering these arguments would make those casts throw ClassCastException
        // at runtime.
        val multiLayoutBinding = MultiLayoutBinding(
            rootLayout,
            partyBoostBinding,
            followIntoRoomEntry,
            down,
            ivHeadInfo,
            llHeadInfo,
            broadcast,
            rank,
            rootLayout,
            tabLayout,
            topHeader,
            viewPager2,
            partyBroadcastBinding
        )
        binding = multiLayoutBinding
        // The adapter must be set before TabLayoutMediator.attach, which throws
        // IllegalStateException when the ViewPager2 has no adapter.
        partyHomeTabAdapter = RequestPagerAdapter(this)
        binding.homePager.adapter = partyHomeTabAdapter
        TabLayoutMediator(binding.tabs, binding.homePager, TabSetupListener(this, 0)).attach()
        binding.tabs.addOnTabSelectedListener(PartyHomeTabListener(this))
        // Selects the first page without animation. The event that follows carries true only when
        // page 0's title is "Popular".
        binding.homePager.setCurrentItem(0, false)
        EventBus.getDefault().post(PopularTabSelectedEvent(RequestPagerAdapter.getPageTitle(0) == "Popular"))
        // Posting to the tab view defers the runnable until after the current layout pass.
        binding.tabs.post(PartyActionRunnable(this, 3))
        val root = binding.root
        // Top padding equal to the status bar height keeps the header below the status bar.
        root.setPadding(0, DensityUtils.getStatusBarHeight(root), 0, 0)
        binding.rank.setOnClickListener(IconClickListener(0))
        // These requests only start the fetches. Their results arrive through the LiveData
        // observed in onViewCreated.
        viewModel.fetchUserInfo()
        viewModel.fetchHomeConfig()
        viewModel.isAvatarReady()
        // Preloads seven treasure box animation files by id, each with an empty second argument.
        DataPreLoader.instance.preload(TreasureBoxEvent.TREASURE_BOX_ANIM_1_FILE_ID, "")
        DataPreLoader.instance.preload(TreasureBoxEvent.TREASURE_BOX_ANIM_2_FILE_ID, "")
        DataPreLoader.instance.preload(TreasureBoxEvent.TREASURE_BOX_ANIM_3_FILE_ID, "")
        DataPreLoader.instance.preload(TreasureBoxEvent.TREASURE_BOX_ANIM_4_FILE_ID, "")
        DataPreLoader.instance.preload(TreasureBoxEvent.TREASURE_BOX_ANIM_5_FILE_ID, "")
        DataPreLoader.instance.preload(TreasureBoxEvent.TREASURE_BOX_ANIM_6_FILE_ID, "")
        DataPreLoader.instance.preload(TreasureBoxEvent.TREASURE_BOX_ANIM_7_FILE_ID, "")

        // Always logs visible=true, because the check runs right after the view is set to VISIBLE.
        binding.llHeadInfo.visibility = View.VISIBLE
        val infoLogBuilder = StringBuilder()
        val infoMessage = "dealUserInfoShow: llHeadInfo visible=" + (binding.llHeadInfo.visibility == View.VISIBLE)
        if (!TextUtils.isEmpty(infoMessage)) {
            infoLogBuilder.append(infoMessage)
        }
        val infoLog = infoLogBuilder.toString()
        if (!TextUtils.isEmpty("PartyHomeFragment") && !TextUtils.isEmpty(infoLog)) {
            LogUtils.log(3, 2, "PartyHomeFragment", infoLog)
        }
        // The key here is the same one that onPartyCoverChangedEvent hands to d_2.G with each new
        // cover URL. A null or empty result shows the announcement icon.
        loadRoomCover(d_2.r("ROOM_COVER_KEY"))

        val followEntry = binding.followIntoRoomEntry
        followEntry.setOnClickListener(ActionClickListener(followEntry, this, 3))
        // One follow-entry event is sent on every view creation, not on every click.
        val gaEvent: GAEvent = n_2.m()
        gaEvent.setName("follow_into_room_entry")
        gaEvent.send()
        return binding.root
    }

    /**
     * Shows the activity banner dialog once a banner file becomes ready. It keeps banners that
     * have a local file and whose day interval has passed, and passes them on in their original
     * order. Example: with three banners, where one has no local file and one was shown 20 hours
     * ago with an interval of 1, only the third is shown.
     */
    @Subscribe
    fun onDataReadyEvent(event: ResourceReadyEvent) {
        val bannerInfo: PartyActivitiesBannerInfo? = PartyListActivityDialog.currentBannerInfo
        if (bannerInfo != null) {
            val res: List<PartyActivitiesBanner>? = bannerInfo.res
            // Reacts only when the ready file belongs to the first banner, so files for later
            // banners alone never trigger the dialog.
            if (res != null && !res.isEmpty() && res[0].fileid == event.fileId) {
                val context: Context? = getContext()
                if (context != null) {
                    val banners: List<PartyActivitiesBanner>? = PartyListActivityDialog.currentBannerInfo?.res
                    if (banners != null && !banners.isEmpty()) {
                        val readyFiles = ArrayList<File>()
                        val validBanners = ArrayList<PartyActivitiesBanner>()
                        // Reads currentBannerInfo again with !!, trusting that it is still
                        // non-null after the checks above.
                        for (banner in PartyListActivityDialog.currentBannerInfo!!.res) {
                            // A banner with no local file is skipped silently, without a log line.
                            val file = DataPreLoader.instance.getLocalFile(banner.fileid)
                            if (file != null) {
                                // Banners never shown read 0L here.
                                val lastShowTime: Long = PartyListActivityDialog.cache.getLong(banner.fileid, 0L)
                                // With days_between_show = 1, a banner last shown 30 hours ago
                                // counts 1 whole day and passes. One shown 20 hours ago counts 0
                                // whole days and is skipped. A banner never shown reads 0
                                // and passes.
                                if (banner.days_between_show > 0) {
                                    val now = System.currentTimeMillis()
                                    // Skip banners shown again before their day interval has passed
                                    if ((now - lastShowTime) / 86400000 < banner.days_between_show) {
                                        continue
                                    }
                                }
                                readyFiles.add(file)
                                validBanners.add(banner)
                                val logBuilder = StringBuilder()
                                val message = "checkShow: add ready file: " + banner.url
                                if (!TextUtils.isEmpty(message)) {
                                    logBuilder.append(message)
                                }
                                val logText = logBuilder.toString()
                                if (!TextUtils.isEmpty("PartyListActivityDialog") && !TextUtils.isEmpty(logText)) {
                                    LogUtils.log(3, 2, "PartyListActivityDialog", logText)
                                }
                            }
                        }
                        // readyFiles only decides whether anything passed the filter. The dialog
                        // receives validBanners.
                        if (readyFiles.isEmpty()) {
                            val logBuilder = StringBuilder()
                            val message = "checkShow: no file not exist"
                            if (!TextUtils.isEmpty(message)) {
                                logBuilder.append(message)
                            }
                            val logText = logBuilder.toString()
                            if (!TextUtils.isEmpty("PartyListActivityDialog") && !TextUtils.isEmpty(logText)) {
                                LogUtils.log(3, 2, "PartyListActivityDialog", logText)
                            }
                        } else {
                            PartyListActivityDialog.show(context, 0, validBanners)
                        }
                    } else {
                        val logBuilder = StringBuilder()
                        val message = "checkShow: info is null or empty"
                        if (!TextUtils.isEmpty(message)) {
                            logBuilder.append(message)
                        }
                        val logText = logBuilder.toString()
                        if (!TextUtils.isEmpty("PartyListActivityDialog") && !TextUtils.isEmpty(logText)) {
                            LogUtils.log(3, 2, "PartyListActivityDialog", logText)
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels the countdown and resets both invite flags before unregistering, so a recreated view
     * starts with no stale state. Unregistering pairs with the register call in onCreateView.
     */
    override fun onDestroyView() {
        countdownJob?.cancel(null)
        countdownJob = null
        requesting = false
        dialogShowing = false
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Casts detailView to ViewBindingHolder and queues the broadcast on its broadcast view.
     * onPause clears that queue.
     */
    @Subscribe
    fun onPartyBroadCastEvent(events: PartyBroadcastEvent) {
        (binding.detailView as ViewBindingHolder).broadcastView.enqueueBroadcast(events.info)
    }

    /**
     * Loads the new cover at 26dp like the non-empty branch of loadRoomCover, but without its
     * isViewActive check. requireContext therefore throws if the fragment is detached.
     */
    @Subscribe
    fun onPartyCoverChangedEvent(events: CoverUpdatedEvent) {
        loadImageSimple(events.coverUrl, binding.ivHeadInfo)
        val pixels = DensityUtils.dpToPx(requireContext(), 26.0f)
        val layoutParams = binding.ivHeadInfo.layoutParams
        layoutParams.width = pixels
        layoutParams.height = pixels
        binding.ivHeadInfo.layoutParams = layoutParams

        // Passes the URL under ROOM_COVER_KEY, the key onCreateView reads back to restore the
        // cover.
        d_2.G("ROOM_COVER_KEY", events.coverUrl)
    }


    /**
     * A card click restarts the countdown, so the timer begins again from the click.
     */
    @Subscribe
    fun onPartyHomeRoomCardClickEvent(event: PartyHomeRoomCardClickEvent) {
        restartNewUserInviteCountdown()
    }

    @Subscribe
    fun onPartyListRvScrollStateChangeEvent(event: PartyListRvScrollStateChangeEvent) {
        // When scrolling starts, the follow entry slides 66dp along x over 250 ms; when it stops,
        // the entry slides back.
        if (event.scrolling) {
            // Example: on a density-3 screen, 66dp is 198px.
            binding.followIntoRoomEntry.animate().translationX(DensityUtils.dpToPxF(this, 66.0f)).setDuration(250L)
                .setInterpolator(AccelerateDecelerateInterpolator()).start()
        } else {
            binding.followIntoRoomEntry.animate().translationX(0f).setDuration(250L)
                .setInterpolator(AccelerateDecelerateInterpolator()).start()
        }
    }

    /**
     * Closes the visit. It cancels the countdown, passes the previous isInRoom value to
     * updateLeavePartySeriesTime, and sends epv with the time since onResume. Example: entered at
     * 10,000 and paused at 70,000 gives a participate_interval of 60,000 in TimeUtils units.
     */
    override fun onPause() {
        super.onPause()
        countdownJob?.cancel(null)
        countdownJob = null
        val logBuilder = StringBuilder()
        val message = "recordUserLeavePartyHome"
        if (!TextUtils.isEmpty(message)) {
            logBuilder.append(message)
        }
        val logText = logBuilder.toString()
        if (!TextUtils.isEmpty("RoomListRedHelper") && !TextUtils.isEmpty(logText)) {
            LogUtils.log(3, 2, "RoomListRedHelper", logText)
        }
        val isInRoom: Boolean = RoomListRedHelper.isInRoom
        // The old value is captured before it is cleared, so updateLeavePartySeriesTime sees
        // whether the visit was open.
        RoomListRedHelper.isInRoom = false
        RoomListRedHelper.updateLeavePartySeriesTime(isInRoom)
        RoomListRedHelper.updateCountDownTimer()
        if (this.enterTimeMillis != 0L) {
            val gAEvent2: GAEvent = k_2.f("epv", "page_name", "party_list")
            gAEvent2.putLong(TimeUtils.now() - this.enterTimeMillis, "participate_interval")
            gAEvent2.send()
            n_2.k()
        }
        // Reset to zero so a second pause without a resume does not send a duplicate event.
        this.enterTimeMillis = 0

        // Marks the broadcast view as not showing, cancels its running animation and drops
        // everything queued, so broadcasts received before the pause are never played.
        val partyBroadView: PartyBroadcastView = (binding.detailView as ViewBindingHolder).broadcastView
        partyBroadView.isShowing = false
        val animation: Animation? = partyBroadView.playAnimation
        animation?.cancel()
        partyBroadView.broadcastQueue.clear()
    }

    override fun onResume() {
        super.onResume()
        // The list always has three titles, so pageCount is set to 3 on every resume and the pager
        // is refreshed.
        partyHomeTabAdapter.pageCount = listOf("Popular", "Mine", "Activity").size
        partyHomeTabAdapter.notifyDataSetChanged()
        updateUserInfo()

        val gAEvent = GAEvent("pv")
        gAEvent.put("page_name", "party_list")
        gAEvent.put("refer_page_name", referPageName)
        // The tab value is the title of the page showing at resume time.
        gAEvent.put("tab", RequestPagerAdapter.getPageTitle(binding.homePager.currentItem))
        gAEvent.put("campaign", "party")
        gAEvent.putBoolean("is_existed_red_dot", RoomListRedHelper.hasRedDot)
        gAEvent.send()
        n_2.k()
        val logBuilder = StringBuilder()
        val message = "recordUserEnterPartyHome"
        if (!TextUtils.isEmpty(message)) {
            logBuilder.append(message)
        }
        val logText = logBuilder.toString()
        if (!TextUtils.isEmpty("RoomListRedHelper") && !TextUtils.isEmpty(logText)) {
            LogUtils.log(3, 2, "RoomListRedHelper", logText)
        }
        // Opens the visit that onPause closes by reading and clearing this flag.
        RoomListRedHelper.isInRoom = true
        RoomListRedHelper.updateCountDownTimer()
        RoomListRedHelper.showRoomListRedPoint("cold_start", false)
        this.enterTimeMillis = TimeUtils.now()

        // On success the user info is refreshed, and the answer shows the check-in entry and, once a day, the daily
        // reward popup.
        val signEntryShown = SignEntryResultHandler(this)
        RequestHelper.request(lifecycleScope,
            { refreshSignEntryRisk() },
            { entry: RiskCheckResult -> updateUserInfo(); signEntryShown(entry) },
            SignEntryErrorHandler)
        // Runs after super.onResume, so isResumed is already true when
        // shouldStartNewUserInviteCountdown checks it.
        restartNewUserInviteCountdown()
    }

    /**
     * Moves the pager to the page index carried by the event. Any exception from the pager is
     * swallowed, leaving the current page unchanged.
     */
    @Subscribe
    fun onSelectPartySubTabEvent(events: IntHolder) {
        try {
            binding.homePager.setCurrentItem(events.value)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Opens the recharge dialog with its source set to "click". requireContext throws if the
     * fragment is detached.
     */
    @Subscribe
    fun onShowPartyRechargePageEvent(event: ShowPartyRechargePageEvent) {
        val context = requireContext()
        val paymentDialog = PaymentDialog()
        paymentDialog.source = "click"
        ViewFinder.showDialog(context, paymentDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Selects page 0 again without animation, as onCreateView already did.
        binding.homePager.setCurrentItem(0, false)

        viewModel.also { model ->
            LiveDataUtils.observe(this, model.homeMatch) { _: PartyHomeMatchBean? ->
            }

            // On a join result, the billing hook runs, the room screen opens and the loading state
            // is hidden.
            LiveDataUtils.observe(this, model.joinRoom) { room: PartyRoom ->
                BillingManager.onEnterPartyRoom()
                RouteHelper.build("/party/room").u("id", room.id).s(
                    1,
                    "from"
                ).A(null)
                this.hideLoading()
            }

            LiveDataUtils.observe(this, model.matchStatus) { _: MatchStatus? ->
            }

            LiveDataUtils.observe(this, model.virtualInfoLiveData) { _: VirtualInfo? ->
                this.updateUserInfo()
            }

            LiveDataUtils.observe(this, model.homeConfig) {
            }

            LiveDataUtils.observe(this, model.homeNotice) {
            }

            // Every error hides loading. A toast appears only when the error has a message.
            LiveDataUtils.observe(this, model.errorData) { error: LitNetError ->
                this.hideLoading()
                val message: String? = error.message
                if (message != null) {
                    ToastUtils.showToast(message, 0, 3)
                }
            }

            // Observed with viewLifecycleOwner, so this observer stops when the view is destroyed.
            model.roomInfo.observe(viewLifecycleOwner, androidx.lifecycle.Observer { _ ->
                this.hideLoading()
            })
            LiveDataUtils.observe(this, model.avatarReady, AvatarReadyHandler)
        }

        // Fetches the user's own room. A null answer falls to setCurrentRoom's announcement icon
        // branch.
        RequestHelper.request(
            lifecycleScope,
            { PartyHomeApi.getMyRoom() },
            { room: PartyRoom? -> setCurrentRoom(room) },
            MyRoomIdErrorLogger)
    }

    /**
     * Stores the room and resizes the header icon: 28dp for the announcement icon when the room is
     * null, 26dp for a cover. On a density-2 screen that is 56px against 52px. Unlike
     * loadRoomCover, it does not clear a pending Glide load. It must run while the fragment is
     * attached, because requireContext throws otherwise.
     */
    fun setCurrentRoom(room: PartyRoom?) {
        currentRoom = room
        if (currentRoom == null) {
            binding.ivHeadInfo.setImageResource(R.drawable.icon_annoucement)
            val pixels = DensityUtils.dpToPx(requireContext(), 28.0f)
            val layoutParams = binding.ivHeadInfo.layoutParams
            layoutParams.width = pixels
            layoutParams.height = pixels
            binding.ivHeadInfo.layoutParams = layoutParams
            return
        }

        // currentRoom was checked non-null just above on this same call.
        loadImageSimple(currentRoom!!.coverUrl, binding.ivHeadInfo)
        val pixels = DensityUtils.dpToPx(requireContext(), 26.0f)
        val layoutParams = binding.ivHeadInfo.layoutParams
        layoutParams.width = pixels
        layoutParams.height = pixels
        binding.ivHeadInfo.layoutParams = layoutParams
    }

    /**
     * Cancelling first means at most one countdown runs at a time. Negative config seconds clamp
     * to 0. Example: 30 seconds becomes 30,000 ms, and -5 becomes 0.
     */
    fun restartNewUserInviteCountdown() {
        countdownJob?.cancel(null)
        countdownJob = null
        if (!shouldStartNewUserInviteCountdown()) {
            Log.d("NewUserInviteDbg", "restart countdown skipped by shouldStart=false")
            return
        }

        val stayDurationMs: Long =
            Math.max(0, getNewUserInviteConfig().stay_duration_seconds).toLong() * 1000L
        Log.d("NewUserInviteDbg", "start countdown delayMs=$stayDurationMs")
        // Launched in the view's lifecycle scope, so the job is also cancelled when the view is
        // destroyed.
        countdownJob = viewLifecycleOwner.lifecycleScope.launch {
            restartNewUserInviteCountdownCheck(stayDurationMs)
        }
    }

    /**
     * Checks its gates in order and returns false at the first that fails, logging the reason. The
     * order is: views ready, fragment resumed and added, main tab "party", no dialog or request
     * pending, config enabled, new user, and Popular page showing.
     */
    fun shouldStartNewUserInviteCountdown(): Boolean {
        // Both fields are assigned in onCreateView. Checking them first keeps binding.homePager at
        // the end from throwing.
        if (!this::binding.isInitialized || !this::partyHomeTabAdapter.isInitialized) {
            Log.d("NewUserInviteDbg", "shouldStart=false binding/adapter not init")
            return false
        }
        if (!isResumed || !isAdded) {
            Log.d("NewUserInviteDbg", "shouldStart=false resumed=$isResumed added=$isAdded")
            return false
        }
        if (MainActivity.currentTab != "party") {
            Log.d("NewUserInviteDbg", "shouldStart=false mainTab=" + MainActivity.currentTab)
            return false
        }
        if (dialogShowing || requesting) {
            Log.d("NewUserInviteDbg", "shouldStart=false dialogShowing=$dialogShowing requesting=$requesting")
            return false
        }

        val config = getNewUserInviteConfig()
        if (!config.enable) {
            Log.d("NewUserInviteDbg", "shouldStart=false appConfigSwitchOff")
            return false
        }

        // new_user_time is clamped to at least 1 and counted in hours. Example: with 24 hours, a
        // create time of 1,000,000 and now 1,050,000 (50,000 ≤ 86,400) passes, while now 1,090,000
        // fails.
        val newUserTime = Math.max(
            1,
            AppConfigManager.getAppConfig().new_user_time
        ).toLong()
        val create_time = LoginModel.userInfo.create_time
        val now = TimeUtils.nowSeconds()
        // Only accounts created within the configured number of hours count as new users
        if (create_time <= 0 || now <= 0 || now < create_time || now - create_time > newUserTime * 3600) {
            Log.d(
                "NewUserInviteDbg",
                "shouldStart=false not new user. create=" + LoginModel.userInfo.create_time + ", now=" + TimeUtils.now()
            )
            return false
        }

        // The countdown runs only while the current page's title is "Popular".
        val tabText: String? = RequestPagerAdapter.getPageTitle(binding.homePager.currentItem)
        val shouldStart = TextUtils.equals(tabText, "Popular")
        Log.d("NewUserInviteDbg", "shouldStart=$shouldStart tab=$tabText")
        return shouldStart
    }
}

// The home screen's tab pager (MultiLayoutBinding variant 7 keeps it in subtitleView).
private val MultiLayoutBinding.homePager: androidx.viewpager2.widget.ViewPager2
    get() = subtitleView as androidx.viewpager2.widget.ViewPager2
