/*
 * Opens the profile of the member at position in users when the view is clicked. It passes that
 * member's virtual_uid and true to PartyDialogHelper.showMemberProfileDefaultSource.
 */
package com.sylabex.party.info

import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.dialog.PartyDialogHelper

class PartyMemberClickListener2(private val fragment: PartyProfileFragment2, private val users: List<UserInfo>, private val position: Int, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Both branches make the same call, so mode does not change what happens.
        when (mode) {
            0 -> {
                PartyDialogHelper.showMemberProfileDefaultSource(
                    fragment.requireContext(),
                    users[position].virtual_uid,
                    true
                )
            }
            else -> {
                PartyDialogHelper.showMemberProfileDefaultSource(
                    fragment.requireContext(),
                    users[position].virtual_uid,
                    true
                )
            }
        }
    }
}
