/*
 * Runs the screen for one party room. onCreate takes PartyModel's current PartySession and
 * finishes at once when there is none; otherwise it stores the session and its room, wires the
 * header, seats, chat list and tool bar, registers for EventBus, and attaches LiveData observers
 * whose handlers get this activity. Data arrives through model LiveData fed by requests from
 * onCreate and onResume, and through @Subscribe methods. A main-looper Handler runs the delayed
 * auto-take-mic and gift popup steps. onPause drops queued gift, broadcast and party dialog work,
 * and onDestroy stops heartbeats, timers and pending messages and releases the BoardBarPresenter.
 */
package com.sylabex.party

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyseEvents
import base.ServerTime
import base.UiThread
import app.party.container.BoardBarPresenter
import com.didi.drouter.annotation.Router
import com.facebook.appevents.cloudbridge.d_2
import com.valdator.app.ad.ui.PartyACRewardedAdActivity
import com.valdator.app.ad.ui.PartyDailyRewardedAdActivity
import com.valdator.app.ad.ui.RewardedAdActivityV2
import com.valdator.app.ad.ui.WebLauncher
import com.valdator.app.widget.text.SpanTextBuilder
import com.sylabex.OfoApp
import com.sylabex.bill.PaymentManager
import com.sylabex.compat.DialogQueueManager
import com.sylabex.compat.ItemSpec
import com.sylabex.config.AppConfigManager
import com.sylabex.config.AutoTakeMicConfig
import com.sylabex.config.ConfigValues
import com.sylabex.multiple.flutter.CustomFlutterActivity
import com.sylabex.ofo.business.analyse.AnalyticsEvent
import com.sylabex.ofo.business.chat.family.FamilyMultiTypeAdapter
import com.sylabex.ofo.business.home.viewmodels.MainHomeModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.steps.ThrottledClickListener
import com.sylabex.ofo.network.PartyShareLauncher
import com.sylabex.ofo.network.RequestHelper
import androidx.lifecycle.lifecycleScope
import com.sylabex.ofo.util.DateUtils
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.UserInfoUtil
import com.sylabex.ofo.util.getScreenHeight
import com.sylabex.ofo.util.observe
import androidx.lifecycle.k
import com.sylabex.party.actions.BeInvitedDialog
import com.sylabex.party.activitynotice.NoticeActionListener
import com.sylabex.party.activitynotice.PartyActivityNoticeViewModel
import com.sylabex.party.adapter.PartyChatAdapter
import com.sylabex.party.dialog.BuyUnpayLuckyBagSuccessEvent
import com.sylabex.party.dialog.PartyFollowUsersDialog
import com.sylabex.party.dialog.PartyInnerActivityDialog
import com.sylabex.party.dialog.PartyMenuHelper
import com.sylabex.party.dialog.ResourceReadyEvent
import com.sylabex.party.dialog.UnpayLuckyBagHolder
import com.sylabex.party.dialog.animation.AvatarAnimHelper
import com.sylabex.party.dialog.member.PartyMemberDialog
import com.sylabex.party.dialog.recall.NotifyRecallView
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.OnMicTask
import com.sylabex.party.entity.PartyActivitiesBanner
import com.sylabex.party.entity.PartyBoxInfo
import com.sylabex.party.entity.PartyLevelInfo
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.gift.SendGiftTipsController
import com.sylabex.party.gift.PartyBroadcastView
import com.sylabex.party.gift.PartyGiftQueue
import com.sylabex.party.gift.WanderGiftUtils
import com.sylabex.party.gift.combo.PartyGiftComboController
import com.sylabex.party.heat.HeatingViewModel
import com.sylabex.party.input.PartyInputComponent
import com.sylabex.party.lucky.LuckyBagBroadcastEvent
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.dialog.member.MemberTabsDialog
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.view.DispatchRunnable
import com.sylabex.party.view.ClickDispatcher
import com.sylabex.party.view.PartyChatLayoutClickListener
import com.sylabex.party.view.PartyChatLayoutTouchListener
import com.sylabex.party.view.VerticalCenterImageSpan
import com.sylabex.party.view.SoundEffectView
import com.sylabex.party.viewmodels.PartyChatModel
import com.sylabex.party.viewmodels.PartyMemberGroupViewModel
import com.sylabex.third.floatingview.FloatingView
import com.sylabex.third.floatingview.PartyHitActivityFloatView
import com.sylabex.third.floatingview.PartyStopwatchFloatView
import com.sylabex.third.floatingview.PartyTimerFloatView
import com.tencent.mmkv.MMKV
import app.common.CommonHelper
import databinding.NotifyRecallViewBinding
import app.ui.binding.PartyRoomBinding
import ui.grid.SpaceItemDecoration
import events.MicOnOffEvent
import events.NotifyUpdateEvent
import events.MenuClickEvent
import eventbus.EventBus
import app.eventbus.Subscribe
import image.ImageLoader
import immersionbar.ImmersionBar
import mic.TakeMicPermissionCallback
import permission.PermissionHelper
import tracker.ActivityTracker
import ui.UiUtils
import uikit.ViewGroupUtils
import java.io.File

@Router(host = ".*", path = "/party/room", scheme = ".*")
class PartyChatActivity : Hilt_PartyChatActivity<PartyRoomBinding>(), PartyInputComponent {
    /** The send-gift tip by the gift button. */
    var giftViewHelper: SendGiftTipsController? = null
    /**
     * Scoped to this activity by viewModels(). onCreate observes about two dozen of its LiveData
     * fields, seeds several from the session's chat manager and starts its first loads; onDestroy
     * stops its room and mic heartbeats.
     */
    val partyChatModel: PartyChatModel by viewModels()
    private val partyMemberGroupViewModel by viewModels<PartyMemberGroupViewModel>()
    private val partyActivityNoticeViewModel by viewModels<PartyActivityNoticeViewModel>()
    private val heatingViewModel by viewModels<HeatingViewModel>()
    private val mainHomeViewModel by viewModels<MainHomeModel>()
    /**
     * Assigned in onCreate as the adapter of the horizontal listView, with PartyItemClickListener2
     * handling item clicks. Reading it before onCreate has run that far throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messageAdapter: FamilyMultiTypeAdapter

    override fun inflateBinding(layoutInflater: LayoutInflater): PartyRoomBinding {
        return PartyRoomBinding.inflate(layoutInflater)
    }

    /**
     * Builds the stopwatch float view only once; later calls keep the existing view. The view is
     * read-only unless the user is the host, or an admin whose admin_privileges allow
     * use_stopwatch. For example, a host gets false, an admin without the privilege gets true, and
     * a plain member always gets true.
     */
    fun createStopwatchFloatView() {
        if (stopwatchFloatView == null) {
            // 主持人或有秒表权限的管理员才可操作浮窗
            val readOnly = if (!partySession.isSelfHost) {
                if (partySession.isSelfAdmin) {
                    !partySession.room.ext_info.admin_privileges.use_stopwatch
                } else {
                    true
                }
            } else {
                false
            }
            // The stopwatch and timer views get the same listener type, built on this activity.
            val clickListener = PartyMicInvitationListener(this)
            val params = FrameLayout.LayoutParams(-2, -2)
            params.gravity = 21
            params.setMargins(0, 0, kotlin.jvm.internal.s_2.h(12.0f), 0)
            val view = PartyStopwatchFloatView(this, readOnly, clickListener)
            view.layoutParams = params
            stopwatchFloatView = view
        }
    }

    /**
     * Same read-only rule as createStopwatchFloatView, but keyed on use_timer. With the same
     * gravity and right margin, the extra top margin keeps this view from landing exactly where
     * the stopwatch view sits.
     */
    fun createTimerFloatView() {
        if (timerFloatView == null) {
            // 主持人或有计时器权限的管理员才可操作浮窗
            val readOnly = if (!partySession.isSelfHost) {
                if (partySession.isSelfAdmin) {
                    !partySession.room.ext_info.admin_privileges.use_timer
                } else {
                    true
                }
            } else {
                false
            }
            val clickListener = PartyMicInvitationListener(this)
            val params = FrameLayout.LayoutParams(-2, -2)
            params.gravity = 21
            params.setMargins(0, kotlin.jvm.internal.s_2.h(35.0f), kotlin.jvm.internal.s_2.h(12.0f), 0)
            val view = PartyTimerFloatView(this, readOnly, clickListener)
            view.layoutParams = params
            timerFloatView = view
        }
    }

    /** 本地等级低于最新等级时发出魅力/财富升级消息 */
    internal fun checkPartyLevelUp() {
        // Without an active party there is no room to post a level-up message into, so nothing is
        // compared or saved.
        if (PartyModel.getInstance().activeParty() == null) {
            return
        }
        val partyModel = PartyModel.getInstance()
        // The saved levels are copied field by field into new objects. stored.received or
        // stored.sent is later replaced by the newer data, and the copy keeps the old values that
        // travel in the message pair as the "before" half.
        val current = PartyLevelInfo()
        val received = PartyLevelInfo.Data()
        val sent = PartyLevelInfo.Data()
        // With nothing saved yet, an empty PartyLevelInfo is used, so current keeps the default
        // levels of new Data objects and any positive latest level counts as a rise.
        val stored = partyModel.partyLevelInfo ?: PartyLevelInfo()
        stored.received?.let {
            received.avatar = it.avatar
            received.level = it.level
            received.diamonds = it.diamonds
        }
        stored.sent?.let {
            sent.avatar = it.avatar
            sent.level = it.level
            sent.diamonds = it.diamonds
        }
        current.received = received
        current.sent = sent
        // Takes the login user's levels first and falls back to the virtual user's. When both are
        // null, nothing is compared.
        val latest = LoginModel.loginUser.party_level_info
            ?: LoginModel.loginUser.virtual_user_info.party_level_info
            ?: return
        logDebug(TAG, "current:$current new:$latest")
        // Charisma is checked before wealth, and a charisma rise skips the wealth check for this
        // call. For example, with saved 3/5 and latest 4/6, only charisma_level_up is queued.
        // stored.sent stays 5, so the next call detects the wealth rise.
        if (latest.received.level > current.received.level) {
            stored.received = latest.received
            // The updated record is written back under sp_party_level_info so the same rise is not
            // announced again.
            MMKV.defaultMMKV().putString("sp_party_level_info", JsonUtils.toJson(stored))
            val message = ChatMessage("charisma_level_up")
            message.what = Pair(current, latest)
            // The message goes into PartyGiftQueue with the (before, after) pair in what. onPause
            // clears that queue's pending items and stops it from running.
            PartyGiftQueue.enqueue(message)
        } else {
            val latestSent = latest.sent
            if (latestSent != null) {
                val currentSent = current.sent
                // Only a strictly higher level counts; an equal or lower one leaves the saved
                // record untouched.
                if (currentSent != null && latestSent.level > currentSent.level) {
                    stored.sent = latest.sent
                    MMKV.defaultMMKV().putString("sp_party_level_info", JsonUtils.toJson(stored))
                    val message = ChatMessage("wealth_level_up")
                    message.what = Pair(current, latest)
                    PartyGiftQueue.enqueue(message)
                }
            }
        }
    }

    /**
     * Jumps to the last chat item when the list is non-empty. The subtitle text is hidden even
     * when the list is empty.
     */
    fun scrollToLatestMessage() {
        if (binding.chatLayout2.adapter.data.size > 0) {
            binding.recyclerView.scrollToPosition(binding.chatLayout2.adapter.data.size - 1)
        }
        binding.subtitleText.visibility = View.GONE
    }

    /**
     * Sends the online_user click event with the user's admin and host flags, then opens
     * MemberTabsDialog with the room id under the "id" argument.
     */
    fun showMemberDialog() {
        AnalyseEvents.create(
            "click",
            "page_name",
            "party_room",
            "page_element",
            "online_user"
        ).also {
            it.putString("campaign", "party")
            it.putBoolean("is_admin", partySession.isSelfAdmin)
            it.putBoolean("is_host", partySession.isSelfHost)
        }.send()
        UiUtils.showDialog(this, MemberTabsDialog().apply { arguments = bundleOf("id" to partyRoom.id) })
    }

    /**
     * Shows the float under "float_party" and binds the rewarded-ad, Flutter and party activities
     * to it before finishing. onBackPressed calls this when no dialog fragment is open.
     */
    fun minimizeToFloat() {
        FloatingView.getInstance().apply {
            show("float_party")
            bindActivity(RewardedAdActivityV2::class.java, "rewarded_ad")
            bindActivity(PartyChatActivity::class.java, "float_party")
            bindActivity(CustomFlutterActivity::class.java, "float_party")
            bindActivity(PartyDailyRewardedAdActivity::class.java, "float_party")
            bindActivity(PartyACRewardedAdActivity::class.java, "float_party")
        }
        finish()
    }

    /** 更新在线人数文本，人数变化时通知 model */
    fun updateOnlineCount() {
        // The member count is clamped at zero and turned into text so it can be compared with the
        // label as it is now.
        val updatedCount = partySession.roomManager.members.size.coerceAtLeast(0).toString()
        // A fresh online list is requested only when the shown count changes. For example, a label
        // of "4" with 5 members triggers getOnlineList, while 5 with 5 does not.
        if (binding.priceText.text != updatedCount) {
            partyChatModel.getOnlineList()
        }
        binding.priceText.text = updatedCount
        binding.chatLayout2.refresh()
    }

    /**
     * The host never sees the follow button. Its selected state mirrors partyRoom.is_followed, and
     * clicks go to PartyChatClickListener kind 8.
     */
    fun refreshFollowButton() {
        binding.follow.visibility = if (partySession.isSelfHost) {
            View.GONE
        } else View.VISIBLE
        binding.follow.isSelected = partyRoom.is_followed
        binding.follow.setOnClickListener(
            PartyChatClickListener(this, 8)
        )
    }

    /**
     * Holds at most one countdown. showOnMicTask cancels the old one before starting another, and
     * mic-off and onDestroy cancel it and set it to null.
     */
    var onMicTimer: CountDownTimer? = null

    @Synchronized
    fun showOnMicTask() {
        // Does nothing when no tasks are loaded. Otherwise only the first task in onMicTasks is
        // shown.
        if (onMicTasks.isNullOrEmpty()) {
            return
        }
        binding.onMicTaskCl.visibility = View.VISIBLE
        val task = onMicTasks!![0]
        binding.nameText.text = task.reward.toString()
        // Integer division picks the wording. For example, 90 seconds gives 1 and "minute", 150
        // gives 2 and "minutes", and 30 gives 0 and "minutes".
        binding.ratingText.text = if (task.onMicSeconds / 60 == 1) {
            " for ${task.onMicSeconds / 60} minute on mic."
        } else {
            " for ${task.onMicSeconds / 60} minutes on mic."
        }
        binding.onMicTaskProgressCl.visibility = View.VISIBLE
        binding.countText.text = formatSeconds(task.onMicSeconds)
        // The bar's max is the task length in seconds and it starts at 0. OnMicCountDownTimer gets
        // the task and this activity.
        binding.progressBar.max = task.onMicSeconds
        binding.progressBar.progress = 0
        onMicTimer?.cancel()
        // The length is given in milliseconds, so a 120-second task runs a 120000 ms countdown.
        onMicTimer = OnMicCountDownTimer(
            task,
            this,
            task.onMicSeconds * 1000L
        )
        onMicTimer!!.start()
    }

    fun updateTreasureBox(info: PartyBoxInfo) {
        binding.flTreasureBox.visibility = View.VISIBLE
        // Levels 1 to 7 pick their own box image; any other level falls back to the level-1 image.
        binding.treasureIcon.setImageResource(
            when (info.level) {
                1 -> R.mipmap.img_party_treasure_box_1
                2 -> R.mipmap.img_party_treasure_box_2
                3 -> R.mipmap.img_party_treasure_box_3
                4 -> R.mipmap.img_party_treasure_box_4
                5 -> R.mipmap.img_party_treasure_box_5
                6 -> R.mipmap.img_party_treasure_box_6
                7 -> R.mipmap.img_party_treasure_box_7
                else -> R.mipmap.img_party_treasure_box_1
            }
        )
        binding.treasureProgressBar.max = info.next_level_score
        // Progress has a floor of one hundredth of the max, so a box with little score still shows
        // some fill. For example, next_level_score 500 and score 2 give 5, and score 120 stays
        // 120.
        val progress = info.score.coerceAtLeast(info.next_level_score / 100)
        binding.treasureProgressBar.progress = progress

        // On a level-up, every upgrade entry dispatches an open-box dialog, but the animation
        // fires only when an entry's cycle is higher than the previous entry's. For example,
        // cycles [1, 1, 2] play the animation for the first and third entries and open three
        // dialogs.
        if (info.level_up) {
            val upgradeLevels = info.upgrade_level_info
            if (!upgradeLevels.isNullOrEmpty()) {
                var lastCycle = 0
                upgradeLevels.forEach {
                    if (it.cycle > lastCycle) {
                        PartyModel.getInstance()
                            .eventDispatcher?.dispatchMessage(
                                mapOf("level" to it.level),
                                "show_treasure_box_anim"
                            )
                    }
                    lastCycle = it.cycle
                    // 弹出开宝箱弹窗
                    PartyModel.getInstance()
                        .eventDispatcher?.dispatchMessage(
                            mapOf(
                                "level" to it.level,
                                "cycle" to it.cycle
                            ), "show_treasure_box_open_dialog"
                        )
                }
            }
        }
        // Clicking the box goes to PartyChatClickListener kind 1.
        binding.flTreasureBox.setOnClickListener(
            PartyChatClickListener(this, 1)
        )
    }

    /**
     * Fills the name, cover and theme caption. A room without vipIdInfo shows the plain show_id
     * text; a room with it hides that and shows the VIP id row.
     */
    fun bindRoomInfo(room: PartyRoom) {
        binding.roomName.text = room.name
        ImageLoader.load(binding.cover, room.coverUrl)
        if (room.vipIdInfo == null) {
            binding.tvId.visibility = View.VISIBLE
            binding.clVipId.visibility = View.GONE
            binding.tvId.text = getString(R.string.id_template, room.show_id)
        } else {
            binding.tvId.visibility = View.GONE
            binding.clVipId.visibility = View.VISIBLE
            // The VIP background is loaded only when backgroundSmall is non-null and non-empty;
            // otherwise the view keeps whatever background it already has.
            room.vipIdInfo?.backgroundSmall?.let { backgroundSmall ->
                val idView = binding.vipIdTv
                if (backgroundSmall.length != 0) {
                    // The background is a nine-patch file (ViewDrawableTarget's file mode).
                    com.bumptech.glide.Glide.with(idView).asFile()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                        .load("https://img.cdn.example/" + backgroundSmall)
                        .into(com.sylabex.party.message.custom.ViewDrawableTarget(idView))
                }
            }
            // The !! asserts that a room with vipIdInfo always carries a non-null id.
            binding.vipIdTv.text = room.vipIdInfo!!.id!!
            // Color.parseColor throws on a malformed string. The catch stops a bad value from
            // failing the bind, but if the text colors fail, the shadow is not applied either.
            try {
                binding.vipIdTv.setColors(
                    Color.parseColor(room.vipIdInfo!!.startColor),
                    Color.parseColor(room.vipIdInfo!!.endColor)
                )
                val shadowColor = Color.parseColor(room.vipIdInfo!!.shadowColor)
                binding.vipIdTv.setShadowLayer(0.5f, 0f, 0.5f, shadowColor)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The icon loads outside the try, so it is set even when the colors could not be
            // parsed.
            ImageLoader.loadInto(room.vipIdInfo!!.iconSmall, binding.vipIdIconIv)
        }
        val tag = room.themeInfo
        binding.captionText.text = tag?.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Everything below depends on a live session. Returning right after finish() leaves
        // partySession and partyRoom unassigned, which onResume handles by returning early when
        // isFinishing.
        val currentSession = PartyModel.getInstance().currentSession
        if (currentSession == null) {
            LogUtils.error(TAG, "onCreate: currentSession is null, finishing.")
            finish()
            return
        }
        partySession = currentSession
        partyRoom = partySession.room

        // PartyLifecycleObserver is attached before the rest of setup, so it sees this activity's
        // lifecycle from creation on.
        lifecycle.addObserver(PartyLifecycleObserver())

        // Registers the @Subscribe methods below; onDestroy unregisters this activity.
        EventBus.getDefault().register(this)

        // Each presenter item is attached first. The presenter is then kept both here and in
        // PartyModel, so other code can dispatch messages such as "show_treasure_box_anim" or
        // "party_chat_on_pause" to it.
        val dispatcher = BoardBarPresenter(binding, this)
        for (item in dispatcher.items) {
            dispatcher.attachItem(item)
        }
        PartyModel.getInstance().eventDispatcher = dispatcher
        eventDispatcher = dispatcher

        // The screen stays on while the room is open.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false)
            init()
        }
        // The navigation bar gets a fixed dark color; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed
        // for navigationBarColor to take effect.
        val color = Color.parseColor("#ff11101f")
        with(window) {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            navigationBarColor = color
        }
        kotlinx.coroutines.D_2.R(this, false)

        // Defaults to 10 when the caller sets no "from" extra. Only the value 1 triggers
        // handleFirstEnter further down.
        entrySource = intent.getIntExtra("from", 10)
        inviteSource = intent.getStringExtra("invite_source_from") ?: ""
        // Writes the room id back into the launching intent, so later reads of this intent can get
        // it.
        intent.putExtra("room_id", partyRoom.id)

        bindRoomInfo(partyRoom)
        binding.roomName.isSelected = true

        val micLayout = binding.avatarLayout
        micLayout.partySession = partySession
        micLayout.avatarViews.forEachIndexed { index, avatarView ->
            avatarView.bindGift(partySession, index)
        }
        // Falls back to room mode 1 when the layout's session or room is null.
        micLayout.setRoomMode(micLayout.partySession?.room?.room_mode ?: 1)
        binding.avatarLayout.setOnClickListener(
            PartyChatClickListener(this, 9)
        )

        binding.listView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
        binding.listView.addItemDecoration(
            SpaceItemDecoration(
                kotlin.jvm.internal.s_2.h(7.0f),
                kotlin.jvm.internal.s_2.h(7.0f),
                0
            )
        )
        messageAdapter = FamilyMultiTypeAdapter(5).apply {
            onItemClickListener = PartyItemClickListener2(this@PartyChatActivity, 0)
        }
        binding.listView.adapter = messageAdapter

        refreshFollowButton()

        // The edit-name icon is for the host only. For others the room name gets a start margin in
        // its place.
        binding.ivEditRoomName.visibility =
            if (partySession.isSelfHost) View.VISIBLE else View.GONE
        if (!partySession.isSelfHost) {
            binding.roomName.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginStart = kotlin.jvm.internal.s_2.h(8.0f)
            }
        }
        binding.menuIcon.setOnClickListener(
            PartyChatClickListener(this, 10)
        )

        // A positive daily_check_in updates the user's check-in and account info. It is then set
        // to -1 on the session's shared room object, so another onCreate for the same room does
        // not repeat it.
        val dailyCheckIn = partyRoom.daily_check_in

        if (dailyCheckIn > 0) {
            UserInfoUtil.updateDailyCheckIn(dailyCheckIn)
            PaymentManager.updateAccountInfo()
            partyRoom.daily_check_in = -1
        }

        // partyState, partyChatModel and binding are set on chatLayout2 before any listener or the
        // adapter uses them. The adapter line relies on partyState being non-null.
        val chatLayout = binding.chatLayout2
        val chatBinding = binding
        val chatModel = partyChatModel
        val chatSession = partySession
        chatLayout.partyState = chatSession
        chatLayout.partyChatModel = chatModel
        chatLayout.binding = chatBinding
        chatBinding.micButton.setOnClickListener(ThrottledClickListener(chatLayout, chatSession, chatModel))
        chatBinding.avatarLayout.setOnClickListener(PartyChatLayoutClickListener(chatLayout, 0))
        val share = chatBinding.share
        share.visibility =
            if (AppConfigManager.getConfig().enable_room_share) View.VISIBLE else View.GONE
        share.setOnClickListener(NoticeActionListener(23, chatLayout, chatSession))
        chatBinding.statusIcon.setOnClickListener(NoticeActionListener(24, chatSession, chatModel))
        chatLayout.refresh()
        chatBinding.giftView.setOnClickListener(PartyChatLayoutClickListener(chatLayout, 1))
        chatBinding.menuButton.setOnClickListener(ClickDispatcher(chatBinding, 1))
        chatBinding.inputEdit.setOnClickListener(NoticeActionListener(25, chatLayout, chatBinding))

        chatLayout.adapter = PartyChatAdapter(chatLayout.partyState!!)

        val chatLayoutManager = LinearLayoutManager(chatLayout.context)
        // stackFromEnd makes a short chat list sit at the bottom, next to the input, instead of
        // the top.
        chatLayoutManager.stackFromEnd = true

        val chatList = chatLayout.binding.recyclerView
        // Pool sizes are raised for three chat view types so that fast scrolling recycles rather
        // than inflates rows of those types.
        chatList.recycledViewPool.setMaxRecycledViews(6, 15)
        chatList.recycledViewPool.setMaxRecycledViews(1, 20)
        chatList.recycledViewPool.setMaxRecycledViews(2, 10)

        chatLayout.binding.recyclerView.layoutManager = chatLayoutManager
        chatLayout.binding.recyclerView.adapter = chatLayout.adapter
        chatLayout.binding.recyclerView.setOnTouchListener(PartyChatLayoutTouchListener(chatLayout))
        // Scrolling and touch on the chat list go to chatLayout2's listeners, which get the layout
        // itself.
        chatLayout.binding.recyclerView.addOnScrollListener(androidx.recyclerview.widget.ListScrollListener(chatLayout, 9))

        chatModel.updatePartyUserInfo(
            LoginModel.loginUser.virtual_uid,
            chatSession.room.id
        )
        // onDestroy runs chatLayout2's cleanup only when this flag was set, which happens after
        // the layout was fully wired here.
        chatLayout.inited = true

        val bubble = chatBinding.topLayout
        if (!d_2.j("lucky_gift_bubble_shown", false)) {
            // 首次进入时展示幸运礼物气泡
            bubble.visibility = View.VISIBLE
            bubble.post(DispatchRunnable(chatBinding, 4))
            d_2.E("lucky_gift_bubble_shown", true)
        } else {
            bubble.visibility = View.GONE
        }
        // Assumes giftView is an ImageView. onDestroy cancels this controller's pending callbacks
        // and removes it as a PaymentManager listener.
        giftViewHelper = SendGiftTipsController(binding.giftView as ImageView)

        val model = partyChatModel
        // The mic-status observer drops null entries before handing the list on; the other model
        // observers pass values straight to handler objects built on this activity.
        observe(model.selfUserInfoLive) { MicStatusUpdateHandler(this)(it.filterNotNull()) }
        observe(model.bannerLive, RoomIdRefreshHandler(this))
        observe(model.messageListLive, ChatMessagesHandler(this))
        observe(model.roomLive, RoomInfoBindHandler(this))
        observe(model.levelChangeLive, LevelUpdateHandler(this))
        observe(model.levelUpgradeLive, MemberLevelUpgradeHandler(this))
        observe(model.followLive, LoadingDismissHandler(this))
        observe(model.followedLive, FollowPopupHandler(this))
        observe(model.roomEventLive, EventTaskDispatcher(this))
        observe(model.pollLive, UserInfoRefreshHandler(this))
        observe(model.treasureLive, RealTimeRankHandler(this))
        observe(model.onlineCountLive) {
            BannerInfoHandler(this)(it)
        }
        observe(model.calculatorLive, OngoingPollHandler(this))
        observe(model.reOpenInfoLive, CharismaCounterObserver(this))
        observe(model.treasureBoxLive, ReOpenInfoObserver(this))
        observe(model.realTimeInfoLive, RoomTimerObserver(this))
        observe(model.activityLive, StopwatchObserver(this))
        observe(model.rewardLive, VoteEndHandler(this))
        observe(model.onlineListLive, TopOnlineListHandler(model, this))
        observe(model.errorLiveData, PartyChatErrorObserver(this))
        // These three handlers get the value after an unchecked cast, so the LiveData must carry a
        // Boolean or a Pair<String, Boolean> as cast.
        observe(model.stateLive) { Chat2Refresh(this)(it as Boolean) }
        observe(model.errorLive) { ChatLayoutRefreshHandler(this)(it as Boolean) }
        observe(model.speakingState) { AvatarGiftHandler(this)(it as Pair<String, Boolean>) }

        // Leaving the member group reloads the room level detail. onRemoveFromMemberGroup fires
        // this event.
        observe(partyMemberGroupViewModel.leftEvent) {
            partyMemberGroupViewModel.getRoomLevelDetail(partyRoom.id)
        }

        // The status icon is shown only when the notice request succeeded and returned true; a
        // failure or null hides it.
        observe(partyActivityNoticeViewModel.noticeState) {
            if (it?.success == true) {
                binding.statusIcon.visibility = if (it.data) View.VISIBLE else View.GONE
            } else {
                binding.statusIcon.visibility = View.GONE
            }
        }

        // The notice icon and the function bar's notice entry follow this room's activity notices.
        observe(partyActivityNoticeViewModel.activityList, ActivityNoticeHandler(this))
        // Requested after the observer above is attached, so the result of this call reaches
        // ActivityNoticeHandler.
        partyActivityNoticeViewModel.getActivityList(partyRoom.id)

        // The heat icon shows only for a successful response whose heatingRoom is true.
        observe(heatingViewModel.heatInfo) {
            binding.heatIcon.visibility =
                if (it?.success == true && it.data?.heatingRoom == true) View.VISIBLE else View.GONE
        }

        observe(mainHomeViewModel.homeConfig) { binding.viewPager.bindHomeConfig(it) }
        observe(mainHomeViewModel.redDot, RedCountHandler(this))

        // Uses what the session room's chat manager already holds: history only when it is
        // non-empty, then mic statuses, the follow flag and the member count. This lets the screen
        // show the current state before network replies arrive.
        partyChatModel.run {
            room.run {
                val history = chatManager.recentMessages
                if (history.isNotEmpty()) {
                    messageListLive.k(Pair(history, true))
                }
                selfUserInfoLive.k(chatManager.micStatuses)
                followLive.k(room.is_followed)
                bannerLive.k(chatManager.members.size)
                // findSelfMicIndex gives a negative index when the user holds no seat. Then mic
                // heartbeats are stopped; otherwise they start for that seat and room.
                chatManager.findSelfMicIndex().let { seatIndex ->
                    if (seatIndex >= 0) {
                        startMicHeartbeat(seatIndex, room.id)
                    } else {
                        stopHeartbeats()
                    }
                }
            }
        }
        // Network loads for extras, banners and the online list; their results come back through
        // the observers above.
        partyChatModel.loadRoomExtras(partyRoom.id)
        partyChatModel.getBannerActivities()
        partyChatModel.getOnlineList()

        // One listener instance serves the four header views, so all of them lead to
        // PartyChatClickListener kind 2.
        val headerClickListener = PartyChatClickListener(this, 2)
        binding.roomName.setOnClickListener(headerClickListener)
        binding.cover.setOnClickListener(headerClickListener)
        binding.tvId.setOnClickListener(headerClickListener)
        binding.ivEditRoomName.setOnClickListener(headerClickListener)

        binding.subtitleText.setOnClickListener(
            PartyChatClickListener(this, 3)
        )

        binding.iconB.setOnClickListener(
            PartyChatClickListener(this, 4)
        )

        binding.leftLayout.setOnClickListener(
            PartyChatClickListener(this, 5)
        )

        // The menu entry is hidden when PartyMenuHelper builds no items.
        binding.menuCl.visibility =
            if (PartyMenuHelper.buildMenuItems().isEmpty()) View.GONE else View.VISIBLE

        // The red dot needs the show_lucky_bag_v2 config and the second check to pass. Clicking
        // "Lucky Bag" in onPartyToolsItemClickEvent hides it.
        binding.menuRedDot.visibility =
            if (AppConfigManager.getConfig().show_lucky_bag_v2 && d_2.k("show_lucky_bag_new_tag_v2",
                    true
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

        binding.iconC.setOnClickListener(
            PartyChatClickListener(this, 6)
        )
        binding.avatarImage.setOnClickListener(
            PartyChatClickListener(this, 7)
        )

        // Only an entry source of 1 runs the session's first-entry handling.
        if (entrySource == 1) {
            partySession.handleFirstEnter(this)
        }
        // 侧滑返回
        swipeBackLayout.addSwipeListener(PartyChatRoomAction(this))
        // 主持人或管理员满足条件时展示召回提示
        val recallSession = PartyModel.getInstance().currentSession
        if (recallSession != null && (recallSession.isSelfAdmin || recallSession.isSelfHost)) {
            val prefs = PartyModel.getInstance().prefs
            val stringSet = prefs.getStringSet("party_notify_recall_view", emptySet())!!
            val shownTimes = stringSet.map { it!!.toLong() }
            // Stored show times are millisecond strings; only those within the last 24 hours
            // (86400000 ms) count toward the limit.
            val recentTimes = shownTimes.filter { ServerTime.nowMillis() - it <= 86400000L }
            // The recall hint needs at most 5 members, at least 5 followers, more than 12 hours
            // (43200 s) since invite_all_time, and fewer than 3 shows in the past day. For
            // example, earlier shows 2 h, 10 h and 30 h ago count as 2, which passes.
            if (recallSession.roomManager.members.size <= 5) {
                val recallRoom = recallSession.room
                if (recallRoom.follower_num >= 5 &&
                    ServerTime.nowSeconds() - recallRoom.invite_all_time > 43200L &&
                    recentTimes.size < 3
                ) {
                    // The hint goes on the top activity's decor view, which may differ from this
                    // one. An existing NotifyRecallView there means no second one is added and no
                    // time is recorded.
                    val activity = ActivityTracker.topActivity()
                    if (activity != null) {
                        val decorView = activity.window.decorView as ViewGroup
                        val existing = ViewGroupUtils.getChildren(decorView).firstOrNull { it is NotifyRecallView }
                        if (existing == null) {
                            val recallView = NotifyRecallViewBinding.bind(
                                LayoutInflater.from(activity).inflate(2131559666, null, false)
                            ).root
                            // Full width, wrapped height, placed three quarters down the screen.
                            // For example, a 2000-pixel screen gives a top margin of 1500.
                            val params = ViewGroup.MarginLayoutParams(-1, -2)
                            params.topMargin = getScreenHeight() * 3 / 4
                            params.marginStart = kotlin.jvm.internal.s_2.h(20.0f)
                            params.marginEnd = kotlin.jvm.internal.s_2.h(20.0f)
                            // Posted: the swipe-back layout takes the window's content after onCreate and would cover it.
                            decorView.post { decorView.addView(recallView, params) }
                            // The saved set is rebuilt from the recent times plus now, which also
                            // drops entries older than a day.
                            val times = recentTimes.toMutableList()
                            times.add(ServerTime.nowMillis())
                            prefs.putStringSet(
                                "party_notify_recall_view",
                                times.map { it.toString() }.toSet()
                            )
                        }
                    }
                }
            }
        }
        // The member-group invite runs only for a non-host who is not yet in the group. Clearing
        // inviteSource keeps it from running again on this instance.
        if (inviteSource == "member_group" && !partySession.isSelfHost && !partySession.room.in_group) {
            com.google.gson.internal.b_2.j(this, "member_group_invite")
            inviteSource = ""
        }
        if (intent.getBooleanExtra("openSuitDialog", false)) {
            BannerReporter.showSuitDialog(this, "", "my_items")
        }
        // Entry registration, reopen info and both take-mic flows need the network, so none of
        // them run offline.
        if (LiveDataUtils.isNetworkAvailable()) {
            partyChatModel.registerPartyAction(partyRoom.id, "member_enter")
            partyChatModel.getReOpenInfos(partyRoom.id)
            val tp = "enter, enable_enter_hot_room_auto_take_mic: ${ConfigValues.getBoolean("enable_enter_hot_room_auto_take_mic", false)}, " +
                "is_heating_room_today: ${partyRoom.is_heating_room_today}, enable_not_heating_room_auto_take_mic: ${ConfigValues.getBoolean("enable_not_heating_room_auto_take_mic", false)}, " +
                "isAdminOrHost: ${partySession.isAdminOrHost()}, checkAutoTakeMicMaxLimit: ${checkAutoTakeMicMaxLimit(false)}, " +
                "checkCDLimit: ${checkCDLimit()}, hasTakeMic: $hasTakeMic"
            logDebug("dealAutoTakeMic", tp)
            // Auto take-mic needs the config flag on and a non-admin, non-host user. The room must
            // be heating today unless the non-heating flag allows any room, and the day limit,
            // cooldown and hasTakeMic checks must pass. checkAutoTakeMicMaxLimit(false) only reads
            // the count here.
            if (ConfigValues.getBoolean("enable_enter_hot_room_auto_take_mic", false)
                && !partySession.isAdminOrHost()
                && (ConfigValues.getBoolean("enable_not_heating_room_auto_take_mic", false) || partyRoom.is_heating_room_today)
                // 检验：1.当天弹窗次数是否未达上限
                && checkAutoTakeMicMaxLimit(false)
                // 检验：2.是否已过弹窗间隔
                && checkCDLimit()
                // 检验：3.是否已上麦
                && !hasTakeMic
            ) {
                // With no config for this room's activity level nothing is posted. Otherwise the
                // message fires after showInviteDialogAfter seconds, for example 5 becomes 5000
                // ms, and messageHandler checks again before acting.
                val autoTakeMicConfig = getAutoTakeMicConfig()
                autoTakeMicConfig?.run {
                    messageHandler.sendMessageDelayed(Message.obtain().also {
                        it.what = autoTakeMicMessageWhat
                    }, (this.showInviteDialogAfter * 1000).toLong())
                }
            }
            // 主持人或管理员进房时房间人数 <= 1 则申请录音权限上麦
            val roomManager = partySession.roomManager
            // For a host or admin, an almost empty room (at most one member) with the user off mic
            // leads to a record-audio permission request with the take-mic callback.
            val session = PartyModel.getInstance().currentSession
            if (session != null && session.isAdminOrHost()) {
                // Any other case, including being already on mic, sends the host_or_admin_take_mic
                // failure event.
                if (roomManager.members.size <= 1 && !session.isSelfOnMic()) {
                    val activity = ActivityTracker.topActivity()
                    if (activity != null) {
                        val rationale = OfoApp.instance.getString(2131887378)
                        PermissionHelper.request(
                            activity,
                            TakeMicPermissionCallback(roomManager, session, 2),
                            null,
                            rationale,
                            arrayOf("android.permission.RECORD_AUDIO")
                        )
                    }
                } else {
                    val event = androidx.work.n_2.q()
                    event.setEvent("host_or_admin_take_mic")
                    event.putString("result", "fail")
                    event.putString("reason", "people_in_room")
                    event.send()
                }
            }
        }
        // These launch extras open the share sheet or the lucky restaurant page on entry.
        if (intent.getBooleanExtra("startInviteDialog", false)) {
            PartyShareLauncher.launch(this, false, true)
        }
        if (intent.getBooleanExtra("starLuckyRestaurant", false)) {
            WebLauncher.open(this, AppConfigManager.getConfig().party_lucky_restaurant_url, "1.6", false)
        }
        // 提示白名单用户警告消息
        val warnMsg = partyRoom.party_white_list_user_warn_msg
        // A non-empty warning is shown once in a non-cancelable dialog. Clearing it on the shared
        // room object stops it from showing again for the same room.
        if (warnMsg != null && warnMsg.length != 0) {
            app.context.AppHelper.showDialogWithButtons(this,
                "",
                partyRoom.party_white_list_user_warn_msg,
                "",
                getString(R.string.ok),
                false,
                android.view.Gravity.CENTER,
                androidx.work.n_2(3))
            partyRoom.party_white_list_user_warn_msg = ""
        }
        // The gift popup is scheduled only for the "ofo" channel or test builds, after
        // giftpackage_popup_time seconds. messageHandler then clicks giftView, and onDestroy
        // removes the message if it has not fired yet.
        if (CommonHelper.getChannel() == "ofo" || CommonHelper.isTestBuild()) {
            messageHandler.sendMessageDelayed(Message.obtain().also { msg ->
                msg.what = giftPopupMessageWhat
            }, (AppConfigManager.getConfig().giftpackage_popup_time * 1000).toLong())
        }
        // The same intent handling runs from onNewIntent, so extras work both at launch and when
        // the activity is reused.
        handleIntentActions(intent)
        // Both outcomes reach bindTools: the loaded tools config on success, null on failure.
        RequestHelper.request(
            kotlin.jvm.internal.s_2.j(this),
            { RequestHelper.api.create(PartyApi::class.java).getPartyToolsConfig() },
            { binding.viewPager.bindTools(it) },
            { binding.viewPager.bindTools(null) }
        )
        mainHomeViewModel.loadHomeConfig()
        WanderGiftUtils.init()
        FloatingView.getInstance()
    }

    /**
     * Fragments are scanned newest first, so back closes the top DialogFragment, only one per
     * press. With no dialog open, the room is minimized to the float instead of being closed
     * outright.
     */
    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments.reversed() as List<Fragment>) {
            if (fragment is DialogFragment) {
                fragment.dismissAllowingStateLoss()
                return
            }
        }
        minimizeToFloat()
    }

    @Subscribe
    fun onBuyUnpayLockyBagSuccessEvent(event: BuyUnpayLuckyBagSuccessEvent) {
        // Passing null clears the unpaid lucky bag entry once the purchase succeeds.
        binding.funcContainer.updateUnpayLuckyBag(null)
    }

    @Subscribe
    fun onDataReadyEvent(event: ResourceReadyEvent) {
        // Acts only when the ready file is the first resource of the current banner. Then every
        // resource with a downloaded local file is checked against its show interval.
        val bannerInfo = PartyInnerActivityDialog.currentBannerInfo ?: return
        val res = bannerInfo.res
        if (res != null && res.isNotEmpty() && res[0].fileid == event.fileId) {
            val currentRes = PartyInnerActivityDialog.currentBannerInfo?.res
            if (!currentRes.isNullOrEmpty()) {
                val fileList = arrayListOf<File>()
                val newInfo = arrayListOf<PartyActivitiesBanner>()
                for (selectedInfo in PartyInnerActivityDialog.currentBannerInfo!!.res) {
                    val file = DataPreLoader.instance.getLocalFile(selectedInfo.fileid) ?: continue
                    val lastShowTime = PartyInnerActivityDialog.preferences.getLong(selectedInfo.fileid, 0L)
                    // A positive days_between_show skips a resource shown too recently. For
                    // example, an interval of 3 days skips one last shown 2 days ago. A
                    // never-shown resource has lastShowTime 0, so the elapsed time is large and it
                    // passes.
                    if (selectedInfo.days_between_show > 0) {
                        val timeDiff = (System.currentTimeMillis() - lastShowTime) / 86400000
                        if (timeDiff < selectedInfo.days_between_show) {
                            continue
                        }
                    }
                    fileList.add(file)
                    newInfo.add(selectedInfo)
                    logDebug("PartyInnerActivityDialog", "checkShow: add ready file: ${selectedInfo.fileid}")
                }
                // The dialog opens only when at least one resource is both downloaded and due, and
                // it gets only those resources.
                if (fileList.isEmpty()) {
                    logDebug("PartyInnerActivityDialog", "checkShow: no file not exist")
                } else {
                    BannerReporter.showActivityDialog(this, 0, newInfo)
                }
            } else {
                logDebug("PartyInnerActivityDialog", "checkShow: info is null or empty")
            }
        }
    }

    override fun onDestroy() {
        val cs = PartyModel.getInstance().currentSession
        val partyId = cs?.room?.id
        val message = "onDestroy: session=${cs != null}, partyId=$partyId, isFinishing=$isFinishing, hashCode=${hashCode()}"
        logDebug(TAG, message)
        // Heartbeats stop first, so the server stops hearing from this room screen even if later
        // cleanup fails.
        partyChatModel.stopRoomHeartbeat()
        partyChatModel.stopHeartbeats()
        if (binding.chatLayout2.inited) {
            // Inside run, this is chatLayout2, so the unregister and cancel act on the layout, not
            // the activity; the activity unregisters itself separately below.
            binding.chatLayout2.run {
                EventBus.getDefault().unregister(this)
                UiThread.cancel(runnable)
                binding.menuButton.stop()
                AnalyticsEvent("party_chat").apply {
                    putString("action", "mini_party")
                    putString("party_id", partyRoom.id)
                }.send()
            }
        }
        EventBus.getDefault().unregister(this)
        // Clears the gift tip's handler and hide callback and detaches it from PaymentManager, so
        // no callback reaches a destroyed view.
        giftViewHelper?.run {
            handler.removeCallbacksAndMessages(null)
            giftView.removeCallbacks(hideTask)
            PaymentManager.removeListener(this)
        }

        // Drops any pending auto-take-mic or gift popup message, so neither fires after the screen
        // is gone.
        messageHandler.removeCallbacksAndMessages(null)
        PartyHomeFragment.referPageName = "party_room"
        // Releases each presenter item and empties the list. PartyModel's reference is cleared
        // only when it is this same object, which leaves a presenter set up by a newer room screen
        // untouched.
        val dispatcher = eventDispatcher
        dispatcher?.run {
            items.forEach { it.release() }
            items = emptyList()
            val partyModel = PartyModel.getInstance()
            if (partyModel.eventDispatcher === this) {
                partyModel.eventDispatcher = null
            }
        }
        eventDispatcher = null
        // The shared currentRoom is cleared only when it equals the room this screen was counting
        // down for.
        if (previousRoom == currentRoom) {
            currentRoom = null
        }
        previousRoomCountdown?.cancel()
        previousRoomCountdown = null

        onMicTimer?.cancel()
        onMicTimer = null
        super.onDestroy()
    }

    @Subscribe
    fun onLuckyBagBroadcastEvent(ev: LuckyBagBroadcastEvent) {
        ActivityTracker.showLuckyBagBroadcast(ev.broadcast)
    }

    @Subscribe
    fun onMicOnOffEvent(event: MicOnOffEvent) {
        // Only the user's own mic changes matter. Going on mic shows the task and records the time
        // in the shared lastMicOnTime.
        if (LoginModel.isSelf(event.user.user_id)) {
            if (event.isOn) {
                // 上麦
                showOnMicTask()
                lastMicOnTime = System.currentTimeMillis()
            } else {
                binding.onMicTaskProgressCl.visibility = View.GONE
                onMicTimer?.cancel()
                onMicTimer = null
                // 下麦
                Log.d("onMicOnOffEvent", (System.currentTimeMillis() - lastMicOnTime).toString())
                // On leaving the mic after more than party_follow_users_on_mic_minutes, for
                // example 10 minutes or 600000 ms, the on-mic users the user does not follow are
                // fetched and offered in PartyFollowUsersDialog. Resetting the time to 0 limits
                // this to once per mic session.
                if (lastMicOnTime > 0L &&
                    System.currentTimeMillis() - lastMicOnTime > AppConfigManager.getConfig().party_follow_users_on_mic_minutes * 60000
                ) {
                    lastMicOnTime = 0L
                    RequestHelper.request(
                        kotlin.jvm.internal.s_2.j(this),
                        {
                            RequestHelper.api.create(PartyApi::class.java)
                                .getOnMicNonFollowingUsers(partyRoom.id)
                        },
                        { users: OnMicUnfollowedUsers ->
                            val dialog = PartyFollowUsersDialog()
                            dialog.arguments = bundleOf("k" to users)
                            UiUtils.showDialog(this, dialog)
                        }, PartyChatOnMicOnOffErrorLambda)

                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntentActions(intent)
    }

    @Subscribe
    fun onNotifyUpdateEvent(event: NotifyUpdateEvent) {
        mainHomeViewModel.refreshRedDot()
    }

    @Subscribe
    fun onPartyBlockSoundEffectEvent(event: PartyBlockSoundEffectEvent) {
        // The effect bar shows only when the stored sound-effect preference is on and the user is
        // on the chat; otherwise it is hidden.
        PartyModel.getInstance().run {
            val soundOn = prefs.getBoolean("sp_party_audio_effect", false)
            val result = if (soundOn) {
                partySession.isMeOnChat()
            } else {
                false
            }
            updateSoundEffectView(result)
        }
    }

    @Subscribe
    fun onPartyBroadCastEvent(events: PartyBroadcastEvent) {
        (binding.flowView.broadcastView as PartyBroadcastView).enqueueBroadcast(events.info)
    }

    @Subscribe
    fun onPartyChangeBannerRedDoteVisible(event: BannerRedDotVisibleEvent) {
        // putAll merges the event's entries, so keys it does not carry keep their earlier values.
        redDotVisibility.putAll(event.visibility)
    }

    @Subscribe
    fun onPartyGetReopenInfo(event: PartyGetReopenInfoEvent) {
        partyChatModel.getReOpenInfos(partyRoom.id)
    }

    @Subscribe
    fun onPartyRefreshMicLayout(event: PartyStubF) {
        binding.avatarLayout.refresh(false)
    }

    @Subscribe
    fun onPartySoundEffect(event: PartySoundEffectEvent) {
        // The new state is saved before the view updates, so the menu toggle and the next onResume
        // read it. Turning effects off also shows a paused toast.
        PartyModel.getInstance().prefs.putBoolean("sp_party_audio_effect", event.enabled)
        val result = event.enabled
        updateSoundEffectView(result)
        if (!result) {
            ToastUtils.show(getString(R.string.ofo_party_soundeffect_paused), 0, 3)
        }
    }

    @Subscribe
    fun onPartyToolsItemClickEvent(ev: MenuClickEvent) {
        // Tool names are matched exactly; any other name is ignored. "Sound Effects" flips the
        // stored preference by sending a new event through onPartySoundEffect.
        when (ev.data.name) {
            "Lucky Bag" -> binding.menuRedDot.visibility = View.GONE
            "Voting" -> UiUtils.showDialog(this, com.sylabex.party.vote.PartyVoteTypeDialog())
            "Charisma Counter" -> UiUtils.showDialog(this, com.sylabex.party.charmcount.StartCharismaCounterDialog())
            "Create Activity" -> startActivity(Intent(this, com.sylabex.party.activity.CreateActivityActivity::class.java).putExtra("party_id", partyRoom.id))
            "Like Treasure Box" -> UiUtils.showDialog(this, com.sylabex.party.likebox.LikeBoxDialog())
            "Bomb Number" -> eventDispatcher?.dispatchMessage(null, "bomb_try_start_game")
            "Sound Effects" -> onPartySoundEffect(PartySoundEffectEvent(!PartyModel.getInstance().prefs.getBoolean("sp_party_audio_effect", false)))
        }
    }

    @Subscribe
    fun onPartyVoteClickEvent(events: StringPair) {
        // A null part of the pair is passed as an empty string.
        partyChatModel.getPollInfo(events.first ?: "", events.second ?: "")
    }

    override fun onPause() {
        super.onPause()
        val cs = PartyModel.getInstance().currentSession
        val partyId = cs?.room?.id
        val message = "onPause: session=${cs != null}, partyId=$partyId, isFinishing=$isFinishing, hashCode=${hashCode()}"
        logDebug(TAG, message)
        // Pausing stops the gift queue and drops its pending items and the broadcast view's queued
        // messages, so nothing plays into a hidden screen.
        PartyGiftQueue.running = false
        PartyGiftQueue.pending.clear()
        val flowView = binding.flowView
        (flowView.broadcastView as PartyBroadcastView).run {
            isPlaying = false
            playAnimation?.cancel()
            pendingMessages.clear()
        }
        DialogQueueManager.instance!!.run {
            // Party dialogs are dropped from the shared dialog queue and other items are kept in
            // order. The queue is then marked as not showing.
            val keepFilter: ((ItemSpec) -> Boolean)? = { !it.isPartyDialog }
            if (keepFilter == null) {
                queue.clear()
            } else {
                val kept = queue.filter { keepFilter(it) }
                queue.clear()
                queue.addAll(kept)
            }
            showing = false
        }
        PartyGiftComboController.reset()
        // Presenter items hear about the pause through this message; onResume sends the matching
        // resume message.
        PartyModel.getInstance().eventDispatcher?.dispatchMessage(null, "party_chat_on_pause")
    }

    @Subscribe
    fun onRealUserInfoUpdate(event: RealUserInfoUpdateEvent) {
        val adapter = binding.chatLayout2.adapter
        val newUserInfo = event.userInfo
        // Walks the chat items from newest to oldest and refreshes every row whose sender matches.
        // That means senderId equal to the user id, or a non-null from whose user_id or
        // virtual_uid matches the new user id, or whose virtual_uid matches the new virtual_uid.
        for (index in adapter.data.size - 1 downTo 0) {
            // Assumes every adapter item is a ChatMessage.
            val message = adapter.data[index] as ChatMessage
            val from = message.from
            if (TextUtils.equals(message.senderId, newUserInfo.user_id) || from != null
                && (TextUtils.equals(from.user_id, newUserInfo.user_id)
                    || TextUtils.equals(from.virtual_uid, newUserInfo.user_id)
                    || TextUtils.equals(from.virtual_uid, newUserInfo.virtual_uid))
            ) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    @Subscribe
    fun onRemoveFromMemberGroup(event: RemovedFromGroupEvent) {
        // Marks the session room as out of the group, then fires leftEvent so its observer reloads
        // the room level detail.
        PartyModel.getInstance().currentSession?.room?.in_group = false
        partyMemberGroupViewModel.leftEvent.k(true)
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        // Returning when finishing also covers an onCreate that returned early, where partySession
        // and partyRoom were never assigned.
        if (isFinishing) {
            return
        }
        val cs = PartyModel.getInstance().currentSession
        if (cs == null) {
            LogUtils.error(
                TAG,
                "onResume: currentSession is null, finishing. hashCode=${hashCode()}"
            )
            finish()
            return
        }
        logDebug(
            TAG,
            "onResume: partyId=${cs.room.id}, " +
                "isMeOnChat=${cs.isMeOnChat()}, hashCode=${hashCode()}"
        )
        // Each resume tells the presenter items, refreshes real-time info, banners, the
        // game-center entry and reopen info, and runs the level-up check.
        PartyModel.getInstance()?.eventDispatcher?.dispatchMessage(null, "party_chat_on_resume")
        partyChatModel.getPartyRealTimeInfo(partyRoom.id)
        partyChatModel.getBannerActivities()
        RequestHelper.request(lifecycleScope, { requestGameHubBanner() }, GameCenterEntryBinder(this), GameCenterEntryErrorHandler(this))
        partyChatModel.getReOpenInfos(partyRoom.id)

        checkPartyLevelUp()

        // If the user's seat carries an avatar or frame that differs from the login profile, the
        // seat info is replaced so the refreshed seat layout shows the current look.
        val status = partySession.getMicStatus(LoginModel.loginUser.virtual_uid)
        if (status != null) {
            val seatUserInfo = status.userInfo
            val selfInfo = LoginModel.loginUser.virtual_user_info.toUserInfo()
            if (seatUserInfo != null && (!TextUtils.equals(seatUserInfo.frame, selfInfo.frame) ||
                    !TextUtils.equals(seatUserInfo.avatar, selfInfo.avatar))
            ) {
                status.userInfo = selfInfo
            }
        }
        // The avatar animation flag is reset before the seat layout refreshes.
        AvatarAnimHelper.playing = false
        binding.avatarLayout.run {
            refresh(false)
        }
        val lastPartyAudioStatus = PartyModel.getInstance().prefs.getBoolean(
            "sp_party_audio_effect", false
        )
        // Only a saved "on" preference can show the effect bar here; a saved "off" leaves the view
        // as it is.
        if (lastPartyAudioStatus) {
            updateSoundEffectView(partySession.isMeOnChat())
        }

        showCanMatchTip()
        mainHomeViewModel.refreshRedDot()

        // The previous-room chip shows when the shared currentRoom is set and is not this room. It
        // is set up only while no countdown is running, and the early return keeps it visible.
        val room = currentRoom
        if (room != null) {
            if (room.id != partySession.room.id) {
                if (previousRoomCountdown == null) {
                    binding.previousRoomCl.run {
                        visibility = View.VISIBLE
                        // Inside run, this is previousRoomCl, so the click listener gets the chip
                        // view.
                        setOnClickListener(
                            MineQuickEntryClickListener(this, 2)
                        )
                    }
                    ImageLoader.loadInto(currentRoom!!.coverUrl, binding.previousRoomCover)

                    // The bar is set to full once at the timer length in milliseconds, for example
                    // 30000 for a 30-second setting. onTick does not change it.
                    val progress = previousRoomTimerMillis.toInt()
                    binding.roundProgress.run {
                        setProgress(progress)
                        setMax(progress)
                    }
                    previousRoomCountdown?.cancel()
                    previousRoomCountdown =
                        object : CountDownTimer(previousRoomTimerMillis, 1000L) {
                            override fun onTick(millisUntilFinished: Long) {

                            }

                            // When the countdown ends the chip hides and both the timer and
                            // previousRoom are cleared, so a later resume can start a new one.
                            override fun onFinish() {
                                binding.previousRoomCl.visibility = View.GONE
                                previousRoomCountdown = null
                                previousRoom = null
                            }
                        }.also {
                            it.start()
                        }
                    // Remembered so that onDestroy can clear currentRoom when it is still this
                    // same room.
                    previousRoom = currentRoom
                }
                return
            }
        }
        binding.previousRoomCl.visibility = View.GONE
    }

    @Subscribe
    fun onRtcRejoinEvent(event: RtcRejoinEvent) {
        partyChatModel.registerPartyAction(partyRoom.id, "rtc_rejoin")
    }

    @Subscribe
    fun onShowUnpayLuckyBagEvent(event: UnpayLuckyBagHolder) {
        binding.funcContainer.updateUnpayLuckyBag(event.info)
    }

    override fun onStop() {
        super.onStop()
        val cs = PartyModel.getInstance().currentSession
        val partyId = cs?.room?.id
        val message = "onStop: session=${cs != null}, partyId=$partyId, isFinishing=$isFinishing, hashCode=${hashCode()}"
        logDebug(TAG, message)
    }

    @Subscribe
    fun onUpdatePartyTreasureBox(events: PartyBoxEvent) {
        // An event with null boxInfo is ignored.
        updateTreasureBox(events.boxInfo ?: return)
    }

    private fun handleIntentActions(intent: Intent?) {
        // A null intent gives empty strings, so none of the actions below run.
        val autoOpenUrl: String? = if (intent != null) intent.getStringExtra("auto_open_url") else ""
        // Only the first match runs, in this order: auto_open_url, send_gift "1", share_room "1",
        // then invite_to_mic.
        if (!autoOpenUrl.isNullOrEmpty()) {
            WebLauncher.open(this, autoOpenUrl, "1.6", false)
            return
        }

        if (TextUtils.equals(if (intent != null) intent.getStringExtra("send_gift") else "", "1")) {
            binding.giftView.performClick()
            return
        }

        if (TextUtils.equals(if (intent != null) intent.getStringExtra("share_room") else "", "1")) {
            PartyShareLauncher.launch(this, false, true)
            return
        }

        // 被邀请上麦
        intent?.run {
            if (hasExtra("invite_to_mic")) {
                (getSerializableExtra("invite_to_mic") as BeInvitedDialog.InviteMicBean).run {
                    BeInvitedDialog.show(this@PartyChatActivity, this)
                }
            }
        }
    }

    private fun checkAutoTakeMicMaxLimit(addNum: Boolean): Boolean {
        // Returns false when this room has no auto take-mic config, which also blocks the whole
        // flow.
        val base = getAutoTakeMicConfig() ?: return false
        // The count is stored as "<day>:<count>". A missing value, a different day or an
        // unreadable value all count as 0 shows today.
        val spStr = d_2.q("sp_key_party_auto_mic_show_count", "")!!
        var currentNum = 0
        if (spStr.isNotEmpty()) {
            currentNum = try {
                val split = spStr.split(":")
                val lastDay = split[0]
                if (lastDay == DateUtils.today()) {
                    split[1].toInt()
                } else {
                    0
                }
            } catch (e: Exception) {
                logDebug("dealAutoTakeMic", "checkAutoTakeMicMaxLimit error: ${e.message}")
                0
            }
        }
        // For example, with "<today>:2" and showInviteDialogMaxTimes 3, 2 < 3 returns true, and
        // with addNum it saves "<today>:3". The next check gives 3 >= 3 and returns false.
        return if (currentNum >= base.showInviteDialogMaxTimes) {
            false
        } else {
            if (addNum) {
                val today = DateUtils.today()
                currentNum++
                d_2.D(
                    "sp_key_party_auto_mic_show_count",
                    "$today:$currentNum"
                )
            }
            logDebug(
                "dealAutoTakeMic",
                "checkAutoTakeMicMaxLimit, Key:sp_key_party_auto_mic_show_count, Num:$currentNum, addNum: $addNum"
            )
            true
        }
    }

    /**
     * True when more than showInviteDialogInterval seconds have passed since the stored last show
     * time. With no stored time the default 0 lets the first check pass.
     */
    private fun checkCDLimit(): Boolean {
        val base = getAutoTakeMicConfig() ?: return false
        val currentTime = System.currentTimeMillis()
        d_2.f()
        logDebug(
            "dealAutoTakeMic",
            "checkCDLimit, , currentTimeMillis: $currentTime, lastShowTime: " +
                "${d_2.b!!.getLong("sp_key_party_auto_mic_last_show_time", 0L)} interval: ${base.showInviteDialogInterval * 1000}"
        )
        val now = System.currentTimeMillis()
        d_2.f()
        return now - d_2.b!!.getLong("sp_key_party_auto_mic_last_show_time", 0L) > base.showInviteDialogInterval * 1000
    }

    fun showCanMatchTip() {
        val matchInfo = partySession.room.party_match_info
        // The tip needs match_by_other on the room and a user who is both on the chat and the
        // host.
        if (matchInfo == null || !matchInfo.match_by_other) {
            return
        }
        if (partySession.isMeOnChat() && partySession.isSelfHost) {
            val spCanMatchTip = "sp_key_can_match_tip"
            // The time is recorded before the message is added, so the tip appears at most once
            // per day even if several resumes happen.
            if (!com.blankj.utilcode.util.TimeUtils.isToday(d_2.p(spCanMatchTip))) {
                d_2.J(System.currentTimeMillis(), spCanMatchTip)
                val cm = ChatMessage("party_can_match_tip")
                val drawable = OfoApp.instance.resources.getDrawable(
                    R.mipmap.ofo_party_icon_can_get_lucky_match_info
                )
                // An image span draws nothing sensible without bounds, so the drawable is sized to
                // its own minimum width and height.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                val span = SpanTextBuilder().apply {
                    appendSpan(VerticalCenterImageSpan(drawable))
                    appendText(getString(R.string.ofo_party_i_can_get_lucky_match_info))
                }
                cm.what = span
                partySession.addMessage(cm)
            }
        }
    }

    fun updateSoundEffectView(show: Boolean) {
        // A room that blocks sound effects always hides the effect bar, whatever show is.
        if (partyRoom.ext_info.block_sound_effects) {
            val view = binding.avatarIcon.root
            view.visibility = View.GONE
            return
        }
        // Showing refreshes the effect list. Hiding stops all playing effects, but only when the
        // bar was visible.
        if (show) {
            (binding.avatarIcon.soundEffect as SoundEffectView).refreshData()
        } else {
            val view = binding.avatarIcon.root
            if (view.visibility == View.VISIBLE) {
                partySession.rtcManager.rtcEngine?.audioEffectManager?.stopAllEffects()
            }
        }
        val view = binding.avatarIcon.root
        view.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun takeMic(source: String, force: Boolean) {
        partySession.takeFirstEmptyMic(this)
    }

    private fun getAutoTakeMicConfig(): AutoTakeMicConfig? {
        // Activity levels 1 to 5 each pick their own config: 1 new, 2 none, 3 high, 4 mid, 5 low.
        // Any other level gives null, which makes both the day-limit and cooldown checks return
        // false.
        val hostUse = partyRoom.user_active_level
        val cfg = AppConfigManager.getConfig().enter_hot_room_auto_take_mic_config
        var tar: AutoTakeMicConfig? = null
        when (hostUse) {
            1 -> {
                tar = cfg?.new_active_level_config
            }
            2 -> {
                tar = cfg?.no_active_level_config
            }
            3 -> {
                tar = cfg?.high_active_level_config
            }
            4 -> {
                tar = cfg?.mid_active_level_config
            }
            5 -> {
                tar = cfg?.low_active_level_config
            }
            else -> {

            }
        }

        return tar
    }

    /**
     * Joins the non-empty message parts with no separator and writes nothing when the tag or the
     * joined text is empty.
     */
    private fun logDebug(tag: String, vararg messages: String) {
        val builder = StringBuilder()
        for (message in messages) {
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
            LogUtils.write(3, 2, tag, text)
        }
    }

    companion object {
        const val PARTY_BANNER_TYPE = 4

        /**
         * Pads to two digits and adds minutes only from 60 seconds up. For example, 125 gives
         * "02:05", 7 gives "07", and 3725 gives "62:05" because minutes are not capped.
         */
        @JvmStatic
        fun formatSeconds(second: Int): String {
            val result: String
            val min: Int
            val sec: Int

            if (second >= 60) {
                min = second / 60
                sec = second % 60

                val minStr = if (min > 9) min.toString() else StringBuilder("0").append(min).toString()
                val secStr = if (sec > 9) sec.toString() else StringBuilder("0").append(sec).toString()
                result = "$minStr:$secStr"
            } else {
                val secStr =
                    if (second > 9) second.toString() else StringBuilder("0").append(second).toString()
                result = secStr
            }
            return result
        }

        private const val TAG = "PartyChatActivity"

        /**
         * Shared by all instances, so a newer room screen sees the room an older one set; onResume
         * reads it for the previous-room chip.
         */
        @JvmField
        var currentRoom: PartyRoom? = null

        /** The team match whose countdown runs (MultiTypeCountDownTimer kind 3 clears it when it ends). */
        var pendingTeamMatch: Any? = null

        /**
         * Kept in the companion, so the on-mic start time is shared across instances and survives
         * a new activity for the same session.
         */
        private var lastMicOnTime = 0L

        /**
         * Computed once, when the companion is first used, so later config changes do not alter
         * the timer length.
         */
        val previousRoomTimerMillis = AppConfigManager.getConfig().previousRoomTimerSecond * 1000L
    }
    /**
     * Message codes for messageHandler; both are removed together in onDestroy.
     */
    val autoTakeMicMessageWhat = 10000
    private val giftPopupMessageWhat = 10002

    var stopwatchFloatView: PartyStopwatchFloatView? = null
    var timerFloatView: PartyTimerFloatView? = null
    var hitActivityFloatView: PartyHitActivityFloatView? = null

    var pendingTimestamp = 0L

    private var eventDispatcher: BoardBarPresenter? = null

    /**
     * Runs on the main looper. The auto-take-mic branch checks hasTakeMic again and adds to the
     * day's count before saving the show time and taking the mic, so the attempt counts even if
     * the seat is not won.
     */
    val messageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                autoTakeMicMessageWhat -> {
                    if (!hasTakeMic && checkAutoTakeMicMaxLimit(true)) {
                        d_2.J(System.currentTimeMillis(), "sp_key_party_auto_mic_last_show_time")
                        takeMic("auto_take_mic", true)
                    }
                }
                giftPopupMessageWhat -> binding.giftView.performClick()
            }
        }
    }

    /**
     * Assigned in onCreate from PartyModel's current session, with partyRoom taken from it;
     * reading either before that throws.
     */
    lateinit var partySession: PartySession

    lateinit var partyRoom: PartyRoom

    /**
     * Drives the previous-room chip. It is created in onResume, cleared when it finishes and
     * cancelled in onDestroy.
     */
    private var previousRoomCountdown: CountDownTimer? = null

    private var previousRoom: PartyRoom? = null

    var redDotVisibility = hashMapOf<String, Any>()
    var entrySource = 0
    var inviteSource = ""
    var hasTakeMic = false
    var pendingView: View? = null

    /** The host-support info of this room (the reward entry's click). */
    suspend fun fetchHostSupport() = RewardInfoLoader(this).load()

    /** Opens the room reward sheet with the fetched host-support info. */
    fun showHostSupport(info: com.sylabex.party.roomreward.PartyRewardInfo) = RewardInfoShower(this).invoke(info)
    val bannerSelectedKey = "sp_key_activity_banner_is_selected"
    /**
     * showOnMicTask reads only the first element.
     */
    var onMicTasks: List<OnMicTask>? = null

    /** The team match countdown (MultiTypeCountDownTimer kind 3). */
    var teamMatchTimer: com.sylabex.ofo.business.MultiTypeCountDownTimer? = null
}
