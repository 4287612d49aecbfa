package com.sylabex.party.redpacket

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.bill.PaymentDialog
import ui.ViewFinder

/** Click handler for the buttons of [PartySendRedPacketDialog]; [value] picks the button. */
class RedPacketClickListener(private val dialog: PartySendRedPacketDialog, private val value: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.value) {
            0 -> `PartySendRedPacketDialog$onViewCreated$3$2`.onSendClick(this.dialog, view)
            1 -> {
                val context = this.dialog.context

                // A null context means the dialog has no host, so the top-up dialog is not shown.
                if (context != null) {
                    val paymentDialog = PaymentDialog()
                    paymentDialog.source = "send_coins_rain"
                    ViewFinder.showDialog(context, paymentDialog)
                }
            }
            // Focuses the blessing field, then opens the soft keyboard on it. Flag 1 is
            // SHOW_IMPLICIT.
            2 -> {
                (this.dialog.binding.mainPanel as EditText).requestFocus()
                (this.dialog.requireContext()
                    .getSystemService("input_method") as InputMethodManager)
                    .showSoftInput(this.dialog.binding.mainPanel as EditText, 1)
            }
            else -> {
                // Clearing the field also removes the saved blessing under blessingKey. d_2.f()
                // runs before d_2.b is read, and b is force-unwrapped, so this throws if b is
                // still null.
                val context2 = this.dialog.binding.mainPanel as EditText
                context2.setText("")
                d_2.f()

                val editor = d_2.b
                editor!!.remove(this.dialog.blessingKey).apply()
            }
        }
    }
}
