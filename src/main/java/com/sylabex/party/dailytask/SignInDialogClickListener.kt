/*
 * Handles the sign-in dialog's clicks by caseId: 0 closes the dialog, and any other value starts
 * dailySignIn on the dialog's view model and then shows loading.
 */
package com.sylabex.party.dailytask

import android.view.View

class SignInDialogClickListener(
    val dialog: PartyDailyTaskSignInDialog,
    val caseId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseId) {
            0 -> {
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                val viewModel = dialog.viewModel
                viewModel.dailySignIn()
                dialog.showLoading()
            }
        }
    }
}
