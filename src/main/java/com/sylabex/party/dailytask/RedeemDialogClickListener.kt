/*
 * Handles the redeem dialog's clicks by caseId: 0 closes the dialog, and any other value shows
 * loading and asks the dialog's view model to redeem the dialog's item.
 */
package com.sylabex.party.dailytask

import android.view.View

class RedeemDialogClickListener(
    val dialog: PartyDailyTaskRedeemDialog,
    val caseId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseId) {
            0 -> {
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                dialog.showLoading()
                val viewModel = dialog.viewModel
                // redemptionItem must already be set, because the !! throws on null after loading
                // has been shown.
                val redemptionItem = dialog.redemptionItem!!
                viewModel.redeemResource(redemptionItem)
            }
        }
    }
}
