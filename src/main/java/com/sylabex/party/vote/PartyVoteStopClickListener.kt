/*
 * Handles the stop dialog's two buttons. Value 0 asks "Sure to end voting?" and any other value
 * asks "Sure to close voting?"; each confirmation is cancelable and gets a PartyVoteStopListener
 * built with 0 or 1 respectively.
 */
package com.sylabex.party.vote

import android.view.View
import app.context.AppHelper

class PartyVoteStopClickListener (val dialog: PartyVoteStopDialog, val value: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(value){
            0 -> {
                val context = dialog.requireContext()
                AppHelper.showCancelableDialog(context, "Sure to end voting?", "", dialog.getString(R.string.confirm), dialog.getString(R.string.cancel), true, PartyVoteStopListener(dialog, 0))
            }
            else -> {
                val context = dialog.requireContext()
                AppHelper.showCancelableDialog(context, "Sure to close voting?", "", dialog.getString(R.string.confirm), dialog.getString(R.string.cancel), true, PartyVoteStopListener(dialog, 1))
            }
        }
    }

}
