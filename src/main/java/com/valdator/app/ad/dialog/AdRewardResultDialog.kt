/*
 * Shows the result after an ad reward, choosing between two layouts from the "percent" argument. A
 * nonzero "percent" selects the exceeded variant, which shows that percent. Zero selects the other
 * variant, which shows "num". The title always shows "num". The rank image also switches between
 * Hindi and other-locale artwork. Any tap on iconView dismisses the dialog.
 */
package com.valdator.app.ad.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PartyBoostBinding
import com.valdator.app.R
import common.ViewFinder
import app.language.SupportedLocales
import java.util.Locale

class AdRewardResultDialog : BaseAdDialog() {

    companion object {
        /**
         * Serves both as the fallback when arguments are null and as the "percent" value that
         * selects the non-exceeded layout.
         */
        const val defaultIndex = 0
    }

    private lateinit var binding: PartyBoostBinding
    /**
     * id is updated before each lookup, so the exception names the first missing view. binding is
     * only set when all five views exist.
     */
    override fun onCreateView(inflater: LayoutInflater, c: ViewGroup?, s: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_ad_reward_result, null, false)
        // Look up each required child; on failure the id of the missing view is reported
        var id = 2131363456
        val imageView: ImageView? = ViewFinder.find(id, view)
        if (imageView != null) {
            id = 2131363458
            val firstImage: AppCompatImageView? = ViewFinder.find(id, view)
            if (firstImage != null) {
                id = 2131363745
                val secondImage: AppCompatImageView? = ViewFinder.find(id, view)
                if (secondImage != null) {
                    id = 2131365749
                    val firstText: TextView? = ViewFinder.find(id, view)
                    if (firstText != null) {
                        id = 2131366021
                        val secondText: TextView? = ViewFinder.find(id, view)
                        if (secondText != null) {
                            binding = PartyBoostBinding(view as ConstraintLayout, imageView, firstImage, secondImage, firstText, secondText, 9)
                            return binding.root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so the dismiss-and-return path below runs
        // only when arguments itself is null.
        val needPresent = arguments?.getInt("percent") ?: defaultIndex
        val percent = arguments?.getInt("num") ?: run {
            dismissAllowingStateLoss()
            return
        }
        // Example: percent=35 and num=20 give status 1, so the texts read "35%" and 20. percent=0
        // gives status 0, so num is shown in both texts.
        val status = if (needPresent == defaultIndex) {
            0
        } else {
            1
        }

        // Only an exact match with the "hi" locale picks the Hindi images. Every other locale uses
        // the English ones.
        val isHi = SupportedLocales.getCurrentLocale() == Locale("hi")
        when (status) {
            1 -> {
                (binding.countView as TextView).text = getString(R.string.ad_reward_exhall1, "${needPresent}%")
                (binding.chartView as ImageView).setImageResource(R.mipmap.ad_reward_exhall1)
                if (!isHi) {
                    (binding.rankView as ImageView).setImageResource(R.mipmap.ad_reward_en_exhall)
                } else {
                    (binding.rankView as ImageView).setImageResource(R.mipmap.ad_reward_hi_exhall)
                }
            }

            else -> {
                (binding.countView as TextView).text = getString(R.string.ad_reward_exhall2, percent.toString())
                (binding.chartView as ImageView).setImageResource(R.mipmap.ad_reward_exhall2)
                if (!isHi) {
                    (binding.rankView as ImageView).setImageResource(R.mipmap.ad_reward_en_thunk)
                } else {
                    (binding.rankView as ImageView).setImageResource(R.mipmap.ad_reward_hi_thunk)
                }
            }
        }
        (binding.titleView as TextView).text = getString(R.string.ad_reward_rs, percent.toString())
        // The only dismissal path wired here besides the null-arguments early return.
        binding.iconView.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
