/*
 * Shows a floating like button that fills a progress ring during a countdown and lets the user
 * send one like when the countdown ends. A tap on the header area calls likePartyBox while the
 * countdown is finished. Success restarts the countdown and, if a resource comes back, may play a
 * PAG animation before a congratulation dialog. Failure re-enables the button. The countdown lives
 * in a process-wide CountdownController, and the like info sits in the companion's
 * currentLikeInfo, so every instance shares both. EventBus events update the count and probability
 * and float the liker's avatar upward; the view registers when attached and unregisters when
 * detached.
 */
package com.sylabex.third.floatingview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.os.bundleOf
import androidx.work.n_2
import com.applovin.exoplayer2.e.i.A_2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartyModel
import com.sylabex.party.dialog.CommonPagAnimCallback
import com.sylabex.party.entity.LikeInfo
import com.sylabex.party.likebox.LikeBoxCongratulationDialog
import com.sylabex.party.ranking.ToastUtils
import app.eventbus.EventBus
import app.eventbus.Subscribe
import kotlin.jvm.internal.s_2
import kotlin.math.abs
import tracker.ActivityTracker as ActivityStack
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGFile
import ui.UiHelper

class PartyUpvoteFloatingView(context: Context) : FloatingMagnetView(context) {
    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a
     * drag.
     */
    private var downRawX = 0f
    private var downRawY = 0f

    /**
     * Screen position of rightColumn, captured on ACTION_DOWN and used as the origin of the tap
     * rectangle.
     */
    private var viewScreenX = 0
    private var viewScreenY = 0

    /**
     * True only while a like may be sent: set by a finished countdown or a failed request, cleared
     * when a request starts.
     */
    private var heartReady = false

    private val binding: PartyUpvoteFloatingBinding = inflateBinding(context)

    /**
     * Turns off the base class's edge snapping for this view.
     */
    override fun isEdgeSnapEnabled(): Boolean = false

    /**
     * Handles a tap itself and passes every other event to the base class.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = ev.rawX
                downRawY = ev.rawY

                // getLocationOnScreen fills the array with the view's left and top in screen
                // pixels; the array stays zeroed if rightColumn is null.
                val arr = intArrayOf(0, 0)
                binding.rightColumn?.getLocationOnScreen(arr)
                viewScreenX = arr[0]
                viewScreenY = arr[1]

                // touches above the progress ring are not handled by this view
                if (downRawY < viewScreenY) {
                    return false
                }
            }

            // A tap counts only if the finger moved less than 5 px on each axis, for example 3 px
            // across and 4 px down. Both the down point and the up point must fall inside a box
            // that starts at rightColumn's screen origin and has headerView's width and height.
            MotionEvent.ACTION_UP -> {
                val upDeltaX = abs(ev.rawX - downRawX)
                val upDeltaY = abs(ev.rawY - downRawY)
                if (upDeltaX < 5 && upDeltaY < 5) {
                    val view = binding.headerView
                    if (view != null
                        && (viewScreenX..viewScreenX + view.width).contains(ev.rawX.toInt())
                        && (viewScreenY..viewScreenY + view.height).contains(ev.rawY.toInt())
                        && (viewScreenX..viewScreenX + view.width).contains(downRawX.toInt())
                        && (viewScreenY..viewScreenY + view.height).contains(downRawY.toInt())
                    ) {
                        val likeInfo = currentLikeInfo
                        // Captured at tap time so the analytics calls below report whether a like
                        // box was on offer when the user tapped, even if an event changes
                        // currentLikeInfo before the response arrives.
                        val validOpportunities = (likeInfo != null && likeInfo.probability > 0)
                        val available = heartReady
                        if (available) {
                            val partyId = PartyModel.getInstance().currentSession?.room?.id
                            if (partyId != null) {
                                ActivityStack.currentActivity()?.let { activity ->
                                    heartReady = false
                                    RequestHelper.request(s_2.j(activity),
                                        {
                                            RequestHelper.api.create(PartyApi::class.java)
                                                .likePartyBox(A_2.q("party_id", partyId))
                                        },
                                        { result ->
                                            trackLikeFloat(true, validOpportunities, true)

                                            // Stays false after success; only the restarted
                                            // countdown's onFinish makes the button ready again.
                                            heartReady = false
                                            LogUtils.vibrate(200L)

                                            // Read from the lazy value fixed at first use, so a
                                            // countdownSec change from a later event does not
                                            // alter this instance's ring scale.
                                            val totalDuration = totalDuration
                                            binding.leftColumn.visibility = View.GONE
                                            // restart the countdown from its full duration
                                            timerManager.timer?.cancel()
                                            // Resetting remainingMillis before start makes the new
                                            // countdown run the full length. Without it, the
                                            // controller would resume from wherever the old timer
                                            // stopped.
                                            timerManager.remainingMillis = timerManager.totalMillis
                                            timerManager.start(
                                                onTick = {
                                                    val progress = ((totalDuration - it) / 1000L).toInt()
                                                    binding.rightColumn.setProgress(progress)
                                                },
                                                onFinish = {
                                                    heartReady = true
                                                    binding.rightColumn.setProgress(maxProgress)
                                                    binding.leftColumn.visibility = View.VISIBLE
                                                }
                                            )

                                            // The follow-up animation and dialog happen only when
                                            // the response carries a resource. They are also
                                            // skipped when the current activity is not
                                            // PartyChatActivity.
                                            result?.resource?.let { res ->
                                                val condition = {
                                                    ActivityStack.currentActivity() is PartyChatActivity
                                                }
                                                // Shows the dialog on whatever activity is current
                                                // when the animation ends, passing the resource
                                                // under the "resource" key. It relies on condition
                                                // having been true when the load began.
                                                val onAnimationEnd = {
                                                    val currentActivity = ActivityStack.currentActivity()!!
                                                    val dialog = LikeBoxCongratulationDialog()
                                                    dialog.arguments = bundleOf("resource" to res)
                                                    UiHelper.showDialog(currentActivity, dialog)
                                                }
                                                // The fixed name does not start with http, so the
                                                // media host prefix is always added before loading.
                                                var animatedImage = "like_box_pag_anim"
                                                if (condition()) {
                                                    if (!animatedImage.startsWith("http")) {
                                                        animatedImage = "https://media.example/api/sns/v1/simage/" + animatedImage
                                                    }
                                                    PAGFile.LoadAsync(
                                                        animatedImage,
                                                        CommonPagAnimCallback(condition, onAnimationEnd)
                                                    )
                                                }
                                            }
                                        },
                                        { error ->
                                            trackLikeFloat(true, validOpportunities, false)

                                            // Re-enables the button so the user can retry at once,
                                            // without waiting for another countdown.
                                            heartReady = true
                                            error.message?.let {
                                                ToastUtils.showToast(it)
                                            }
                                        }
                                    )
                                }
                            }
                        } else {
                            // While not ready, a tap only shows the time left, plus the
                            // probability when a like box is offered, and logs the attempt.
                            val commonVersion = validOpportunities
                            if (commonVersion) {
                                // Splits remainingMillis into minutes and seconds. For 125000 ms,
                                // the minutes are 125000 / 60000 = 2 and the seconds are 125000 %
                                // 60000 / 1000 = 5, giving "02" and "05".
                                val head = formatTwoDigits(timerManager.remainingMillis / 60000L)
                                val suffix = formatTwoDigits(timerManager.remainingMillis % 60000L / 1000L)
                                ToastUtils.showToast(context.getString(R.string.party_like_box_toast_1, head, suffix, "${currentLikeInfo?.probability}%"))
                            } else {
                                val head = formatTwoDigits(timerManager.remainingMillis / 60000L)
                                val suffix = formatTwoDigits(timerManager.remainingMillis % 60000L / 1000L)
                                ToastUtils.showToast(context.getString(R.string.party_like_box_toast_2, head, suffix))
                            }

                            trackLikeFloat(false, validOpportunities, false)
                        }

                        // Consumes the tap whether or not a request was sent, so super never sees
                        // this ACTION_UP.
                        return true
                    }
                }
            }

            else -> {}
        }

        // Events that did not end in a tap inside the box, including every move, reach the base
        // class unchanged.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Inflates with no parent and no attach, then adds the root as this view's child. This runs
     * during property initialisation, before timerManager is created.
     */
    private fun inflateBinding(context: Context): PartyUpvoteFloatingBinding {
        return PartyUpvoteFloatingBinding.inflate(LayoutInflater.from(context), null, false)
            .also { addView(it.root) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The register here pairs with the unregister in onDetachedFromWindow, so events arrive
        // only while the view is on screen.
        EventBus.getDefault().register(this)

        val binding = binding
        binding.secondaryView.clipChildren = false

        // Walks every ancestor and turns off child clipping, so content drawn past the bounds of
        // secondaryView's parents is not cut off.
        var group = binding.secondaryView.parent
        while (group is ViewGroup) {
            group.clipChildren = false
            group = group.parent
        }

        binding.rightColumn.let {
            it.visibility = View.VISIBLE
            it.setProgress(0)
        }

        // The count is shown only for a positive num. INVISIBLE keeps the footer's space in the
        // layout when it is hidden.
        currentLikeInfo.let {
            if (it != null && it.num > 0) {
                binding.footerView.visibility = View.VISIBLE
                (binding.footerView as TextView).apply {
                    text = formatLikeCount(currentLikeInfo!!.num)
                }
            } else {
                binding.footerView.visibility = View.INVISIBLE
            }
        }

        // A probability above zero means a like box is on offer. In that case the percentage title
        // and cover image replace contentView, and the same switch is repeated in onPartyLike.
        val showLikeBoxVersion = currentLikeInfo?.probability?.let { it > 0 } ?: false
        if (showLikeBoxVersion) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = "${currentLikeInfo!!.probability}%"

            binding.contentView.visibility = View.GONE
            binding.coverImage.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.GONE

            binding.contentView.visibility = View.VISIBLE
            binding.coverImage.visibility = View.GONE
        }

        // The left column, the ready indicator, stays hidden until a countdown reaches onFinish or
        // the status is already finished.
        binding.leftColumn.visibility = View.GONE
        binding.rightColumn.setMax(maxProgress)
        // status 0 resumes a running countdown, status 2 means it has finished
        when (timerManager.status) {
            0 -> {
                // Sets the ring at once, so a resumed countdown does not show zero until the first
                // tick. With the default 300000 ms total and 120000 ms remaining, progress is 180
                // of 300.
                val alreadyTick = ((totalDuration - timerManager.remainingMillis) / 1000L).toInt()
                binding.rightColumn.setProgress(alreadyTick)

                val totalDuration = totalDuration
                timerManager.start(
                    onTick = {
                        val progress = ((totalDuration - it) / 1000L).toInt()
                        binding.rightColumn.setProgress(progress)
                    },
                    onFinish = {
                        heartReady = true
                        binding.rightColumn.setProgress(maxProgress)
                        binding.leftColumn.visibility = View.VISIBLE
                    }
                )
            }

            // A finished countdown is not restarted; the button is shown as ready with a full
            // ring.
            2 -> {
                heartReady = true

                binding.rightColumn.setProgress(maxProgress)
                binding.leftColumn.visibility = View.VISIBLE
            }

            else -> {
                // Any other status starts the countdown with the same tick and finish handlers as
                // the resume case.
                val totalDuration = totalDuration
                timerManager.start(
                    onTick = {
                        val progress = ((totalDuration - it) / 1000L).toInt()
                        binding.rightColumn.setProgress(progress)
                    },
                    onFinish = {
                        heartReady = true
                        binding.rightColumn.setProgress(maxProgress)
                        binding.leftColumn.visibility = View.VISIBLE
                    }
                )
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    fun setPlaying(play: Boolean) {
    }

    /**
     * Countdown length in milliseconds, taken from countdownSec on first access or defaulting to
     * 300 seconds, which is 300000 ms. It does not change afterwards for this instance.
     */
    private val totalDuration by lazy {
        (currentLikeInfo?.countdownSec ?: 60 * 5) * 1000L
    }

    /**
     * The ring maximum equals the countdown seconds, so each one-second step of progress fills one
     * unit.
     */
    private val maxProgress by lazy {
        currentLikeInfo?.countdownSec ?: 60 * 5
    }

    /**
     * Creates the shared controller under its lock only if none exists. Later views reuse it with
     * whatever total it was first built with, which lets a countdown continue across detach and
     * reattach.
     */
    val timerManager: CountdownController = synchronized(CountdownController.lock) {
        if (CountdownController.instance == null) {
            CountdownController.instance = CountdownController(totalDuration)
        }
        CountdownController.instance!!
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED")
    fun onPartyLike(event: PartyLikeEvent) {
        // Writes the shared like info, so later attaches, taps and other instances see this
        // event's values.
        currentLikeInfo = event.likePartyRTMModel.likeInfo

        // Unlike the attach path, the footer is shown here even when num is zero.
        binding.footerView.visibility = View.VISIBLE
        (binding.footerView as TextView).apply {
            text = formatLikeCount(currentLikeInfo!!.num)
        }

        val showLikeBoxVersion = currentLikeInfo?.probability?.let { it > 0 } ?: false
        if (showLikeBoxVersion) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = "${currentLikeInfo!!.probability}%"

            binding.contentView.visibility = View.GONE
            binding.coverImage.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.GONE

            binding.contentView.visibility = View.VISIBLE
            binding.coverImage.visibility = View.GONE
        }

        var avatarUrl = event.likePartyRTMModel.avatar
        // Each event builds its own container, so likes that arrive close together animate
        // independently.
        val likeSparkleContainer = FrameLayout(context).also { vg ->
            vg.layoutParams = ConstraintLayout.LayoutParams(
                s_2.h(22F),
                s_2.h(22F)
            )

            val imageView = ImageView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )

                // Relative avatar paths get the media host prefix; full URLs are left unchanged.
                if (!avatarUrl.startsWith("http")) {
                    avatarUrl = "https://media.example/api/sns/v1/simage/" + avatarUrl
                }

                // Glide ties the load to this ImageView and draws the avatar cropped to a circle.
                val request = Glide.with(this)
                    .load(avatarUrl)
                // Glide's shared circle-crop options
                request.apply(RequestOptions.circleCropTransform())
                    .into(this)
            }

            vg.addView(imageView)

            binding.rootLayout.addView(vg)
        }

        // Changes the params object already attached to the container, pinning its bottom to the
        // parent's bottom.
        val layoutParams = likeSparkleContainer.layoutParams as ConstraintLayout.LayoutParams
        // The sparkle starts at the bottom of the button and rises from there.
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

        // Clears any leftover animation and resets alpha, scale and translation, so the sequence
        // always starts from the resting state.
        likeSparkleContainer.clearAnimation()
        likeSparkleContainer.animate().cancel()
        with(likeSparkleContainer) {
            alpha = 1F
            scaleX = 1F
            scaleY = 1F
            translationY = 0F
        }

        // Each phase rises by the same distance, so the container ends at twice this offset above
        // its start.
        val baseTranslationY = -s_2.h(56F).toFloat()

        val extraTranslationY = -s_2.h(56F).toFloat()

        // The first phase lasts 700 ms: the container rises from 0 to baseTranslationY while
        // growing from 1 to 1.5 times its size at full opacity.
        val alphaLifecycleAnimator1 = ObjectAnimator.ofFloat(likeSparkleContainer, "translationY", 0F, baseTranslationY).apply {
            duration = 700L
            interpolator = LinearInterpolator()
        }

        val showSet1 = ObjectAnimator.ofFloat(likeSparkleContainer, "scaleX", 1F, 1.5F).apply {
            duration = 700L
            interpolator = LinearInterpolator()
        }
        val showSet2 = ObjectAnimator.ofFloat(likeSparkleContainer, "scaleY", 1F, 1.5F).apply {
            duration = 700L
            interpolator = LinearInterpolator()
        }
        val showSet3 = ObjectAnimator.ofFloat(likeSparkleContainer, "alpha", 1F, 1F).apply {
            duration = 700L
            interpolator = LinearInterpolator()
        }
        val showSetL = AnimatorSet().apply {
            playTogether(alphaLifecycleAnimator1, showSet1, showSet2, showSet3)
        }

        // The second phase lasts 700 ms: the container rises a further extraTranslationY at 1.5
        // scale while fading from 1 to 0 alpha.
        val hideTranslationAnimator = ObjectAnimator.ofFloat(likeSparkleContainer, "translationY", baseTranslationY, extraTranslationY + baseTranslationY).apply {
            duration = 700L
            interpolator = LinearInterpolator()
        }
        val hideSet1 = ObjectAnimator.ofFloat(likeSparkleContainer, "scaleX", 1.5F, 1.5F).apply {
            duration = 700L
            interpolator = LinearInterpolator()
        }
        val hideSet2 = ObjectAnimator.ofFloat(likeSparkleContainer, "scaleY", 1.5F, 1.5F).apply {
            duration = 700L
            interpolator = LinearInterpolator()
        }
        val hideSet3 = ObjectAnimator.ofFloat(likeSparkleContainer, "alpha", 1F, 0F).apply {
            duration = 700L
            interpolator = LinearInterpolator()
        }
        val hideSetL = AnimatorSet().apply {
            playTogether(hideTranslationAnimator, hideSet1, hideSet2, hideSet3)
        }

        // Plays the two phases back to back, about 1400 ms in all, then removes the container from
        // rootLayout, so finished sparkles do not pile up.
        val animatorSet = AnimatorSet().apply {
            playSequentially(showSetL, hideSetL)

            doOnEnd {
                binding.rootLayout.removeView(likeSparkleContainer)
            }

            start()
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPartyLikeBoxPurchased(event: PartyLikeBoxPurchaseEvent) {
        val likeInfo = event.likeBoxPurchaseRTMModel.likeInfo

        with(binding) {
            if (likeInfo != null && likeInfo.probability > 0) {
                titleText.visibility = View.VISIBLE
                this.titleText.text = "${likeInfo.probability}%"
            }

            contentView.visibility = View.GONE
            coverImage.visibility = View.VISIBLE
        }
    }

    /**
     * Sends one analytics event per tap: likeAvailable tells whether a request was sent,
     * validOpportunities whether a box was offered, and likeResult whether the request succeeded.
     */
    private fun trackLikeFloat(likeAvailable: Boolean, validOpportunities: Boolean, likeResult: Boolean) {
        val newBuilder: GAEvent = n_2.f()
        PartyModel.getInstance().currentSession.let {
            // Falls back to an empty party id when there is no current session or room.
            newBuilder.setPartyId(it?.room?.id ?: "")
        }
        newBuilder.setPageName("party_like_floating_view")
        newBuilder.putString("user_id", LoginModel.currentUser.user_id)
        newBuilder.putBoolean("like_available", likeAvailable)
        newBuilder.putBoolean("has_box", validOpportunities)
        newBuilder.putBoolean("like_result", likeResult)
        newBuilder.track()
    }

    companion object {
        /**
         * Shared by every instance. It is written by onPartyLike and read by attach, taps and the
         * lazy duration values.
         */
        var currentLikeInfo: LikeInfo? = null

        /**
         * Numbers below 10000 print as-is. Up to 999999 they use thousands with one decimal, so
         * 12345 gives "12.3k". Larger values use millions, so 2500000 gives "2.5M". String.format
         * uses the default locale, so the decimal separator can vary.
         */
        fun formatLikeCount(num: Int): String {
            // Negative counts are clamped to 0 when picking the range.
            val number = if (num < 0) 0 else num
            return when (number) {
                in 0 until 10000 -> num.toString()
                in 10000 until 1000000 -> {
                    val result = number / 1000f
                    String.format("%.1fk", result)
                }

                else -> {
                    // number >= 1000000
                    String.format("%.1fM", num / 1000000f)
                }
            }
        }

        /**
         * Pads single digits with a leading zero, so 7 gives "07" and 12 gives "12". Values of 100
         * or more are not cut.
         */
        private fun formatTwoDigits(v: Long): String {
            return if (v < 10) {
                "0$v"
            } else {
                "$v"
            }
        }
    }
}
