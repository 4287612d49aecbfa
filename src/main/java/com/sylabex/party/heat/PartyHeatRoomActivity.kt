/*
 * Shows a party room's heating state and redraws it from each HeatingRoomDetail that
 * HeatingViewModel publishes. onCreate takes the current PartySession, starts loadHeatingRoom with
 * the room id, and observes three LiveData streams: heatingStatus, an error stream, and
 * roomUseResult, which triggers a reload. Each heatingStatus value is stored in heatingRoomDetail
 * and copied into the session's heating_info. Local update functions then run in a fixed order:
 * card count and progress, fire animation, cards left, heat button, then the check-in and spending
 * task rows. EventBus registration in onCreate is paired with unregister in onDestroy. A
 * float-dismiss event replays fade animations using the last stored detail.
 */
package com.sylabex.party.heat

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.core.view.isVisible
import com.didi.drouter.annotation.Router
import com.sylabex.R
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.NotificationDialog
import com.sylabex.ofo.util.PopupQueue
import com.sylabex.party.PartyHeatRoomFloatDismissEvent
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.couple.PartyCpMenuClickListener
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.ActivityPartyHeatRoomBinding
import extensions.showDialog
import app.context.AppHelper
import image.playPag
import kotlin.jvm.internal.s_2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.SoftReference

/**
 * DRouter maps the path /party/heatroom to this activity; the ".*" patterns for scheme and host
 * match any value.
 */
@Router(scheme = ".*", host = ".*", path = "/party/heatroom")
class PartyHeatRoomActivity : Hilt_PartyHeatRoomActivity<ActivityPartyHeatRoomBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Starts both animations together, each lasting 200 ms: the first view fades from 1.0 to
         * 0.3 while the second fades in from 0.0 to 1.0. fillAfter keeps each view at its final
         * frame after the animation ends, so the flame stays dimmed instead of snapping back to
         * full opacity.
         */
        fun playFlameCrossfade(view: ImageView, view2: ImageView) {
            val animageOut = AlphaAnimation(1.0f, 0.3f)
            animageOut.duration = 200
            animageOut.fillAfter = true

            val animImageIn = AlphaAnimation(0.0f, 1.0f)
            animImageIn.duration = 200
            animImageIn.fillAfter = true
            view.startAnimation(animageOut)
            view2.startAnimation(animImageIn)
        }

        /**
         * Makes the view visible and places the coin drawable on its left at the same width and
         * height. setBounds is required because setCompoundDrawables draws using the drawable's
         * own bounds and does not apply intrinsic sizes. If getDrawable returns null, the view is
         * left with no left drawable.
         */
        fun showCoinIcon(view: TextView) {
            view.isVisible = true
            val coinIcon = AppHelper.getContext().getDrawable(R.drawable.ofo_money_circle)
            coinIcon?.setBounds(0, 0, s_2.h(11.0f), s_2.h(11.0f))
            view.setCompoundDrawables(coinIcon, null, null, null)
            view.compoundDrawablePadding = s_2.h(2.0f)
        }
    }

    /**
     * Assigned in onCreate only after a current session is confirmed. If there is no session the
     * activity finishes early, and this field stays uninitialised.
     */
    lateinit var partySession: PartySession

    /**
     * The viewModels delegate scopes HeatingViewModel to this activity, so the same instance
     * serves all the observers below.
     */
    val viewModelLazy by viewModels<HeatingViewModel>()
    /**
     * The latest detail from heatingStatus. It is null until the first load and is read again by
     * onPartyHeatRoomFloatDismissEvent.
     */
    var heatingRoomDetail: HeatingRoomDetail? = null
    /**
     * Lets the card-reward dialog appear at most once per activity instance, tied to the first
     * heatingStatus value.
     */
    private var shouldShowGetCardReward = true

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityPartyHeatRoomBinding {
        return ActivityPartyHeatRoomBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // finish() returns Unit, so `return finish()` both closes the activity and leaves onCreate
        // when PartyModel has no current session.
        val partySession = PartyModel.getInstance().currentSession ?: return finish()
        this.partySession = partySession
        // Registration happens after the session check, so an early exit never registers this
        // activity with EventBus.
        EventBus.getDefault().register(this)

        // Inside this apply block, currentActivity() is called on LiveDataUtils (this@apply), not
        // on this activity.
        LiveDataUtils.apply {
            // Runs for every HeatingRoomDetail the view model emits, including reloads started by
            // roomUseResult.
            observe(this@PartyHeatRoomActivity, viewModelLazy.heatingStatus) {
                // Both this observer and the error observer call hideLoading, so either outcome
                // ends the loading state.
                hideLoading()
                heatingRoomDetail = it

                // 更新卡牌数量
                heatingRoomDetail?.using_cards?.let {
                    // Writes the using_cards counts back into the shared session's room, so code
                    // that reads the session through PartyModel sees the same num and exposure
                    // values shown here.
                    this@PartyHeatRoomActivity.partySession.room.heating_info.num = it.num
                    this@PartyHeatRoomActivity.partySession.room.heating_info.exposure_num = it.exposure_num
                    this@PartyHeatRoomActivity.partySession.room.heating_info.total_exposure = it.total_exposure
                }

                if (shouldShowGetCardReward) {
                    if (heatingRoomDetail != null && heatingRoomDetail!!.get_card_num > 0) {
                        val getCardsNum = heatingRoomDetail!!.get_card_num
                        // The dialog is attached to whatever activity currentActivity() returns,
                        // which may not be this one. It is skipped when that activity is null or
                        // is a RegisterActivity.
                        this@apply.currentActivity()?.let { activity ->
                            if (activity !is RegisterActivity) {
                                val dialog =
                                    NotificationDialog(activity).apply {
                                        setGetCardsNum(getCardsNum)
                                    }
                                // The queue is reset before this dialog is added. The
                                // SoftReference lets the queue point to the dialog without keeping
                                // it from being garbage-collected.
                                PopupQueue.reset()
                                PopupQueue.queue.add(SoftReference(dialog))
                                // The reward notice closes itself after 3000 ms.
                                dialog.showWithAutoDismiss(3000L)
                            }
                        }
                    }
                    // Cleared even when get_card_num is 0 or the dialog was skipped. Only the
                    // first emission can ever show the reward, and later reloads never do.
                    shouldShowGetCardReward = false
                }

                // These local functions are declared inside the observer and called right after
                // they are declared. Each one reads heatingRoomDetail again, and each does nothing
                // when using_cards is null.
                fun updateUseCards() {
                    heatingRoomDetail?.using_cards?.let { usingCard ->
                        binding.tvUseCards.isVisible = usingCard.num >= 2
                        binding.tvUseCards.text = "×${usingCard.num}"

                        // The progress views appear only while at least one card is in use. The
                        // "×n" badge above appears only from two cards up.
                        binding.ivProgress.isVisible = usingCard.num > 0
                        binding.heatProgress.isVisible = usingCard.num > 0

                        // Gives the share of total_exposure not yet reached by exposure_num, as a
                        // whole percent. Example: total 200, used 50 gives (150 × 100) / 200 = 75.
                        // Integer division truncates, so 199 of 200 left gives 99. A total of 0
                        // yields 0, which avoids dividing by zero.
                        val progress = if (usingCard.total_exposure != 0) (usingCard.total_exposure - usingCard.exposure_num) * 100 / usingCard.total_exposure else 0
                        binding.heatProgress.progress = progress
                    }
                }

                updateUseCards()

                // Picks the PAG file by cards in use: 0 or fewer gives small, exactly 1 gives
                // middle, 2 or more gives large. The animation restarts on every emission.
                fun updateFireBg() {
                    heatingRoomDetail?.using_cards?.let { userCards ->
                        val fireName =
                            if (userCards.num <= 0) {
                                "party_heat_room_fire_small.pag"
                            } else if (userCards.num == 1) {
                                "party_heat_room_fire_middle.pag"
                            } else {
                                "party_heat_room_fire_large.pag"
                            }
                        binding.ivFire.playPag(fileName = fireName)
                    }
                }

                updateFireBg()

                fun updateLeftCard() {
                    binding.tvLeftCards.text = "×${heatingRoomDetail?.left_card_num}"

                }

                updateLeftCard()

                // With cards in use, the button shows the destroy image and stays visible only if
                // left_card_num is above 0; a null count counts as 0. For example, num 2 with 0
                // cards left hides the button. With no cards in use the button always shows.
                fun updateHeatRoomBtn() {
                    heatingRoomDetail?.using_cards?.let { userCards ->
                        binding.tvHeatMyRoom.setImageResource(if (userCards.num > 0) R.drawable.ic_heat_room_button_destroy else R.drawable.ic_heat_room_button)
                        binding.tvHeatMyRoom.isVisible = if (userCards.num > 0) {
                            (heatingRoomDetail?.left_card_num ?: 0) > 0
                        } else {
                            true
                        }
                    }

                }

                updateHeatRoomBtn()

                // Redraws the check-in title, the check-in slots and the spending slots from
                // tasks. Missing tasks leave the slots as they were, except that the spending
                // section is hidden.
                fun updateRewardInfo() {
                    val checkList = heatingRoomDetail?.tasks?.check_in
                    // A missing check_in or process shows as 0 in the title.
                    var processStr = (checkList?.process ?: 0)
                    val processText = getString(R.string.party_heat_room_main_page_checkin_period_title, processStr)
                    val builder = SpannableStringBuilder(processText)
                    val textColor = Color.parseColor("#FF13BC8A")
                    val colorSpan = ForegroundColorSpan(textColor)

                    // Colours only the text between "(" and "/". If the formatted text were "x
                    // (3/7)", the start is the index after "(" and the end is the index of "/", so
                    // only "3" is coloured. The string resource must therefore contain "/" after
                    // "(".
                    builder.setSpan(colorSpan, builder.indexOf("(") + 1, builder.indexOf("/"), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    binding.tvCheckInProcess.text = builder

                    // Entries at indices 0–5 fill slots one to six. An entry that is completed but
                    // whose card is not yet collected (get_card false) gets a dimmed flame and a
                    // visible check mark. Each count badge shows "×card_nums" and is hidden when
                    // card_nums is 0.
                    heatingRoomDetail?.tasks?.check_in?.apply {
                        if (this.complete_info != null) {

                            for (index in 0 until complete_info!!.size) {
                                when (index) {
                                    0 -> {
                                        val checkInInfo = this.complete_info!![index]
                                        binding.checkInTasks.run {
                                            if (checkInInfo.completed && !checkInInfo.get_card) {
                                                flameOne.alpha = 0.3f
                                                ivCompleteOne.isVisible = true
                                                ivCompleteOne.alpha = 1.0f
                                            }
                                            tvNumOne.text = "×${checkInInfo.card_nums}"
                                            tvNumOne.isVisible = checkInInfo.card_nums > 0
                                        }
                                    }

                                    1 -> {
                                        val checkInInfo = this.complete_info!![index]
                                        binding.checkInTasks.run {
                                            if (checkInInfo.completed && !checkInInfo.get_card) {
                                                flameTwo.alpha = 0.3f
                                                ivCompleteTwo.isVisible = true
                                                ivCompleteTwo.alpha = 1.0f
                                            }
                                            tvNumTwo.text = "×${checkInInfo.card_nums}"
                                            tvNumTwo.isVisible = checkInInfo.card_nums > 0
                                        }

                                    }

                                    2 -> {
                                        val checkInInfo = this.complete_info!![index]
                                        binding.checkInTasks.run {
                                            if (checkInInfo.completed && !checkInInfo.get_card) {
                                                flameThree.alpha = 0.3f
                                                ivCompleteThree.isVisible = true
                                                ivCompleteThree.alpha = 1.0f

                                            }

                                            tvNumThree.text = "×${checkInInfo.card_nums}"
                                            tvNumThree.isVisible = checkInInfo.card_nums > 0

                                        }

                                    }

                                    3 -> {
                                        val checkInInfo = this.complete_info!![index]
                                        binding.checkInTasks.run {
                                            if (checkInInfo.completed && !checkInInfo.get_card) {
                                                flameFour.alpha = 0.3f
                                                ivCompleteFour.isVisible = true
                                                ivCompleteFour.alpha = 1.0f

                                            }

                                            tvNumFour.text = "×${checkInInfo.card_nums}"
                                            tvNumFour.isVisible = checkInInfo.card_nums > 0
                                        }

                                    }

                                    4 -> {
                                        val checkInInfo = this.complete_info!![index]
                                        binding.checkInTasks.run {
                                            if (checkInInfo.completed && !checkInInfo.get_card) {
                                                flameFive.alpha = 0.3f
                                                ivCompleteFive.isVisible = true
                                                ivCompleteFive.alpha = 1.0f

                                            }
                                            tvNumFive.text = "×${checkInInfo.card_nums}"
                                            tvNumFive.isVisible = checkInInfo.card_nums > 0

                                        }

                                    }

                                    5 -> {
                                        val checkInInfo = this.complete_info!![index]
                                        binding.checkInTasks.run {
                                            if (checkInInfo.completed && !checkInInfo.get_card) {
                                                flameSix.alpha = 0.3f
                                                ivCompleteSix.isVisible = true
                                                ivCompleteSix.alpha = 1.0f

                                            }
                                            tvNumSix.text = "×${checkInInfo.card_nums}"
                                            tvNumSix.isVisible = checkInInfo.card_nums > 0

                                        }

                                    }

                                    else -> {
                                        // Every index from 6 up writes to slot seven, and only its
                                        // count, so with more than seven entries the last one
                                        // wins.
                                        val checkInInfo = this.complete_info!![index]
                                        binding.checkInTasks.run {
                                            tvNumSeven.text = "×${checkInInfo.card_nums}"
                                            tvNumSeven.isVisible = checkInInfo.card_nums > 0
                                        }

                                    }
                                }
                            }
                        }
                    }

                    // The spending section is shown only when the consume list exists and has at
                    // least one entry.
                    binding.clTaskSpentToday.isVisible = !heatingRoomDetail?.tasks?.consume?.complete_info.isNullOrEmpty()
                    // Hides every direct child of the spending row first. The loop then re-shows
                    // one slot per entry, so slots beyond a shorter list stay hidden.
                    binding.spentTodayTasks.root.children.forEach { view -> view.isVisible = false }

                    heatingRoomDetail?.tasks?.consume?.apply {
                        if (this.complete_info != null) {

                            // Entry i shows flame i+1, its count, and its coin amount with the
                            // coin icon. From i = 1 it also shows divider i before its slot. There
                            // is no else branch, so entries past index 6 are not drawn.
                            for (index in 0 until complete_info!!.size) {
                                when (index) {
                                    0 -> {
                                        val consumeInfo = this.complete_info!![index]
                                        binding.spentTodayTasks.run {
                                            flameOne.isVisible = true
                                            if (consumeInfo.completed && !consumeInfo.get_card) {
                                                flameOne.alpha = 0.3f
                                                ivCompleteOne.isVisible = true
                                                ivCompleteOne.alpha = 1.0f

                                            }
                                            tvNumOne.text = "×${consumeInfo.card_nums}"
                                            tvNumOne.isVisible = consumeInfo.card_nums > 0

                                            tvDescOne.text = consumeInfo.coins
                                            // showCoinIcon also makes the description visible
                                            // after the reset above hid it.
                                            showCoinIcon(tvDescOne)

                                        }
                                    }

                                    1 -> {
                                        val consumeInfo = this.complete_info!![index]
                                        binding.spentTodayTasks.run {
                                            flameTwo.isVisible = true
                                            dividerOne.isVisible = true
                                            if (consumeInfo.completed && !consumeInfo.get_card) {
                                                flameTwo.alpha = 0.3f
                                                ivCompleteTwo.isVisible = true
                                                ivCompleteTwo.alpha = 1.0f

                                            }
                                            tvNumTwo.text = "×${consumeInfo.card_nums}"
                                            tvNumTwo.isVisible = consumeInfo.card_nums > 0

                                            showCoinIcon(tvDescTwo)
                                            tvDescTwo.text = consumeInfo.coins
                                        }
                                    }

                                    2 -> {
                                        val consumeInfo = this.complete_info!![index]
                                        binding.spentTodayTasks.run {
                                            flameThree.isVisible = true
                                            dividerTwo.isVisible = true
                                            if (consumeInfo.completed && !consumeInfo.get_card) {
                                                flameThree.alpha = 0.3f
                                                ivCompleteThree.isVisible = true
                                                ivCompleteThree.alpha = 1.0f

                                            }
                                            tvNumThree.text = "×${consumeInfo.card_nums}"
                                            tvNumThree.isVisible = consumeInfo.card_nums > 0

                                            tvDescThree.text = consumeInfo.coins
                                            showCoinIcon(tvDescThree)
                                        }
                                    }

                                    3 -> {
                                        val consumeInfo = this.complete_info!![index]
                                        binding.spentTodayTasks.run {
                                            flameFour.isVisible = true
                                            dividerThree.isVisible = true
                                            if (consumeInfo.completed && !consumeInfo.get_card) {
                                                flameFour.alpha = 0.3f
                                                ivCompleteFour.isVisible = true
                                                ivCompleteFour.alpha = 1.0f

                                            }
                                            tvNumFour.text = "×${consumeInfo.card_nums}"
                                            tvNumFour.isVisible = consumeInfo.card_nums > 0
                                            tvDescFour.text = consumeInfo.coins
                                            showCoinIcon(tvDescFour)
                                        }
                                    }

                                    4 -> {
                                        val consumeInfo = this.complete_info!![index]
                                        binding.spentTodayTasks.run {
                                            flameFive.isVisible = true
                                            dividerFour.isVisible = true
                                            if (consumeInfo.completed && !consumeInfo.get_card) {
                                                flameFive.alpha = 0.3f
                                                ivCompleteFive.isVisible = true
                                                ivCompleteFive.alpha = 1.0f

                                            }
                                            tvNumFive.text = "×${consumeInfo.card_nums}"
                                            tvNumFive.isVisible = consumeInfo.card_nums > 0
                                            tvDescFive.text = consumeInfo.coins
                                            showCoinIcon(tvDescFive)
                                        }
                                    }

                                    5 -> {
                                        val consumeInfo = this.complete_info!![index]
                                        binding.spentTodayTasks.run {
                                            flameSix.isVisible = true
                                            dividerFive.isVisible = true
                                            if (consumeInfo.completed && !consumeInfo.get_card) {
                                                flameSix.alpha = 0.3f
                                                ivCompleteSix.isVisible = true
                                                ivCompleteSix.alpha = 1.0f

                                            }
                                            tvNumSix.text = "×${consumeInfo.card_nums}"
                                            tvNumSix.isVisible = consumeInfo.card_nums > 0
                                            tvDescSix.text = consumeInfo.coins
                                            showCoinIcon(tvDescSix)
                                        }
                                    }

                                    6 -> {
                                        val consumeInfo = this.complete_info!![index]
                                        binding.spentTodayTasks.run {
                                            flameSeven.isVisible = true
                                            dividerSix.isVisible = true
                                            if (consumeInfo.completed && !consumeInfo.get_card) {
                                                flameSeven.alpha = 0.3f
                                                ivCompleteSeven.isVisible = true
                                                ivCompleteSeven.alpha = 1.0f

                                            }
                                            tvNumSeven.text = "×${consumeInfo.card_nums}"
                                            tvNumSeven.isVisible = consumeInfo.card_nums > 0

                                            tvDescSeven.text = consumeInfo.coins
                                            showCoinIcon(tvDescSeven)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                updateRewardInfo()
            }


            // Shows the server message as a toast when there is one. Only error code -153 also
            // opens the card package bottom dialog.
            observe(this@PartyHeatRoomActivity, viewModelLazy.errorEventAlias) { error ->
                hideLoading()
                error.message?.let { t ->
                    ToastUtils.showToast(t)
                }
                if (error.code == -153) {
                    showDialog(PartyHeatingCardPackageBottomDialog())
                }
            }
        }

        // The rank and heat buttons share HeatRoomClickListener, told apart by 1 and 0. Record and
        // help use PartyCpMenuClickListener with 11 and 10.
        binding.ivRank.setOnClickListener(HeatRoomClickListener(this, 1))
        binding.ivRecord.setOnClickListener(PartyCpMenuClickListener(11))
        binding.ivHelp.setOnClickListener(PartyCpMenuClickListener(10))
        binding.tvHeatMyRoom.setOnClickListener(HeatRoomClickListener(this, 0))
        // The room's heating, loaded on opening and again after each card used.
        LiveDataUtils.observe(this, viewModelLazy.roomUseResult) { viewModelLazy.loadHeatingRoom(partySession.room.id) }
        // The first load for the session's room. Later loads come only from roomUseResult.
        viewModelLazy.loadHeatingRoom(partySession.room.id)

        // Sets the spending row's state before any data: descriptions one to four are emptied and
        // slots five to seven, with their dividers, are hidden. updateRewardInfo later hides all
        // children and rebuilds the row from the consume list.
        binding.spentTodayTasks.run {
            tvDescOne.text = ""
            tvDescTwo.text = ""
            tvDescThree.text = ""
            tvDescFour.text = ""
            dividerFour.isVisible = false
            flameFive.isVisible = false
            ivCompleteFive.isVisible = false
            dividerFive.isVisible = false
            tvDescFive.isVisible = false
            tvNumFive.isVisible = false
            flameSix.isVisible = false
            ivCompleteSix.isVisible = false
            dividerSix.isVisible = false
            tvDescSix.isVisible = false
            tvNumSix.isVisible = false
            flameSeven.isVisible = false
            tvDescSeven.isVisible = false
            tvNumSeven.isVisible = false
        }
    }

    /**
     * Unregisters before super.onDestroy so no event reaches the activity while it is being torn
     * down.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * With no thread mode given, EventBus runs this on the thread that posted the event. Because
     * it touches views, the event is expected to come from the main thread.
     */
    @Subscribe
    public fun onPartyHeatRoomFloatDismissEvent(event: PartyHeatRoomFloatDismissEvent) {
        // This uses the opposite test from updateRewardInfo. Entries whose card was collected
        // (completed and get_card) now show their check mark and cross-fade the flame out and the
        // mark in. Only indices 0–5 are animated, and a null heatingRoomDetail does nothing.
        heatingRoomDetail?.tasks?.check_in?.apply {
            if (this.complete_info != null) {
                for (index in 0 until complete_info!!.size) {
                    val checkInInfo = complete_info!![index]
                    if (checkInInfo.completed && checkInInfo.get_card) {
                        val checkInTasks = binding.checkInTasks
                        when (index) {
                            0 -> {
                                checkInTasks.ivCompleteOne.isVisible = true
                                playFlameCrossfade(checkInTasks.flameOne, checkInTasks.ivCompleteOne)
                            }

                            1 -> {
                                checkInTasks.ivCompleteTwo.isVisible = true
                                playFlameCrossfade(checkInTasks.flameTwo, checkInTasks.ivCompleteTwo)
                            }

                            2 -> {
                                checkInTasks.ivCompleteThree.isVisible = true
                                playFlameCrossfade(checkInTasks.flameThree, checkInTasks.ivCompleteThree)
                            }

                            3 -> {
                                checkInTasks.ivCompleteFour.isVisible = true
                                playFlameCrossfade(checkInTasks.flameFour, checkInTasks.ivCompleteFour)
                            }

                            4 -> {
                                checkInTasks.ivCompleteFive.isVisible = true
                                playFlameCrossfade(checkInTasks.flameFive, checkInTasks.ivCompleteFive)
                            }

                            5 -> {
                                checkInTasks.ivCompleteSix.isVisible = true
                                playFlameCrossfade(checkInTasks.flameSix, checkInTasks.ivCompleteSix)
                            }
                        }
                    }
                }
            }
        }

        // The same collected-card animation for the spending row, but only entries 0–3 are
        // handled. Entries 4–6 get no animation.
        heatingRoomDetail?.tasks?.consume?.apply {
            if (this.complete_info != null) {
                for (index in 0 until complete_info!!.size) {
                    val checkInInfo = complete_info!![index]
                    if (checkInInfo.completed && checkInInfo.get_card) {
                        val checkInTasks = binding.spentTodayTasks
                        when (index) {
                            0 -> {
                                checkInTasks.ivCompleteOne.isVisible = true
                                playFlameCrossfade(checkInTasks.flameOne, checkInTasks.ivCompleteOne)
                            }

                            1 -> {
                                checkInTasks.ivCompleteTwo.isVisible = true
                                playFlameCrossfade(checkInTasks.flameTwo, checkInTasks.ivCompleteTwo)
                            }

                            2 -> {
                                checkInTasks.ivCompleteThree.isVisible = true
                                playFlameCrossfade(checkInTasks.flameThree, checkInTasks.ivCompleteThree)
                            }

                            3 -> {
                                checkInTasks.ivCompleteFour.isVisible = true
                                playFlameCrossfade(checkInTasks.flameFour, checkInTasks.ivCompleteFour)
                            }

                        }
                    }
                }
            }
        }
    }
}
