/*
 * Shows a centered popup for a running boost, with a progress bar of elapsed time, exposure tips
 * and a countdown label. Observable events on BoostHelper drive all three, and they are watched
 * for the fragment's lifetime. While a boost is active, the popup replaces the shared
 * BoostHelper.bubbleTimer with a new countdown and clears it again in onDestroyView. Its buy
 * button hands off to BuyBoostTimesDialog.
 */
package com.sylabex.ofo.business.home.boost

import analytics.EventTracker
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.sylabex.OfoApp
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import databinding.DialogBoostTimeBinding
import image.playPag
import app.thread.TimeUtils
import ui.showDialog

class BoostTimeDialog : BaseDialogFragment() {

    private lateinit var binding: DialogBoostTimeBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        dialog!!.window!!.setDimAmount(0.5f)
        val lp = dialog?.window?.attributes
        // The width is the screen width minus 75dp, which leaves side margins, and the height
        // wraps the content.
        lp?.width =
            DensityUtils
                .getScreenWidth(OfoApp.instance.baseContext) - DensityUtils.dp2px(
                OfoApp.instance,
                75f
            )
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        dialog?.window?.attributes = lp
        binding = DialogBoostTimeBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is shared through BoostHelper, so it is stopped and nulled here to end the
        // countdown started in onViewCreated.
        BoostHelper.bubbleTimer?.cancel()
        BoostHelper.bubbleTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without boost_info the layout stays unfilled, and no observers, timer, click handler or
        // impression event are set up.
        val boostInfo = LoginModel.userInfo.boost_info ?: return
        // The bar's range is the boost length in the timestamps' units: a start of 1000 and an end
        // of 1600 give a max of 600.
        binding.progress.max = boostInfo.boost_end_ts - boostInfo.boost_start_ts
        binding.progress.progress = (BoostHelper.boostEvent.value as? Int) ?: 0
        BoostHelper.boostEvent.observe(this) { value ->
            // Seconds of boost left, as the boost countdown posts them.
            val it = value as Int
            // Zero or less means the boost is over, so the popup closes without touching the bar.
            if (it <= 0) {
                dismissAllowingStateLoss()
                return@observe
            }
            // The bar shows elapsed time: with a length of 600 and 150 left, it sits at 450.
            binding.progress.progress = boostInfo.boost_end_ts - boostInfo.boost_start_ts - it
            binding.exposureTips.text = BoostHelper.boostExposureEvent.value as CharSequence?
        }
        BoostHelper.boostEndEvent.observe(this) {
            // Remaining milliseconds as [hh:]mm:ss.cc
            var left: Long = it as Long
            var hours = 0
            // Hours appear only above one hour, so exactly 3600000 ms prints as 60:00.00. For
            // 3725450 ms: 1 h, then 125450 ms gives 2 min, and 5450 ms gives 5 s and 45
            // hundredths, printed as 01:02:05.45.
            if (left > 3600000L) {
                hours = (left / 3600000L).toInt()
                left %= 3600000L
            }
            val minutes = (left / 60000L).toInt()
            val rest = left % 60000L
            val seconds = (rest / 1000L).toInt()
            val hundredths = (rest % 1000L / 10L).toInt()
            val time = if (hours > 0) {
                String.format("%02d:%02d:%02d.%02d", hours, minutes, seconds, hundredths)
            } else {
                String.format("%02d:%02d.%02d", minutes, seconds, hundredths)
            }
            binding.binaryFileTips.text = String.format("Left %s", time)
        }

        if (BoostHelper.isBoostActive()) {
            BoostHelper.bubbleTimer?.cancel()
            BoostHelper.bubbleTimer = null
            val boostInfo = LoginModel.userInfo.boost_info
            // The time left is the end minus now in seconds, times 1000 for the timer. The old
            // shared timer is cancelled first, so the field keeps only this one.
            val boostEnd = boostInfo!!.boost_end_ts - TimeUtils.nowSeconds()
            BoostHelper.bubbleTimer = BoostCountDownTimer(boostEnd * 1000L, 0).also { it.start() }
        }

        (binding.rightActionViewFrame as org.libpag.PAGImageView).playPag("boost_dialog_love_bg.pag", -1, 4)
        binding.binaryFileAction.setOnClickListener {
            showDialog(requireContext(), BuyBoostTimesDialog())
            dismissAllowingStateLoss()
        }

        val event = GAEvent("impr")
        event.putString("page_name", "home")
        EventTracker.track(event, "page_element", "using_boost", "campaign", "social")
    }
}
