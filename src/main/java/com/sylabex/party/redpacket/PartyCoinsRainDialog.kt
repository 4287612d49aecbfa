/*
 * Runs a non-cancelable coin-rain dialog for the current party session in three states: coins
 * falling, waiting for the result, and result shown. onViewCreated reads the CoinsRainRTMModel
 * argument and enters state 1. When the rain view reports it has stopped, the dialog goes to state
 * 3 if a CoinsRainResultModel has already come through EventHub. Otherwise it sets resultPending
 * and shows state 2 until onCoinsRainResultEvent delivers a result. The rain listeners and the
 * event handler share the status, result and resultPending fields, and the two countdown timers
 * are cancelled when their state is re-entered and in onDestroy.
 */
package com.sylabex.party.redpacket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import bindings.ViewLookup
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MultiTypeCountDownTimer
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.PartyCoinsRainHolder
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import app.ui.CountDownTickTimer
import app.ui.binding.MultiLayoutBinding2
import eventbus.EventHub
import eventbus.OnEvent
import java.util.Random
import kotlin.jvm.internal.Ref

class PartyCoinsRainDialog : CoinsRainDialogBase() {
    companion object {
        const val defaultCode = 0
    }


    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MultiLayoutBinding2
    internal var rtmModel: CoinsRainRTMModel? = null
    internal var coinsRainSession: PartySession? = null

    /**
     * Written only by onCoinsRainResultEvent; state 3 reads it, and the rain-stop listener uses it
     * to choose between states 2 and 3.
     */
    private var result: CoinsRainResultModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The registration made here is paired with the unregister in onDestroy. A result that
        // arrives before the rain stops is therefore stored rather than lost.
        EventHub.getDefault().register(this)
        setStyle(STYLE_NORMAL, R.style.Animation_App_Dialog_Transparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container.
        val view = inflater.inflate(R.layout.coins_rain_layout, null, false)
        // Every child is required; the first one that is missing aborts inflation.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val mainLayout = ViewLookup.findChildViewById(R.id.main_layout, view) as ConstraintLayout?
            ?: throw missingView(R.id.main_layout)
        val container = ViewLookup.findChildViewById(R.id.container, view) as ConstraintLayout?
            ?: throw missingView(R.id.container)
        val coverImage = ViewLookup.findChildViewById(R.id.cover_image, view) as LitCornerImageView?
            ?: throw missingView(R.id.cover_image)
        val headerImage = ViewLookup.findChildViewById(R.id.header_image, view) as ImageView?
            ?: throw missingView(R.id.header_image)
        val avatarView = ViewLookup.findChildViewById(R.id.avatar_view, view) as FrameAvatarView?
            ?: throw missingView(R.id.avatar_view)
        val resultImage = ViewLookup.findChildViewById(R.id.result_image, view) as ImageView?
            ?: throw missingView(R.id.result_image)
        val infoLayout = ViewLookup.findChildViewById(R.id.info_layout, view) as LinearLayout?
            ?: throw missingView(R.id.info_layout)
        val coinRainProgress = ViewLookup.findChildViewById(R.id.coin_rain_progress, view) as ProgressBar?
            ?: throw missingView(R.id.coin_rain_progress)
        val extraView = ViewLookup.findChildViewById(R.id.extra_view, view) as CoinsRainView?
            ?: throw missingView(R.id.extra_view)
        val countText = ViewLookup.findChildViewById(R.id.count_text, view) as TextView?
            ?: throw missingView(R.id.count_text)
        val frameTop = ViewLookup.findChildViewById(R.id.frame_top, view) as TextView?
            ?: throw missingView(R.id.frame_top)
        val messageText = ViewLookup.findChildViewById(R.id.message_text, view) as TextView?
            ?: throw missingView(R.id.message_text)
        val subtitleText = ViewLookup.findChildViewById(R.id.subtitle_text, view) as TextView?
            ?: throw missingView(R.id.subtitle_text)
        val titleText = ViewLookup.findChildViewById(R.id.title_text, view) as TextView?
            ?: throw missingView(R.id.title_text)
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        binding = MultiLayoutBinding2(
            view as ConstraintLayout,
            mainLayout,
            container,
            coverImage,
            headerImage,
            avatarView,
            resultImage,
            infoLayout,
            coinRainProgress,
            extraView,
            countText,
            frameTop,
            messageText,
            subtitleText,
            titleText
        )
        return binding.rootLayout
    }

    override fun onDestroy() {
        // Both timers hold this dialog, so they are stopped before the fragment is torn down.
        waitCountdown?.cancel()
        resultCountdown?.cancel()
        EventHub.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing or of another type, the method returns before any state is
        // entered, so no rain starts.
        val data = arguments?.getSerializable("data") as? CoinsRainRTMModel ?: return
        rtmModel = data
        // Stores the session as a side effect of the null check; with no current session the
        // dialog closes at once.
        if (PartyModel.getInstance().currentSession.also { coinsRainSession = it } == null) {
            dismiss()
            return
        }

        // With back and outside touches disabled, the dismiss calls wired in states 2 and 3 are
        // the ways this code closes the dialog.
        setCancelable(false)
        updateViewStatus(status)
    }

    // 1 = coins falling, 2 = waiting for the result, 3 = result shown
    internal var status = 1
    val viewModel: PartyRedPacketModel by viewModels()
    internal var resultPending = false

    internal fun updateViewStatus(status: Int) {
        LogUtils.logMessages("PartyCoinsRainDialog",arrayOf("updateViewStatus = $status"),2)
        // Stored first so that the event handler and any later call see the state being entered.
        this.status = status
        // Every state starts from all five views hidden, so nothing from the previous state stays
        // on screen.
        binding.rain.visibility = View.GONE
        binding.clContent.visibility = View.GONE
        binding.clResult.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.ivClose.visibility = View.GONE
        when (status) {
            1 -> {
                binding.rain.visibility = View.VISIBLE
                binding.rain.apply {
                    // The coin count falls back to 0 when the model is absent or has no diamonds
                    // value.
                    coinAmount = rtmModel?.diamonds ?: 0
                    random = Random()
                    // The rain begins 250 ms after it becomes visible.
                    container.postDelayed(CoinsRainRunnable(this, 0), 250L)
                }
                LogUtils.logMessages("PartyCoinsRainDialog",arrayOf("rain start"),2)
                binding.rain.setOnFirstClickedListener(CoinsRainCallback(this, 0))
                // The branch depends on arrival order: a result already stored goes straight to
                // state 3, otherwise the wait state is shown and the event handler finishes the
                // move.
                binding.rain.setOnRainStopListener {
                    if (result != null) {
                        updateViewStatus(3)
                    } else {
                        resultPending = true
                        updateViewStatus(2)
                    }
                }
            }

            2 -> {
                binding.clContent.visibility = View.VISIBLE
                binding.progress.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the result area's space, so the layout does not
                // shift when state 3 shows it.
                binding.clResult.visibility = View.INVISIBLE
                binding.countText.isEnabled = false
                binding.countText.text = getString(R.string.rain_result_waiting)
                // Cancelled before replacement so that re-entering state 2 never leaves two wait
                // timers running.
                waitCountdown?.cancel()
                binding.ivClose.visibility = View.VISIBLE
                binding.ivClose.setOnClickListener {
                    dismiss()
                }
                waitCountdown = MultiTypeCountDownTimer(this, 15000L, 12).apply {
                    start()
                }
            }

            3 -> {
                // Without a result this branch returns after the views above were hidden, leaving
                // the dialog blank.
                val result = result ?: return
                waitCountdown?.cancel()
                binding.clContent.visibility = View.VISIBLE
                binding.clResult.visibility = View.VISIBLE
                binding.ivResultBg.background = context?.getDrawable(
                    when {
                        result.diamonds >= 5000 -> R.drawable.ic_coins_result_bg2
                        result.diamonds >= 1500 -> R.drawable.ic_coins_result_bg3
                        else -> R.drawable.ic_coins_result_bg1
                    }
                )
                binding.ivSendAvatar.setUserInfo(result.sender_user_info, true)
                binding.frameTop.text = String.format(
                    getString(R.string.rain_result_title),
                    result.sender_user_info?.nickname
                )
                // Null and empty blessings both fall back to the default string.
                binding.blessingText.text = rtmModel?.blessing.run {
                    if (isNullOrEmpty()) {
                        getString(R.string.rain_default_blessing)
                    } else {
                        this
                    }
                }
                // Shows "0" unless an entry belongs to the current user; if several entries match,
                // the last one wins.
                binding.subtitleText.text = "0"
                result.result?.forEach { model ->
                    if (LoginModel.isCurrentUser(model.user_id)) {
                        binding.subtitleText.setText(model.diamonds)
                    }
                }
                // The !! holds because rtmModel is set in onViewCreated before any state is
                // entered.
                binding.tvDesc.text = when (rtmModel!!.target) {
                    1 -> {
                        getString(R.string.rain_result_regid_choose_one)
                    }
                    2 -> {
                        getString(R.string.rain_result_raid_seat)
                    }
                    else -> {
                        ""
                    }
                }
                // The description is hidden when the target is neither 1 nor 2 and the text is
                // therefore empty.
                binding.tvDesc.isVisible = binding.tvDesc.text.isNotEmpty()
                binding.countText.isEnabled = true
                binding.countText.setOnClickListener {
                    dismiss()
                }
                // The counter starts at 4 and is handed to the timer as a mutable reference rather
                // than a copied value.
                val leftCount = Ref.IntRef().apply {
                    element = 4
                }
                // As with the wait timer, any earlier result timer is cancelled so that only one
                // runs.
                resultCountdown?.cancel()
                resultCountdown = CountDownTickTimer(this, leftCount).apply {
                    start()
                }
            }
        }
    }

    @OnEvent
    fun onCoinsRainResultEvent(event: PartyCoinsRainHolder?) {
        // A null event is ignored and leaves any stored result in place.
        event ?: return
        result = event.result
        // Moves to state 3 only if the rain has already stopped into the wait state; otherwise the
        // rain-stop listener picks up the stored result.
        if (resultPending) {
            updateViewStatus(3)
        }
    }

    private var resultCountdown: CountDownTickTimer? = null

    private var waitCountdown: MultiTypeCountDownTimer? = null
}

// The views onCreateView looks up, under the names this dialog reads them by (constructor order
// of MultiLayoutBinding2 with the CoinsRainView).
private val MultiLayoutBinding2.clContent get() = contentLayout
private val MultiLayoutBinding2.clResult get() = extraIcon
/**
 * These casts throw ClassCastException if the binding field holds a view of another type.
 */
private val MultiLayoutBinding2.ivClose get() = iconView as ImageView
private val MultiLayoutBinding2.ivSendAvatar get() = secondImage as FrameAvatarView
private val MultiLayoutBinding2.ivResultBg get() = actionIcon as ImageView
private val MultiLayoutBinding2.progress get() = bottomLayout as ProgressBar
private val MultiLayoutBinding2.rain get() = extraView as CoinsRainView
private val MultiLayoutBinding2.blessingText get() = nameText
private val MultiLayoutBinding2.frameTop get() = titleText
private val MultiLayoutBinding2.subtitleText get() = labelView as TextView
private val MultiLayoutBinding2.tvDesc get() = detailView as TextView
