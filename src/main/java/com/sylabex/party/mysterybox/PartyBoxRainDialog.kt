/*
 * Shows a mystery-box rain inside a non-cancellable dialog and moves it through three screens: the
 * falling-box animation (status 1), a waiting screen with a progress bar and close button (status
 * 2), and a result screen (status 3). The starting box comes from the "data" argument, and the
 * result arrives as a PartyBoxRainHolder event on the EventBus, which the dialog joins in onCreate
 * and leaves in onDestroy. updateViewStatus is the single switch between screens. It hides every
 * view and then shows the set for the requested status. Each screen change restarts its own timer,
 * and onDestroy cancels both timers.
 */
package com.sylabex.party.mysterybox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.sylabex.ofo.business.MultiTypeCountDownTimer
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.PartyBoxRainHolder
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.viewmodels.PartyChatModel
import app.ui.binding.MultiLayoutBinding
import image.loadImageSimple
import java.util.Random
import kotlin.jvm.internal.Ref
import app.eventbus.EventBus
import app.eventbus.Subscribe
import util.ViewLookup

/**
 * Dialog that owns the screen state, both timers and the view binding; listeners and timers
 * receive this instance and drive it from outside.
 */
class PartyBoxRainDialog : HiltBaseDialog() {
    lateinit var binding: MultiLayoutBinding
    val viewModel: PartyChatModel by viewModels<PartyChatModel>()
    /**
     * Box that started the rain, read from the arguments; its box_price becomes the rain view's
     * prizeAmount.
     */
    var boxRainModel: StartBoxRainModel? = null
    var currentUser: PartySession? = null
    /**
     * Filled only by onBoxRainResultEvent; while it is null, status 3 is refused.
     */
    var resultModel: BoxRainResultModel? = null

    /**
     * Both timers are cancelled before being replaced, so at most one of each runs per dialog.
     */
    var countdownTimer: BoxRainCountdownTimer? = null
    var autoCloseTimer: MultiTypeCountDownTimer? = null

    /**
     * Gates the event handler: while false, an arriving result is stored but not shown.
     */
    var resultReady: Boolean = false
    /**
     * 1 = rain, 2 = waiting, 3 = result; starting at 1 makes onViewCreated begin with the rain.
     */
    var viewStatus: Int = 1

    /**
     * Stores the result even when resultReady is false, so a later updateViewStatus(3) finds it;
     * when resultReady is already true the result screen opens immediately.
     */
    @Subscribe
    fun onBoxRainResultEvent(event: PartyBoxRainHolder) {
        resultModel = event.result
        if (resultReady) {
            updateViewStatus(3)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Style 0 is DialogFragment's normal style, paired with the app's dialog theme.
        setStyle(0, R.style.SessionDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.party_box_rain_pop_flow, null as ViewGroup?, false)
        // missingId tracks the child view that is looked up next, for the error message
        var missingId = 2131362356
        // Each lookup that returns null leaves the run block through return@run and falls through
        // to the throw, with missingId still naming the view that failed; only a complete set of
        // views reaches the return inside.
        run {
            val clContent = ViewLookup.findById(2131362356, root) as ConstraintLayout? ?: return@run
            missingId = 2131362361
            val clContentResult = ViewLookup.findById(2131362361, root) as ConstraintLayout? ?: return@run
            missingId = 2131363403
            val ivAvatar = ViewLookup.findById(2131363403, root) as FrameAvatarView? ?: return@run
            missingId = 2131363456
            val ivClose = ViewLookup.findById(2131363456, root) as ImageView? ?: return@run
            missingId = 2131363528
            val ivGift = ViewLookup.findById(2131363528, root) as ImageView? ?: return@run
            missingId = 2131363529
            val ivDecor = ViewLookup.findById(2131363529, root) as ImageView? ?: return@run
            missingId = 2131364695
            val progress = ViewLookup.findById(2131364695, root) as ProgressBar? ?: return@run
            missingId = 2131364748
            val rain = ViewLookup.findById(2131364748, root) as BoxRainView? ?: return@run
            missingId = 2131365760
            val tvConfirm = ViewLookup.findById(2131365760, root) as TextView? ?: return@run
            missingId = 2131365791
            val tvDesc = ViewLookup.findById(2131365791, root) as TextView? ?: return@run
            missingId = 2131365857
            val tvGiftPrice = ViewLookup.findById(2131365857, root) as TextView? ?: return@run
            missingId = 2131366082
            val tvOwner = ViewLookup.findById(2131366082, root) as TextView? ?: return@run
            // The argument order decides which generic binding field holds each view, and the
            // getters at the end of the file read those fields back with casts; changing one order
            // without the other breaks those casts.
            binding = MultiLayoutBinding(
                root as ConstraintLayout, clContent, clContentResult,
                ivAvatar, ivClose, ivGift, ivDecor, progress, rain, tvConfirm,
                tvDesc, tvGiftPrice, tvOwner
            )
            return binding.root
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * The timers hold this dialog, so they are stopped before teardown to avoid callbacks into a
     * destroyed dialog; unregistering pairs with the register call in onCreate.
     */
    override fun onDestroy() {
        autoCloseTimer?.cancel()
        countdownTimer?.cancel()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast yields null both for a missing argument and for one of another type, and
        // in either case no screen is set up.
        val boxRainModel = arguments?.getSerializable("data") as? StartBoxRainModel
        if (boxRainModel == null) {
            return
        }
        this.boxRainModel = boxRainModel
        // Without a current session there is nobody to show a result to, and
        // dismissAllowingStateLoss dismisses even if state was already saved.
        currentUser = PartyModel.getInstance().currentSession
        if (currentUser == null) {
            dismissAllowingStateLoss()
            return
        }
        // Back press and outside taps no longer close the dialog, so the close button, the confirm
        // button and the timers are the way out.
        setCancelable(false)
        updateViewStatus(viewStatus)
    }

    /**
     * Resets all seven views to GONE first, so every status shows only its own views. A status
     * with no branch, such as 0, leaves the dialog blank.
     */
    fun updateViewStatus(status: Int) {
        LogUtils.logMessages("PartyBoxRainDialog", arrayOf("updateViewStatus = $status"), 2)
        // Example: if the result event has not arrived, a call with 3 returns here and viewStatus
        // stays at its previous value, so the waiting screen remains.
        if (status == 3 && resultModel == null) return
        viewStatus = status
        binding.rain.visibility = View.GONE
        binding.clContent.visibility = View.GONE
        binding.clContentResult.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.tvDesc.visibility = View.GONE
        binding.ivClose.visibility = View.GONE
        binding.tvConfirm.visibility = View.GONE
        when (status) {
            1 -> {
                binding.rain.visibility = View.VISIBLE
                val rainView = binding.rain as BoxRainView
                rainView.prizeAmount = boxRainModel?.box_price ?: 0
                rainView.random = Random()
                val dropSpawnDuration: Long = 250
                // The first spawner runs 250 ms later on the rain view's container rather than at
                // once.
                rainView.container.postDelayed(RainDropSpawner(rainView), dropSpawnDuration)
                LogUtils.logMessages("PartyBoxRainDialog", arrayOf("rain start"), 2)
                (binding.rain as BoxRainView).setOnFirstClickedListener(BoxRainEventListener(this, 0))
                (binding.rain as BoxRainView).setOnRainStopListener(BoxRainEventListener(this, 1))
            }
            2 -> {
                binding.clContent.visibility = View.VISIBLE
                binding.ivClose.visibility = View.VISIBLE
                binding.progress.visibility = View.VISIBLE
                // INVISIBLE keeps tvDesc's space in the layout, unlike GONE, so the content does
                // not shift when the result fills it.
                binding.tvDesc.visibility = View.INVISIBLE
                (binding.ivClose as ImageView).setOnClickListener(MysteryBoxClickListener(this, 4))
                autoCloseTimer?.cancel()
                // A new 15000 ms timer (with 10 as its type argument) is bound to this dialog,
                // after any earlier one is cancelled.
                autoCloseTimer = MultiTypeCountDownTimer(this, 15000L, 10).apply { start() }
            }
            3 -> {
                if (resultModel == null) return
                // Stops the waiting screen's timer so it cannot act on the result screen.
                autoCloseTimer?.cancel()
                binding.clContent.visibility = View.VISIBLE
                binding.clContentResult.visibility = View.VISIBLE
                binding.tvDesc.visibility = View.VISIBLE
                binding.tvConfirm.visibility = View.VISIBLE
                // A Ref lets the confirm listener and the countdown below share the same flag set
                // by the loop.
                val itemClaimed = Ref.BooleanRef()
                // Every claim belonging to the logged-in user overwrites price, image and text, so
                // if there are several, the last one shown wins.
                resultModel!!.result.claimed.forEach { claim ->
                    if (LoginModel.isCurrentUser(claim.user_id)) {
                        itemClaimed.element = true
                        (binding.tvGiftPrice as TextView).text = claim.real_price.toString()
                        loadImageSimple(claim.thumbnail, binding.ivGift as ImageView)
                        (binding.tvDesc as TextView).text = "Put in your Bag"
                    }
                }
                if (!itemClaimed.element) {
                    binding.tvGiftPrice.visibility = View.GONE
                    (binding.tvDesc as TextView).text = "Sorry"
                    // Thresholds are inclusive: box_price 1999 gets icon_1, 2000 through 4999 gets
                    // icon_3, and 5000 or more gets icon_2.
                    val iconRes = when {
                        resultModel!!.box_price <= 1999 -> R.drawable.party_box_rain_sad_icon_1
                        resultModel!!.box_price <= 4999 -> R.drawable.party_box_rain_sad_icon_3
                        else -> R.drawable.party_box_rain_sad_icon_2
                    }
                    (binding.ivGift as ImageView).setImageResource(iconRes)
                }
                (binding.ivAvatar as FrameAvatarView).setUserInfo(resultModel!!.sender_user_info, true)
                (binding.tvOwner as TextView).text = String.format(
                    getString(R.string.party_mystery_box_owner),
                    resultModel?.sender_user_info?.nickname
                )
                (binding.tvConfirm as TextView).setOnClickListener(BoxRainClickListener(1, itemClaimed, this))
                // Starts at 5 and is held in a Ref so the timer can count it down and other code
                // can read the same value.
                val remainingTime = Ref.IntRef().apply { element = 5 }
                countdownTimer?.cancel()
                countdownTimer = BoxRainCountdownTimer(this, itemClaimed, remainingTime).apply { start() }
            }
        }
    }

    companion object {
        /**
         * No branch of updateViewStatus handles 0.
         */
        const val DEFAULT_STATE: Int = 0
    }
}

// The views onCreateView looks up, under the names this dialog reads them by (MultiLayoutBinding's
// variant 2 keeps them in its generic fields).
private val MultiLayoutBinding.clContent get() = containerView as ConstraintLayout
/**
 * Each getter casts on every access, so a view stored in a different field throws
 * ClassCastException at the first read.
 */
private val MultiLayoutBinding.clContentResult get() = badgeView as ConstraintLayout
private val MultiLayoutBinding.ivAvatar get() = listView as FrameAvatarView
private val MultiLayoutBinding.ivClose get() = avatarView as ImageView
private val MultiLayoutBinding.ivGift get() = titleView as ImageView
private val MultiLayoutBinding.progress get() = infoView as ProgressBar
private val MultiLayoutBinding.rain get() = footerView as BoxRainView
private val MultiLayoutBinding.tvConfirm get() = subtitleView as TextView
private val MultiLayoutBinding.tvDesc get() = detailView as TextView
private val MultiLayoutBinding.tvGiftPrice get() = actionView as TextView
private val MultiLayoutBinding.tvOwner get() = extraView as TextView
