/*
 * Opens the member profile dialog for the user at a fixed list position when a view is clicked.
 * The list, position and action code are captured at construction, and every action value makes
 * the same call with true.
 */
package com.sylabex.party.info

import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.dialog.PartyDialogHelper

class MemberProfileClickListener(
    private val fragment: PartyProfileFragment,
    private val items: List<UserInfo?>,
    private val index: Int,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // items[index] must be in range and non-null when the click happens, or the list
            // access or !! throws then.
            0 -> PartyDialogHelper.showMemberProfileDefaultSource(
                fragment.requireContext(),
                items[index]!!.virtual_uid,true
            )
            else -> { PartyDialogHelper.showMemberProfileDefaultSource(
                fragment.requireContext(),
                items[index]!!.virtual_uid,true
                )
            }
        }
    }

}
