/*
 * Shows the ad reward dialog, where the task progress line tracks the remaining ad views.
 * onCreateView builds the binding and tipText, then onViewCreated registers on EventBus, fills the
 * progress text through refreshAdInfo and wires the three click targets. Each DiamondEarnedEvent
 * posted while registered redraws the progress. The companion counters are read and written by
 * AdDialogClickListener, and this class never resets them.
 */
package com.valdator.app.ad.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AvatarItemBinding
import com.valdator.app.R
import common.ViewFinder
import app.ad.AdConfigHolder
import events.DiamondEarnedEvent
import image.highlightText
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AdRewardDialog : BaseAdFragment() {

    /**
     * Kept in the companion so the click count and time outlive any single dialog instance.
     */
    companion object {
        var clickCount = 0
        var lastClickTime = 0L
    }

    private lateinit var binding: AvatarItemBinding
    private lateinit var tipText: TextView

    override fun onDestroy() {
        super.onDestroy()
        // Counterpart of EventBus.getDefault().register(this) in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    /**
     * id is updated before each lookup, so the exception names the first view that was not found.
     * binding and tipText are lateinit and only set on success, so refreshAdInfo must not run
     * before this returns.
     */
    override fun onCreateView(inflater: LayoutInflater, c: ViewGroup?, s: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_ad_reward, null, false)
        // Look up each required child; on failure the id of the missing view is reported
        var id = 2131363547
        val imageView: AppCompatImageView? = ViewFinder.find(id, view)
        if (imageView != null) {
            id = 2131365896
            val firstText: TextView? = ViewFinder.find(id, view)
            if (firstText != null) {
                id = 2131365966
                val secondText: TextView? = ViewFinder.find(id, view)
                if (secondText != null) {
                    id = 2131366138
                    val thirdText: TextView? = ViewFinder.find(id, view)
                    if (thirdText != null) {
                        binding = AvatarItemBinding(view as ConstraintLayout, imageView, firstText, secondText, thirdText, 9)
                        // The task line under the buttons, which refreshAdInfo rewrites.
                        tipText = thirdText
                        return binding.root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    @SuppressLint("StringFormatInvalid")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registering before refreshAdInfo lets a DiamondEarnedEvent posted from here on trigger a
        // redraw.
        EventBus.getDefault().register(this)
        super.onViewCreated(view, savedInstanceState)

        refreshAdInfo()
        // Close view dismisses (0), the third view starts the ad flow (1), and a tap on the root
        // also dismisses (2).
        binding.secondView.setOnClickListener(AdDialogClickListener(this, 0))
        binding.thirdView.setOnClickListener(AdDialogClickListener(this, 1))
        binding.root.setOnClickListener(AdDialogClickListener(this, 2))
    }

    /**
     * Example: times_limit 10 and times_left 3 give "7/10" with the button selected. With no
     * config, limit falls back to 10 and left to 0, giving "10/10" with the button unselected.
     */
    fun refreshAdInfo() {
        binding.thirdView.isSelected =
            (AdConfigHolder.instance.adConf?.times_left ?: 0) > 0

        val limit = AdConfigHolder.instance.adConf?.times_limit ?: 10
        val count = limit - (AdConfigHolder.instance.adConf?.times_left ?: 0)

        val taskCompleted = "$count/$limit"
        val claimText = getString(R.string.ad_reward_detail)

        // The claim text follows the progress line and is the colored part.
        tipText.highlightText(
            getString(R.string.ad_reward_left, taskCompleted) + claimText,
            claimText,
            Color.parseColor("#F9C200")
        )
    }


    /**
     * Recomputes the progress and button state whenever a diamond is earned, so the count stays
     * current while the dialog is open.
     */
    @Subscribe
    fun updateOfficialMsgRewardAdDialog(updateOfficialMsgRewardAdDialog: DiamondEarnedEvent) {
        refreshAdInfo()
    }

}
