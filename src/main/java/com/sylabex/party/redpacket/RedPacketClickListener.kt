package com.sylabex.party.redpacket

import android.view.View
import androidx.core.os.bundleOf
import androidx.work.n_2
import common.CommonUtils

/**
 * Kind picks the target: 0 a rain drop, 1 the rain view, 2 the list dialog, any other the entry
 * view.
 */
class RedPacketClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val drop = target as CoinsRainView.RainDrop
                // Disabled before forwarding, so a drop counts once; CoinsRainRunnable enables it
                // again on reuse.
                drop.clickTarget.isEnabled = false
                drop.clickListener?.onClick(v)
            }
            1 -> (target as CoinsRainView).clicked = true
            2 -> (target as RedPacketListDialog).dismissAllowingStateLoss()
            else -> {
                val entryView = target as RedPacketEntryView
                val data = entryView.data
                // Without data, no dialog opens and no event is sent.
                if (data != null) {
                    val context = entryView.context
                    val dialog = RedPacketListDialog()
                    dialog.arguments = bundleOf("data" to data)
                    CommonUtils.showDialog(context, dialog)
                    val event = n_2.f()
                    event.setPage("party_room")
                    event.setModule("party")
                    event.setElement("coins_rain")
                    event.setSource("room_toolbar")
                    event.send()
                }
            }
        }
    }
}
