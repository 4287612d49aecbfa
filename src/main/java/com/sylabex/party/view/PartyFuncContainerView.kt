/*
 * Builds and maintains a column of entry views (box, red packet, vote, music, charisma counter,
 * activity notice, bomb number, unpaid lucky bag) inside the frame of the inflated container
 * layout. Each update method creates its entry once, attaches or detaches it in the frame, and
 * records its FuncKind in funcStack. refreshFuncVisibility then shows every entry when the toolbar
 * is unfolded, or only the entry whose tag matches the head of funcStack when it is folded. Vote
 * and music updates arrive as EventBus events, so the view registers in onFinishInflate and
 * unregisters on detach. Every update path reads binding, so onFinishInflate must have completed
 * first.
 */
package com.sylabex.party.view

import com.sylabex.party.entity.ActivityNoticeInfo
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.work.AppDispatcher
import app.eventbus.EventBus
import app.eventbus.Subscribe
import app.thread.TimeUtils
import app.ui.binding.AvatarCardBinding2
import app.ui.binding.EntryBinding
import app.ui.binding.MultiViewBinding
import app.ui.binding.PartyViewBinding
import app.ui.binding.RedPacketEntryBinding
import app.util.Util
import com.sylabex.ofo.business.MultiTypeCountDownTimer
import com.sylabex.party.PartyModel
import com.sylabex.party.PartyMusicEvent
import com.sylabex.party.PartyMusicHolder
import com.sylabex.party.IntVoteInfoPair
import com.sylabex.party.PartySession
import com.sylabex.party.R
import com.sylabex.party.activitynotice.PartyANEntryView
import com.sylabex.party.charmcount.PartyCharismaCounterEntryView
import com.sylabex.party.dailybenefits.PartyDailyBenEntryView
import com.sylabex.party.entity.UnpayLuckyBagInfo
import com.sylabex.party.message.handler.CharismaCounterTimeInfo
import com.sylabex.party.mysterybox.CountDownBoxRainModel
import com.sylabex.party.mysterybox.PartyBoxEntryView
import com.sylabex.party.redpacket.CountDownCoinsRainModel
import com.sylabex.party.redpacket.RedPacketEntryView
import com.sylabex.party.vote.PartyVoteEntryView
import java.util.LinkedList
import com.sylabex.compat.DensityUtils

/**
 * Takes an AttributeSet, so it is built by XML inflation, which is what triggers onFinishInflate.
 */
class PartyFuncContainerView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Each entry view carries one of these values as its tag, and refreshFuncVisibility matches
     * tags against funcStack by identity.
     */
    enum class FuncKind {
        RedPacket,
        Music,
        Vote,
        Box,
        CharismaCounter,
        DailyBenefit,
        ActivityNotice,
        RandomWheel,
        BombNumber,
        UnpayLuckyBag,
    }

    /**
     * Assigned only in onFinishInflate; any update method that runs before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AvatarCardBinding2
    lateinit var playMusicView: FrameLayout
    lateinit var partyVoteEntryView: PartyVoteEntryView
    lateinit var partyBoxEntryView: PartyBoxEntryView
    lateinit var redPacketEntryView: RedPacketEntryView
    lateinit var partyCharismaCounterEntryView: PartyCharismaCounterEntryView
    lateinit var dailyBenefitEntryView: PartyDailyBenEntryView
    lateinit var partyActivityNoticeView: PartyANEntryView
    lateinit var randomWheelEntryView: PartyRandomWheelEntryView
    lateinit var partyBombNumberEntryView: PartyBombNumberEntryView
    lateinit var unpayLuckyBagEntryView: UnpayLuckyBagEntryView

    /**
     * Copied from PartyModel's current session at inflate time and read only by the music
     * handlers.
     */
    var partyRoomData: PartySession? = null

    /**
     * Any value other than 0 or 1 makes refreshFuncVisibility leave the children untouched.
     */
    var toolbarState: Int = 0 // 0 unfolded 1 folded

    /**
     * push adds at the head and peek reads the head, so the most recently pushed kind wins while
     * the toolbar is folded. Repeated updates push the same kind again, which is why removals use
     * removeAll.
     */
    val funcStack = LinkedList<FuncKind>()

    /**
     * Inflates the container layout and checks four required children in order (avatar, title,
     * frame, badge). Each nested let updates missingId before looking up the next child, so the
     * exception names the first child that is missing.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Registered here and unregistered in onDetachedFromWindow, so the @Subscribe handlers
        // only receive events between those two points.
        EventBus.getDefault().register(this)

        val context = context
        val view =
            LayoutInflater.from(context).inflate(R.layout.party_func_container, this, false)

        addView(view)

        // id of the first required child that is missing, used in the error message
        var missingId = R.id.avatar
        (Util.findView(R.id.avatar, view) as ImageView?)?.let { ac ->
            missingId = R.id.title
            (Util.findView(R.id.title, view) as ImageView?)?.let { pvv ->
                missingId = R.id.frame
                (Util.findView(R.id.frame, view) as LinearLayoutCompat?)?.let { pv ->
                    missingId = R.id.badge
                    (Util.findView(R.id.badge, view) as NestedScrollView?)?.let { iv ->
                        binding = AvatarCardBinding2(view as ConstraintLayout, ac, pvv as View, pv, iv, 12)

                        // If a track is already playing when the view is inflated, its music entry
                        // is shown right away instead of waiting for the next start event.
                        PartyModel.getInstance().currentSession?.let { partyRoomData = it }
                        partyRoomData?.musicPlayer?.currentMusic?.let { onStartMusic(PartyMusicHolder(it)) }
                        binding.title.setOnClickListener(FuncContainerClickListener(this, 1))
                        binding.avatar.setOnClickListener(FuncContainerClickListener(this, 2))
                        // Returns from inside the innermost let; reaching the throw below means at
                        // least one child was null or had the wrong type.
                        return
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(
                missingId
            )
        )
    }

    /**
     * Pairs with the register call in onFinishInflate.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    // A null or empty list removes the box entry.
    fun updatePartyBox(list: List<CountDownBoxRainModel>?) {
        // The entry is created lazily, and only for a non-empty list, so an empty first call
        // leaves nothing inflated and does nothing.
        if (!::partyBoxEntryView.isInitialized) {
            if (list.isNullOrEmpty()) {
                return
            }
            val viewBinding = PartyViewBinding.bindPartyBox(
                LayoutInflater.from(context).inflate(2131559588, null, false)
            )
            partyBoxEntryView = viewBinding.root as PartyBoxEntryView
            partyBoxEntryView.tag = FuncKind.Box
            addPartyBoxEntryView()
        }

        partyBoxEntryView.let {
            // remain_time is start_ts - now + 1; for example start_ts 1000 and now 990 give 11.
            it.boxList = list
            if (!list.isNullOrEmpty()) {
                it.visibility = View.VISIBLE
                it.boxList?.forEach { item ->
                    item.remain_time = item.start_ts - item.now + 1
                }
                it.binding.countView.text = it.boxList?.size.toString()
                // The count badge appears only when two or more boxes are queued.
                it.binding.countView.isVisible = (it.boxList?.size ?: 0) > 1
                it.boxList?.getOrNull(0)?.let { item ->
                    val countDownTime = (item.start_ts - item.now + 1) * 1000
                    it.countDownTimer?.cancel()
                    it.countDownTimer = MultiTypeCountDownTimer(countDownTime, it, 9)
                    it.countDownTimer?.start()
                    it.binding.listView.setImageResource(
                        when {
                            // Price bands: up to 1999 uses wood, 2000 to 4999 gold, and 5000 or
                            // more silver.
                            item.box_price <= 1999 -> {
                                R.drawable.party_img_box_wood
                            }

                            item.box_price <= 4999 -> {
                                R.drawable.party_img_box_gold
                            }

                            else -> {
                                R.drawable.party_img_box_silver
                            }
                        }
                    )
                }
            } else {
                it.visibility = View.GONE
            }
        }


        // An empty list detaches the entry and drops every Box copy from the stack. A non-empty
        // list pushes Box and re-adds the view, which is a no-op if it is still attached.
        if (list.isNullOrEmpty()) {
            funcStack.removeAll(setOf(FuncKind.Box))
            (this.binding.frame as LinearLayoutCompat).removeView(partyBoxEntryView)
        } else {
            funcStack.push(FuncKind.Box)
            addPartyBoxEntryView()
        }
        refreshFuncVisibility()
    }

    fun updateRedPacket(list: List<CountDownCoinsRainModel>?) {
        // Same lifecycle as updatePartyBox: lazy creation on the first non-empty list, detach and
        // stack removal on an empty one.
        if (!::redPacketEntryView.isInitialized) {
            if (list.isNullOrEmpty()) {
                return
            }
            val viewBinding = RedPacketEntryBinding.bindRedPacket(
                LayoutInflater.from(context).inflate(2131559798, null, false)
            )
            redPacketEntryView = viewBinding.root as RedPacketEntryView
            redPacketEntryView.tag = FuncKind.RedPacket
            addRedPacketEntryView()
        }

        redPacketEntryView.let {
            it.data = list
            if (!list.isNullOrEmpty()) {
                it.visibility = View.VISIBLE
                it.data?.forEach { item ->
                    item.remain_time = item.start_ts - item.now + 1
                }
                (it.binding.rippleView as android.widget.TextView).text = it.data?.size.toString()
                // The count label shows only for two or more packets.
                it.binding.rippleView.isVisible = (it.data?.size ?: 0) > 1
                it.data?.getOrNull(0)?.let { item ->
                    val countDownTime = (item.start_ts - item.now + 1) * 1000
                    it.timer?.cancel()
                    it.timer = MultiTypeCountDownTimer(countDownTime, it, 14)
                    it.timer?.start()
                    it.binding.iconImage.setImageResource(
                        when {
                            // Diamond bands: 5000 or more is red, 1500 to 4999 purple, below 1500
                            // yellow.
                            item.diamonds.toInt() >= 5000 -> {
                                R.drawable.party_red_packet_energy_red
                            }

                            item.diamonds.toInt() >= 1500 -> {
                                R.drawable.party_red_packet_energy_purple
                            }

                            else -> {
                                R.drawable.party_red_packet_energy_yellow
                            }
                        }
                    )
                }
            } else {
                it.visibility = View.GONE
            }
        }

        if (list.isNullOrEmpty()) {
            funcStack.removeAll(setOf(FuncKind.RedPacket))
            (this.binding.frame as LinearLayoutCompat).removeView(redPacketEntryView)
        } else {
            funcStack.push(FuncKind.RedPacket)
            addRedPacketEntryView()
        }
        refreshFuncVisibility()
    }

    /** The party tools the room offers (the last config bound; empty before one arrives). */
    var partyTools: List<com.sylabex.party.entity.MenuSetting.Data> = emptyList()

    /**
     * The room's in-window banner config (MainHomeModel.homeConfig): stale cached banners are
     * dropped and the banner files preloaded for the inner activity window.
     */
    fun bindHomeConfig(info: com.sylabex.party.entity.PartyActivitiesBannerInfo?) {
        info?.let { com.sylabex.party.PartyChatOnCreateBannerLambda.invoke(it) }
    }

    /**
     * The room's party tools: kept in partyTools, and the room menu's red dot shows while a tool
     * carries its "new" tag. Null (the config failed) leaves both as they are.
     */
    fun bindTools(setting: com.sylabex.party.entity.MenuSetting?) {
        // A null setting or null partyTools returns before anything changes.
        val tools = setting?.partyTools ?: return
        partyTools = tools
        // partyTools is already updated at this point, so a host that is not PartyChatActivity
        // keeps the new list but its red dot is not touched.
        val room = context as? com.sylabex.party.PartyChatActivity ?: return
        // Comparing with == true treats a null showNewTag as not new.
        room.binding.menuRedDot.visibility =
            if (tools.any { it.showNewTag == true }) View.VISIBLE else View.GONE
    }

    /**
     * Applies toolbarState to every child of the frame; each update method calls this after
     * changing funcStack.
     */
    fun refreshFuncVisibility() {
        when (toolbarState) {
            0 -> {
                for (child in (this.binding.frame as LinearLayoutCompat).children) {
                    child.isVisible = true
                }
            }

            1 -> {
                for (child in (this.binding.frame as LinearLayoutCompat).children) {
                    // peek returns null on an empty stack, so in that case only children without a
                    // tag (the charisma counter entry) match.
                    child.isVisible = (funcStack.peek() === child.tag)
                }
            }
        }
        // The avatar view is shown only while the toolbar is folded.
        this.binding.avatar.isVisible = toolbarState == 1
        this.binding.badge.post(DispatchRunnable(this, 5))
    }

    fun toggleToolbar() {
        val event = AppDispatcher.newClickEvent()
        event.pageName = "party_room"
        event.campaign = "party"
        // The element name is chosen from the state before the flip: a selected title means
        // folded, so the click is logged as an unfold.
        event.pageElement =
            if (this.binding.title.isSelected) "room_toolbar_unfold" else "room_toolbar_fold"
        event.send()
        this.binding.title.isSelected = !this.binding.title.isSelected
        // A selected title means folded (state 1); after the flip the visibility is reapplied.
        toolbarState = if (this.binding.title.isSelected) 1 else 0
        refreshFuncVisibility()
    }

    fun addRedPacketEntryView() {
        // ViewGroup rejects a child that already has a parent, so an attached entry returns early.
        // This makes repeated calls harmless.
        if (redPacketEntryView.parent != null) {
            return
        }
        val f = this.binding.frame as LinearLayoutCompat
        // Both -2 values are WRAP_CONTENT; the width is then fixed at 50 dp with a 6 dp top
        // margin.
        f.addView(redPacketEntryView, LinearLayout.LayoutParams(-2, -2))
        val u = redPacketEntryView.layoutParams as LinearLayout.LayoutParams
        u.topMargin = DensityUtils.dp(6f)
        u.width = DensityUtils.dp(50f)
        redPacketEntryView.layoutParams = u
    }

    fun addUnpayLuckyBagEntryView() {
        if (unpayLuckyBagEntryView.parent != null) {
            return
        }
        val f = this.binding.frame as LinearLayoutCompat
        f.addView(unpayLuckyBagEntryView, LinearLayout.LayoutParams(-2, -2))
        val u = unpayLuckyBagEntryView.layoutParams as LinearLayout.LayoutParams
        u.topMargin = DensityUtils.dp(6f)
        u.width = DensityUtils.dp(50f)
        unpayLuckyBagEntryView.layoutParams = u
    }

    fun addPartyBoxEntryView() {
        if (partyBoxEntryView.parent != null) {
            return
        }
        val f = this.binding.frame as LinearLayoutCompat
        f.addView(partyBoxEntryView, LinearLayout.LayoutParams(-2, -2))
        val u = partyBoxEntryView.layoutParams as LinearLayout.LayoutParams
        u.topMargin = DensityUtils.dp(6f)
        u.width = DensityUtils.dp(50f)
        partyBoxEntryView.layoutParams = u
    }

    /**
     * Generic attach used by the charisma counter, activity notice and bomb number entries. It
     * also pushes the entry's FuncKind tag, but only when it actually attaches the view.
     */
    fun addEntryView(layout: ConstraintLayout) {
        if (layout.parent != null) {
            return
        }
        val f = this.binding.frame as LinearLayoutCompat
        f.addView(layout, LinearLayout.LayoutParams(-2, -2))
        val u = layout.layoutParams as LinearLayout.LayoutParams
        u.topMargin = DensityUtils.dp(6f)
        u.width = DensityUtils.dp(50f)
        layout.layoutParams = u
        (layout.tag as? FuncKind)?.let { funcStack.push(it) }
    }

    // vote

    companion object {
        /**
         * Kept in the companion, so it is shared by every instance: set on vote code 0 and cleared
         * on code 1.
         */
        var voteActive: Boolean = false;
    }

    @Subscribe
    fun onPartyVoteActionEvent(events: IntVoteInfoPair) {
        // Code 0 creates or updates the vote entry, code 1 removes it; any other code only
        // refreshes visibility.
        when (events.code) {
            0 -> {
                val voteInfo = events.voteInfo

                (if (!::partyVoteEntryView.isInitialized) {
                    // The vote entry is inflated once and tagged Vote; later events reuse it.
                    EntryBinding.bindVote(
                        LayoutInflater.from(context).inflate(2131559789, null, false)
                    ).let {
                        it.root as PartyVoteEntryView
                    }.also {
                        partyVoteEntryView = it
                        partyVoteEntryView.tag = FuncKind.Vote
                    }
                } else {
                    partyVoteEntryView
                }).also {
                    // The show event is sent only when the entry is being attached, not on every
                    // vote update.
                    if (it.parent == null) {
                        val event = AppDispatcher.newShowEvent()
                        event.pageName = "room_toolbar"
                        event.pageElement = "voting"
                        event.campaign = "party"
                        event.send()


                        val f = this.binding.frame as LinearLayoutCompat
                        f.addView(partyVoteEntryView, LinearLayout.LayoutParams(-2, -2))
                        val u = partyVoteEntryView.layoutParams as LinearLayout.LayoutParams
                        u.topMargin = DensityUtils.dp(6f)
                        u.width = DensityUtils.dp(50f)
                        partyVoteEntryView.layoutParams = u
                    }
                    it.voteInfo = voteInfo
                    it.countDownTimer?.cancel()
                    // A null end_ts or now counts as 0; for example end_ts 500 and now 440 give a
                    // 60000 ms timer.
                    it.countDownTimer = MultiTypeCountDownTimer(
                        ((voteInfo.end_ts ?: 0L) - (voteInfo.now ?: 0L)) * 1000,
                        it,
                        17
                    )
                    it.countDownTimer?.start()
                }

                funcStack.push(FuncKind.Vote)
                voteActive = true
            }

            // Guarded because a removal can arrive before any vote entry was ever created.
            1 -> {
                if (::partyVoteEntryView.isInitialized) {
                    (this.binding.frame as LinearLayoutCompat).removeView(partyVoteEntryView)
                }
                funcStack.removeAll(setOf(FuncKind.Vote))
                voteActive = false
            }
        }

        refreshFuncVisibility()
    }


    // music

    @Subscribe
    fun onStartMusic(event: PartyMusicHolder?) {
        // Returns unless the event carries musicInfo and the session has a current or pending
        // track.
        event ?: return
        if (event.musicInfo == null) {
            return
        }
        if (partyRoomData?.musicPlayer?.currentMusic == null
            && partyRoomData?.musicPlayer?.pendingDownloadMusic == null
        ) {
            return
        }

        // Created once, with a check that the playMusicAnim child exists, because setMusicRotating
        // looks it up later.
        if (!::playMusicView.isInitialized) {
            playMusicView = LayoutInflater.from(context)
                .inflate(R.layout.party_play_music, null, false)
                .let { musicView ->
                    (Util.findView(R.id.playMusicAnim, musicView) as ImageView?)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + musicView.resources.getResourceName(
                                R.id.playMusicAnim
                            )
                        )
                    musicView as FrameLayout
                }
            playMusicView.tag = FuncKind.Music
            playMusicView.setOnClickListener(FuncContainerClickListener(this, 0))
        }

        // Unlike the other entries, the width stays WRAP_CONTENT; only the 6 dp top margin is set.
        if (playMusicView.parent == null) {
            (this.binding.frame as LinearLayoutCompat).addView(
                this.playMusicView, LinearLayout.LayoutParams(
                    -2, -2
                )
            )
            val u = playMusicView.layoutParams as LinearLayout.LayoutParams
            u.topMargin = DensityUtils.dp(6f)
            playMusicView.layoutParams = u
        }

        // Status 1 pushes Music and spins the icon; status 2 stops the spin but keeps the entry
        // attached; other statuses only attach it.
        if (event.musicInfo?.status == 1) {
            funcStack.push(FuncKind.Music)
            setMusicRotating(true)
        } else if (event.musicInfo?.status == 2) {
            setMusicRotating(false)
        }
        refreshFuncVisibility()
    }

    fun setMusicRotating(start: Boolean) {
        if (start) {
            // Rotates 0 to 359 degrees around the icon's centre (pivot type 1 is relative to self,
            // at 0.5 and 0.5). One turn takes 5000 ms and repeats without end until
            // clearAnimation.
            RotateAnimation(
                0.0f, 359.0f, 1, 0.5f, 1, 0.5f
            ).also {
                it.interpolator = LinearInterpolator()
                it.duration = 5000
                it.repeatCount = Animation.INFINITE
                playMusicView.findViewById<ImageView>(R.id.playMusicAnim).startAnimation(it)
            }
        } else {
            playMusicView.findViewById<ImageView>(R.id.playMusicAnim).clearAnimation()
        }
    }

    @Subscribe
    fun onStopMusic(event: PartyMusicEvent?) {
        event ?: return
        if (event.musicInfo == null) {
            return
        }
        // Returns if no music entry was ever created, since setMusicRotating would read an
        // uninitialized view.
        if (!::playMusicView.isInitialized) {
            return
        }
        // Removes every Music copy, stops the spin and detaches the entry.
        funcStack.removeAll(setOf(FuncKind.Music))
        setMusicRotating(false)
        (this.binding.frame as LinearLayoutCompat).removeView(playMusicView)
        refreshFuncVisibility()
    }

    fun updateCharismaCounter(data: CharismaCounterTimeInfo) {

        // This entry never gets a FuncKind tag, so addEntryView pushes nothing for it.
        if (!::partyCharismaCounterEntryView.isInitialized) {
            EntryBinding.bindCharismaCounter(
                LayoutInflater.from(context).inflate(2131559703, null, false)
            ).let { entryBinding ->
                partyCharismaCounterEntryView = entryBinding.root as PartyCharismaCounterEntryView
            }
        }

        if (partyCharismaCounterEntryView.parent == null) {
            addEntryView(partyCharismaCounterEntryView)
        }

        partyCharismaCounterEntryView.timeInfo = data

        // Remaining seconds; for example start 100, duration 60 and now 130 leave 30, giving a
        // 30000 ms timer.
        val countDownTime = data.calculator_start_ts + data.calculator_duration_ts - data.now
        partyCharismaCounterEntryView.binding.labelView.isVisible = countDownTime > 0
        // At zero or below, the label hides and the existing timer is left as it is rather than
        // restarted.
        if (partyCharismaCounterEntryView.binding.labelView.isVisible && countDownTime > 0) {
            partyCharismaCounterEntryView.countDownTimer?.cancel()
            partyCharismaCounterEntryView.countDownTimer =
                MultiTypeCountDownTimer(countDownTime * 1000, partyCharismaCounterEntryView, 5)
            partyCharismaCounterEntryView.countDownTimer?.start()
        }
        refreshFuncVisibility()
    }


    /**
     * 倒计时活动公告通知
     */
    fun updateActivityNotice(dataList: List<ActivityNoticeInfo>) {
        if (!::partyActivityNoticeView.isInitialized) {
            EntryBinding.bindActivityNotice(
                LayoutInflater.from(context).inflate(2131559680, null, false)
            ).let { entryBinding ->
                partyActivityNoticeView = entryBinding.root as PartyANEntryView

            }
            partyActivityNoticeView.tag = FuncKind.ActivityNotice
        }
        // A non-empty list shows its size on the label and attaches the entry.
        if (dataList.isNotEmpty()) {
            partyActivityNoticeView.isVisible = dataList.isNotEmpty()
            partyActivityNoticeView.binding.labelView.text = dataList.size.toString()
            addEntryView(partyActivityNoticeView)
        } else {
            (this.binding.frame as LinearLayoutCompat).removeView(partyActivityNoticeView)
            // remove drops only the first ActivityNotice in the stack.
            funcStack.remove(FuncKind.ActivityNotice)
        }
        refreshFuncVisibility()
    }


    fun updateUnpayLuckyBag(unpayLuckyBagInfo: UnpayLuckyBagInfo?) {
        // With no entry yet, a null info returns without creating anything.
        if (!::unpayLuckyBagEntryView.isInitialized) {
            if (unpayLuckyBagInfo == null) {
                return
            }

            unpayLuckyBagEntryView = EntryBinding.bindUnpayLuckyBag(
                LayoutInflater.from(context).inflate(2131559821, null, false)
            ).let { entryBinding ->
                entryBinding.root as UnpayLuckyBagEntryView
            }
            unpayLuckyBagEntryView.tag = FuncKind.UnpayLuckyBag
            addUnpayLuckyBagEntryView()
        }

        // The entry stays only while the current time has not passed count_down_end_time;
        // otherwise it is detached and removed from the stack.
        if (unpayLuckyBagInfo != null && TimeUtils.now() <= unpayLuckyBagInfo.count_down_end_time) {
            addUnpayLuckyBagEntryView()
            funcStack.push(FuncKind.UnpayLuckyBag)
            unpayLuckyBagEntryView.unpayLuckyBagInfo = unpayLuckyBagInfo
            // count_down_end_time is treated as epoch milliseconds here and passed to the timer as
            // is.
            val countDownTime = unpayLuckyBagInfo.count_down_end_time - System.currentTimeMillis()
            unpayLuckyBagEntryView.countDownTimer?.cancel()
            unpayLuckyBagEntryView.countDownTimer =
                MultiTypeCountDownTimer(countDownTime, unpayLuckyBagEntryView, 16)
            unpayLuckyBagEntryView.countDownTimer?.start()
        } else {
            (this.binding.frame as LinearLayoutCompat).removeView(unpayLuckyBagEntryView)
            funcStack.removeAll(setOf(FuncKind.UnpayLuckyBag))
        }
        refreshFuncVisibility()
    }

    /**
     * true attaches the entry and pushes BombNumber through addEntryView; false detaches it.
     */
    fun updateBombNumber(isVisibility: Boolean) {
        if (!::partyBombNumberEntryView.isInitialized) {
            partyBombNumberEntryView = MultiViewBinding.bindBombNumber(
                LayoutInflater.from(context).inflate(2131559699, null, false)
            ).let { entryBinding ->
                entryBinding.root as PartyBombNumberEntryView
            }
            partyBombNumberEntryView.tag = FuncKind.BombNumber
        }

        // The entry is inflated on the first call even when the flag is false.
        if (isVisibility) {
            addEntryView(partyBombNumberEntryView)
        } else {
            (this.binding.frame as LinearLayoutCompat).removeView(partyBombNumberEntryView)
            funcStack.remove(FuncKind.BombNumber)
        }
        refreshFuncVisibility()
    }
}
