/*
 * Routes the leave-party dialog's buttons: mode 0 dismisses it, and any other mode calls
 * showLeaveDialog.
 */
package com.sylabex.party.actions

import android.view.View

class LeavePartyDialogClickListener(
    val dialog: LeavePartyDialog,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                dialog.dismiss()
            }

            else -> {
                dialog.showLeaveDialog()
            }
        }
    }
}
