/*
 * Routes each click to one action chosen by kind. A tapped drop disables itself and passes the
 * click on, and the rain view records the click. The list dialog closes. The send dialog opens
 * payment, shows the keyboard or clears the saved blessing. The entry view opens the list dialog
 * with its data.
 */
package com.sylabex.party.redpacket

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.os.bundleOf
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.bill.PaymentDialog
import androidx.work.n_2
import common.CommonUtils
import ui.ViewFinder

/**
 * Kind picks the target: 0 a rain drop, 1 the rain view, 2 the list dialog, 4 to 6 the send
 * dialog (4 tops up the coins, 5 focuses the blessing, 6 clears it), any other the entry view.
 */
class RedPacketClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val drop = target as CoinsRainView.RainDrop
                // The drop is disabled before the click is forwarded; CoinsRainRunnable enables it
                // again when a pooled drop is reused.
                drop.clickTarget.isEnabled = false
                drop.clickListener?.onClick(v)
            }
            1 -> (target as CoinsRainView).clicked = true
            2 -> (target as RedPacketListDialog).dismissAllowingStateLoss()
            4 -> {
                val context = (target as PartySendRedPacketDialog).context

                // context is null when the fragment is not attached, and then no payment dialog is
                // shown.
                if (context != null) {
                    val paymentDialog = PaymentDialog()
                    paymentDialog.source = "send_coins_rain"
                    ViewFinder.showDialog(context, paymentDialog)
                }
            }
            5 -> {
                // The edit box gets focus before showSoftInput is called; flag 1 is SHOW_IMPLICIT.
                val dialog = target as PartySendRedPacketDialog
                (dialog.binding.mainPanel as EditText).requestFocus()
                (dialog.requireContext()
                    .getSystemService("input_method") as InputMethodManager)
                    .showSoftInput(dialog.binding.mainPanel as EditText, 1)
            }
            6 -> {
                val dialog = target as PartySendRedPacketDialog
                val context2 = dialog.binding.mainPanel as EditText
                context2.setText("")
                d_2.f()

                val editor = d_2.b
                // The stored blessing under blessingKey is removed after the box is cleared; the
                // editor must be non-null here, or the !! operator throws.
                editor!!.remove(dialog.blessingKey).apply()
            }
            else -> {
                val entryView = target as RedPacketEntryView
                val data = entryView.data
                // With no data the click does nothing and no event is sent.
                if (data != null) {
                    val context = entryView.context
                    val dialog = RedPacketListDialog()
                    // The list goes in under the key data, which RedPacketListDialog reads back
                    // with getSerializable.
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
