/*
 * Confirms a finished boost purchase in a centered, dimmed popup that shows the bought times as
 * "+N" and closes on its confirm button. It reads currentTimes and source from the arguments that
 * BuyBoostTimesDialog sets, and it reports an impression tagged with that source.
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
import databinding.DialogBuyBoostTimesSuccessBinding

class BuyBoostTimesSuccessDialog : BaseDialogFragment() {

    private lateinit var binding: DialogBuyBoostTimesSuccessBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

        // The window setup matches the boost popup: no title, transparent background, half dim,
        // screen width minus 75dp, wrapped height, centered.
        dialog!!.window!!.setDimAmount(0.5f)
        val lp = dialog?.window?.attributes
        lp?.width = DensityUtils.getScreenWidth(OfoApp.instance.baseContext) -
                DensityUtils.dp2px(OfoApp.instance, 75f)
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        dialog?.window?.attributes = lp
        binding = DialogBuyBoostTimesSuccessBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to 0 times and the home source, so the popup then shows +0.
        val currentTimes = arguments?.getInt("currentTimes") ?: 0
        val source = arguments?.getString("source", "home") ?: "home"
        binding.countView.text = "+$currentTimes"

        binding.confirmView.setOnClickListener {
            dismissAllowingStateLoss()
        }

        val event = GAEvent("impr")
        event.putString("page_name", source)
        EventTracker.track(event, "page_element", "buy_boost_times_success", "campaign", "social")
    }
}
