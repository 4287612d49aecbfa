/*
 * Handles clicks on the profile edit screen, choosing by action: 0 finishes the activity, 1 calls
 * EditNameDialogV2.t with the nickname, 2 shows the bio dialog, and any other value shows the
 * country dialog with the current country and emoji.
 */
package com.sylabex.party

import android.view.View
import androidx.core.os.bundleOf
import com.sylabex.party.dialog.EditCountryDialog
import helper.ViewFinder

class PartyProfileClickListener(private val activity: PartyProfileEditActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                EditNameDialogV2.t(activity, activity.userInfo?.nickname ?: "")
            }
            2 -> {
                ViewFinder.showDialog(activity, EditBioDialogV2())
            }
            else -> {
                val dialog = EditCountryDialog().apply {
                    // The qualifier makes activity mean this listener's property, not any member
                    // of that name on the dialog, which is the inner receiver within apply.
                    arguments = bundleOf(
                            "v_country" to (this@PartyProfileClickListener.activity.userInfo?.v_country ?: ""),
                            "v_country_emoji" to (this@PartyProfileClickListener.activity.userInfo?.v_country_emoji ?: "")
                    )
                }
                ViewFinder.showDialog(activity, dialog)
            }
        }
    }
}
