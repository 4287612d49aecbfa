/*
 * Handles taps in the contribution dialog. Mode 0 shows the counter's info view, and any other
 * mode opens the dialog's target user's profile.
 */
package com.sylabex.party.charmcount

import android.view.View
import com.sylabex.party.dialog.PartyDialogHelper
import util.ViewFinder

class ContributorClickListener(val dialog: CharismaCounterContributionDialog, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (mode == 0) {
            ViewFinder.show(dialog.context, CharismaCounterInfoView())
        } else {
            // Does nothing when the dialog has no target user or that user has no virtual_uid.
            dialog.targetUser?.virtual_uid?.let {  virtual_uid->
                PartyDialogHelper.showMemberProfile(v.context, virtual_uid, "charisma_list", true)
            }
        }
    }
}
