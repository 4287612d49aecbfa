/*
 * Handles failure of the end-combo request. It logs, then marks no combo request as active. Error
 * code -156 opens the payment dialog on the current activity, if there is one. Any other error
 * shows its message as a toast. Last, it zeroes the combo count and ends the combo through
 * PartyGiftComboController.
 */
package com.sylabex.party.gift.combo

import android.text.TextUtils
import com.sylabex.bill.PaymentDialog
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.ranking.ToastUtils
import payment.PaymentDialogLauncher
import tracker.ActivityTracker

object EndComboErrorHandler : (LitNetError) -> kotlin.Unit  {
    override fun invoke(it: LitNetError) {
        val builder = StringBuilder()
        val message = "endComboService, fail"
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val log = builder.toString()
        if (!TextUtils.isEmpty("PartyGiftComboController") && !TextUtils.isEmpty(log)) {
            LogUtils.log(3, 2, "PartyGiftComboController", log)
        }
        // Cleared before endCombo runs, so the controller sees no request in flight.
        PartyGiftComboController.comboActive = false
        // Code -156 opens the payment dialog. For any other code, a null message shows no toast.
        if (it.code == -156) {
            ActivityTracker.currentActivity()?.let { activity ->
                PaymentDialog.DEFAULT_INDEX
                PaymentDialogLauncher.show(activity, "")
            }
        } else {
            it.message?.let { errorMessage ->
                ToastUtils.showToast(errorMessage, 0, 3)
            }
        }
        // The count is zeroed before endCombo, so ending the combo starts from an empty count.
        PartyGiftComboController.comboCount = 0
        PartyGiftComboController.endCombo()
    }
 }
