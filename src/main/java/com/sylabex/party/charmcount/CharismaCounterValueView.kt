/*
 * Shows a charisma score as formatted text with a tier icon and a text color. The binding is
 * created in onFinishInflate, so setValue works only on a view that has finished inflating.
 */
package com.sylabex.party.charmcount

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.binding.MultiViewBinding
import com.sylabex.party.util.CountFormatter

class CharismaCounterValueView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    lateinit var binding: MultiViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MultiViewBinding.bindCounter(this)
    }
    fun setValue(value: Int) {
        val textColor: String
        // Score icon resource, one per score tier
        val resources: Int
        // Tiers are chosen by lower bound: 15000 and up, 5000–14999, 500–4999, and everything
        // below 500, negatives included. For example, 4999 gets the third tier and 5000 the
        // second.
        when (value) {
            in 15000..Int.MAX_VALUE -> {
                resources = 2131689842
                textColor = "#FFFF35D6"
            }
            in 5000..14999 -> {
                resources = 2131689841
                textColor = "#FFFF5ADD"
            }
            in 500..4999 -> {
                resources = 2131689840
                textColor = "#FFFF7CE4"
            }
            else -> {
                resources = 2131689839
                textColor = "#FFFFA5ED"
            }
        }
        binding.countText.text = CountFormatter.format(value) + " "
        binding.countText.setTextColor(Color.parseColor(textColor))
        // Draws the tier icon left of the text at its intrinsic size and clears the drawables on
        // the other three sides.
        binding.countText.setCompoundDrawablesWithIntrinsicBounds(resources, 0, 0, 0)
    }
}

// MultiViewBinding.bindCounter keeps the count text in secondaryView.
private val MultiViewBinding.countText get() = secondaryView as TextView
