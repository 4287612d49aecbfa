/*
 * Applies a subscription result to an activity item and restyles its button to match.
 */
package com.sylabex.party

import android.graphics.Color
import android.widget.TextView
import com.sylabex.party.activity.ActivityBean
import com.sylabex.party.activity.SubscribeResult
import util.AppRouter

class SubscribeCallback(
    private val item: ActivityBean, private val thisApply: TextView
) : (SubscribeResult) -> Unit {
    override fun invoke(result: SubscribeResult) {
        // The server's value, not the requested one, becomes the stored state, and the three lines
        // below read it.
        item.subscribed = result.subscribed
        thisApply.text =
            if (item.subscribed) AppRouter.getString(R.string.common_appointmented) else AppRouter.getString(R.string.common_appointment)
        thisApply.setBackgroundResource(if (item.subscribed) R.drawable.shape_round_dark_transparent_16dp else R.drawable.shape_round_dark_16dp)
        thisApply.setTextColor(Color.parseColor(if (item.subscribed) "#ffb3bac5" else "#FFDD59F5"))
    }

}
