/*
 * Shows an offer dialog for an unpaid lucky bag. onCreateView inflates the layout, checks each
 * required view, builds the binding and registers on the event bus. onViewCreated then fills
 * reward rows from luckyBagInfo and starts a countdown to its end time. Callers set luckyBagInfo,
 * and optionally source and animatedDismiss, before the view is created. Every dismiss() passes
 * through animateDismiss. Teardown cancels the timer, posts a UnpayLuckyBagHolder event unless a
 * purchase-success event arrived, and leaves the event bus.
 */
package com.sylabex.party.dialog

import analytics.Analytics
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.sylabex.R
import com.sylabex.ofo.business.MultiTypeCountDownTimer
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.dailytask.PartyDailyTasksViewModel
import com.sylabex.party.entity.UnpayLuckyBagInfo
import com.sylabex.party.ranking.ToastUtils
import app.context.AppHelper
import app.ui.binding.VariantCardBinding
import app.eventbus.EventBus
import app.eventbus.Subscribe
import image.loadImageSimple

class UnpayLuckyBagDialog : HiltBaseDialog2() {
    lateinit var binding: VariantCardBinding
    /**
     * Read in onViewCreated; when it is null there, the dialog closes itself at once.
     */
    var luckyBagInfo: UnpayLuckyBagInfo? = null
    /**
     * Created in onViewCreated and cancelled in onDestroyView, so no finish callback reaches a
     * torn-down dialog.
     */
    private var countDownTimer: MultiTypeCountDownTimer? = null
    /**
     * When false, which is the default, every close is immediate with no shrink animation.
     */
    var animatedDismiss: Boolean = false
    /**
     * Sent as the "source" parameter of the analytics event in onViewCreated.
     */
    var source = "auto"
    /**
     * Only the purchase-success handler clears this, which stops onDestroyView from posting the
     * close event.
     */
    var sendCloseEvent = true
    val viewModel: PartyDailyTasksViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_unpay_lucky_bag, null, false)
        val tvAction = root.findViewById<TextView>(R.id.tvAction)
        val clIconContainer = root.findViewById<ConstraintLayout>(R.id.clIconContainer)
        val ivBg = root.findViewById<ImageView>(R.id.ivBg)
        val ivIcon = root.findViewById<ImageView>(R.id.ivIcon)
        val ivIcon01 = root.findViewById<ImageView>(R.id.ivIcon01)
        val tvTimer = root.findViewById<TextView>(R.id.tvTimer)
        val tvSendTitle = root.findViewById<TextView>(R.id.tvSendTitle)
        val tvLuckyTitle = root.findViewById<TextView>(R.id.tvLuckyTitle)
        val tv05 = root.findViewById<TextView>(R.id.tv05)
        val tv06 = root.findViewById<TextView>(R.id.tv06)
        val tv07 = root.findViewById<TextView>(R.id.tv07)
        val tv11 = root.findViewById<TextView>(R.id.tv11)
        val tv12 = root.findViewById<TextView>(R.id.tv12)
        val tvResultNum = root.findViewById<TextView>(R.id.tvResultNum)
        val tvTxt = root.findViewById<TextView>(R.id.tvTxt)
        val tvTxt02 = root.findViewById<TextView>(R.id.tvTxt02)

        // The first view missing from the layout is reported
        val missingId: Int
        if (tvAction == null) {
            missingId = R.id.tvAction
        } else if (clIconContainer == null) {
            missingId = R.id.clIconContainer
        } else if (ivBg == null) {
            missingId = R.id.ivBg
        } else if (ivIcon == null) {
            missingId = R.id.ivIcon
        } else if (ivIcon01 == null) {
            missingId = R.id.ivIcon01
        } else if (tvTimer == null) {
            missingId = R.id.tvTimer
        } else if (tvSendTitle == null) {
            missingId = R.id.tvSendTitle
        } else if (tvLuckyTitle == null) {
            missingId = R.id.tvLuckyTitle
        } else if (tv05 == null) {
            missingId = R.id.tv05
        } else if (tv06 == null) {
            missingId = R.id.tv06
        } else if (tv07 == null) {
            missingId = R.id.tv07
        } else if (tv11 == null) {
            missingId = R.id.tv11
        } else if (tv12 == null) {
            missingId = R.id.tv12
        } else if (tvResultNum == null) {
            missingId = R.id.tvResultNum
        } else if (tvTxt == null) {
            missingId = R.id.tvTxt
        } else if (tvTxt02 != null) {

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            binding = VariantCardBinding(
                root as ConstraintLayout,
                tvAction,
                clIconContainer,
                ivBg,
                ivIcon,
                ivIcon01,
                tvTimer,
                tvSendTitle,
                tvLuckyTitle,
                tv05,
                tv06,
                tv07,
                tv11,
                tv12,
                tvResultNum,
                tvTxt,
                tvTxt02,
            )

            // Registration happens only once the binding exists; onDestroyView unregisters to pair
            // with it.
            EventBus.getDefault().register(this)
            return root
        } else {
            missingId = R.id.tvTxt02
        }

        // For example, a layout lacking tvTimer throws "Missing required view with ID: " followed
        // by its full resource name.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    @Subscribe
    fun onBuyUnpayLockyBagSuccessEvent(event: BuyUnpayLuckyBagSuccessEvent) {
        // This is cleared before dismissing so that onDestroyView does not also post the close
        // event. dismissAllowingStateLoss skips the overridden dismiss(), so no animation plays
        // here.
        sendCloseEvent = false
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        // If info was null, the dialog closed at once; when the flag is still set, this posts a
        // holder with null info.
        if (sendCloseEvent) {
            EventBus.getDefault().post(UnpayLuckyBagHolder(luckyBagInfo))
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val info = luckyBagInfo
        // Without info there is nothing to show, so the view setup below is skipped entirely.
        if (info == null) {
            dismissAllowingStateLoss()
            return
        }
        val gaEvent = Analytics.newEvent("party_room", "unpay_lucky_bags", "party")
        gaEvent.putString("source", source)
        gaEvent.trackOncePerApp()
        // Each new claimResult value reloads the daily task list.
        LiveDataUtils.observe(this, viewModel.claimResult) {
            viewModel.getDailyTaskList()
        }
        // Errors with a null message show no toast.
        LiveDataUtils.observe(this, viewModel.errorEventAlias) { errorEvent ->
            errorEvent.message?.let {
                ToastUtils.showToast(it, 0, 3)
            }
        }
        // Both views share one listener type, told apart by the index 0 or 1.
        binding.tvAction.setOnClickListener(LuckyBagClickListener(this, 0))
        binding.tvTxt.setOnClickListener(LuckyBagClickListener(this, 1))

        val rewardInfo = luckyBagInfo?.rewards_info
        // When the reward list is null or empty, the method returns here, and no countdown timer
        // is ever started.
        if (rewardInfo.isNullOrEmpty()) {
            return
        }
        for (reward in luckyBagInfo!!.rewards_info!!) {
            // A resource_type other than these three is ignored.
            when (reward.resource_type) {
                "frame" -> {
                    loadImageSimple(reward.resource_info?.thumbnail, binding.ivFrame)
                    binding.tvFrameName.text = reward.resource_info?.name ?: ""
                    // A valid_day above 1 uses R.string.day and exactly 1 uses R.string.day_down,
                    // both after the number. For example, 3 becomes "3" plus the day string. A
                    // null or 0 value leaves the subtitle as the layout set it.
                    reward.valid_day?.takeIf { it > 0 }?.let {
                        if ((reward.valid_day ?: 0) > 1) {
                            binding.tvFrameSubTitle.text = "${reward.valid_day.toString()}${
                                AppHelper.getApplication().getString(R.string.day)
                            }"
                        } else {
                            binding.tvFrameSubTitle.text = "${reward.valid_day.toString()}${
                                AppHelper.getApplication().getString(R.string.day_down)
                            }"
                        }
                        binding.tvFrameSubTitle.visibility = View.VISIBLE
                    }
                    // For example, num 2 shows "x2"; a null or 0 num hides the count.
                    reward.num?.takeIf { it > 0 }?.let {
                        binding.tvFrameNum.text = "x${reward.num}"
                        binding.tvFrameNum.visibility = View.VISIBLE
                    } ?: run {
                        binding.tvFrameNum.visibility = View.GONE
                    }
                }

                "gift" -> {
                    loadImageSimple(reward.resource_info?.thumbnail, binding.ivGift)
                    binding.tvGiftName.text = reward.resource_info?.name ?: ""
                    // Only null hides the count here, so a num of 0 is shown as "x0".
                    if (reward.num != null) {
                        binding.tvGiftNum.text = "x${reward.num.toString()}"
                    } else {
                        binding.tvGiftNum.visibility = View.GONE
                    }
                    reward.valid_day?.takeIf { it > 0 }?.let {
                        if ((reward.valid_day ?: 0) > 1) {
                            binding.tvGiftSubTitle.text = "${reward.valid_day.toString()}${
                                AppHelper.getApplication().getString(R.string.day)
                            }"
                        } else {
                            binding.tvGiftSubTitle.text = "${reward.valid_day.toString()}${
                                AppHelper.getApplication().getString(R.string.day_down)
                            }"
                        }
                        binding.tvGiftSubTitle.visibility = View.VISIBLE
                    }
                }

                "coins_return" -> {
                    // coins_return sets only its validity subtitle; it has no image, name or
                    // count.
                    reward.valid_day?.takeIf { it > 0 }?.let {
                        if ((reward.valid_day ?: 0) > 1) {
                            binding.tvCoinsReturnLimitSubTitle.text = "${reward.valid_day.toString()}${
                                AppHelper.getApplication().getString(R.string.day)
                            }"
                        } else {
                            binding.tvCoinsReturnLimitSubTitle.text = "${reward.valid_day.toString()}${
                                AppHelper.getApplication().getString(R.string.day_down)
                            }"
                        }
                        binding.tvCoinsReturnLimitSubTitle.visibility = View.VISIBLE
                    }
                }
            }
        }
        // The end time is compared with System.currentTimeMillis(), so it is read as epoch
        // milliseconds. For example, an end time 60000 ms ahead gives remainMills 60000. A time
        // already past gives a negative value.
        val remainMills = luckyBagInfo!!.count_down_end_time - System.currentTimeMillis()
        // Any earlier timer is cancelled first so that only one can call onCountDownFinished.
        countDownTimer?.cancel()
        countDownTimer = MultiTypeCountDownTimer(remainMills, this, 7)
        countDownTimer?.start()
    }

    /** The unpaid bag's countdown (MultiTypeCountDownTimer kind 7) ran out: the offer is gone, so the dialog closes. */
    fun onCountDownFinished() {
        animateDismiss()
    }

    fun animateDismiss() {
        // Without the animation flag, the dialog closes immediately.
        if (!animatedDismiss) {
            dismissAllowingStateLoss()
            return
        }
        // Throws if the dialog or its window is absent.
        val window = dialog!!.window!!
        val view = window.decorView
        val animX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f)
        val animY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.0f)
        // Scaling runs about the view's centre, and moving by half the width and height makes it
        // shrink toward the bottom-right corner. For an 800x600 window, the offsets end at 400 and
        // 300.
        val animTransX = ObjectAnimator.ofFloat(view, "translationX", 0f, view.width / 2f)
        val animTransY = ObjectAnimator.ofFloat(view, "translationY", 0f, view.height / 2f)
        AnimatorSet().apply {
            playTogether(animX, animY, animTransX, animTransY)
            duration = 300
            addListener(object: Animator.AnimatorListener {

                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }

                // A cancelled animation still closes the dialog, so a close is not lost.
                override fun onAnimationCancel(p0: Animator) {
                    if (isVisible()) {
                        // Calls the parent dismiss, not the override, which would route back into
                        // animateDismiss and start the animation again. This runs only while the
                        // fragment is visible.
                        super@UnpayLuckyBagDialog.dismiss()
                        return
                    }
                }

                override fun onAnimationEnd(p0: Animator) {
                    if (isVisible()) {
                        super@UnpayLuckyBagDialog.dismiss()
                        return
                    }
                }

            })
            start()
        }
    }

    /**
     * Being final, this sends every dismiss() call through animateDismiss. Only the
     * dismissAllowingStateLoss calls in this class close it directly.
     */
    override final fun dismiss() {
        animateDismiss()
    }

}
