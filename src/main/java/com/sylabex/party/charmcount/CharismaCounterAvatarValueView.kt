/*
 * Shows a charm value with an icon, text colour and background frame chosen by its size. The
 * binding is made in onFinishInflate, so setValue works only on an inflated view. setValue chooses
 * one of five tiers and applies it to the text child and the root.
 */
package com.sylabex.party.charmcount

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

import app.ui.binding.MultiViewBinding

import com.sylabex.party.util.CountFormatter

class CharismaCounterAvatarValueView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    lateinit var binding: MultiViewBinding
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MultiViewBinding.bindAvatarCounter(this)
    }

    fun setValue(value: Long) {
        val iconRes: Int
        val colorHex: String
        val backgroundRes: Int

        // Level icon, text colour and frame picked by charm value
        when {
            // Thresholds are checked from high to low and the first match wins: 5000 lands in the
            // second tier, 499 in the fourth, and 0 or negative values get the grey default.
            value >= 15000L -> {
                iconRes = 2131689847
                colorHex = "#FFFF35D6"
                backgroundRes = 2131231068
            }
            value >= 5000L -> {
                iconRes = 2131689846
                colorHex = "#FFFF5ADD"
                backgroundRes = 2131231067
            }
            value >= 500L -> {
                iconRes = 2131689845
                colorHex = "#FFFF7CE4"
                backgroundRes = 2131231066
            }
            value >= 1L -> {
                iconRes = 2131689844
                colorHex = "#FFFFA5ED"
                backgroundRes = 2131231065
            }
            else -> {
                iconRes = 2131689843
                colorHex = "#FF88878F"
                backgroundRes = 2131231064
            }
        }

        val countText = binding.secondaryView as android.widget.TextView
        // Only positive values show a number, with a leading space before it. For 0 the text is
        // empty, but the grey icon and frame are still applied.
        countText.text = if (value > 0) " " + CountFormatter.format(value) else ""
        countText.setTextColor(Color.parseColor(colorHex))
        // The tier icon is drawn at its intrinsic size to the left of the text.
        countText.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        binding.root.setBackground(context.getDrawable(backgroundRes))
    }
}
