/*
 * Opens the member profile for userInfo's virtual_uid from the card's context when tapped. Both
 * branches of the type check make the same call, so type 0 and every other value behave alike.
 */
package com.sylabex.party.likebox

import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.dialog.PartyDialogHelper
import app.ui.binding.PartyCardBinding

class ProfileClickListener(
    val binding: PartyCardBinding,
    val userInfo: UserInfo,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                PartyDialogHelper.showMemberProfileDefaultSource(
                    binding.root.context,
                    userInfo.virtual_uid,
                    true
                )
            }

            else -> {
                PartyDialogHelper.showMemberProfileDefaultSource(
                    binding.root.context,
                    userInfo.virtual_uid,
                    true
                )
            }
        }
    }
}
