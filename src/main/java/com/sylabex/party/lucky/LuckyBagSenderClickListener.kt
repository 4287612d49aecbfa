/*
 * Opens the member profile for the user's virtual_uid, using the context of the binding's root
 * layout; both modes make the same call.
 */
package com.sylabex.party.lucky

import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.dialog.PartyDialogHelper
import app.ui.binding.LayoutVariantBinding

class LuckyBagSenderClickListener(
    private val binding: LayoutVariantBinding,
    private val userInfo: UserInfo,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                PartyDialogHelper.showMemberProfileDefaultSource(
                    binding.rootLayout.context,
                    userInfo.virtual_uid,
                    true,
                )
            }

            else -> {
                PartyDialogHelper.showMemberProfileDefaultSource(
                    binding.rootLayout.context,
                    userInfo.virtual_uid,
                    true,
                )
            }
        }
    }
}
