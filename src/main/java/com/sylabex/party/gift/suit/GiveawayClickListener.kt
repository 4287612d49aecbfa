/*
 * Closes the GiveawayDialog on click through state-loss-tolerant dismissal. Mode 0 only dismisses,
 * and every other mode first posts a ShowGiftEvent(-1, "", true) on the default EventBus.
 */
package com.sylabex.party.gift.suit

import android.view.View
import com.sylabex.party.ShowGiftEvent
import org.greenrobot.eventbus.EventBus

internal class GiveawayClickListener(private val dialog: GiveawayDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                EventBus.getDefault().post(ShowGiftEvent(-1, "", true))
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
