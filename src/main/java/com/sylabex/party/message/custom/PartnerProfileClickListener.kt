package com.sylabex.party.message.custom

import android.view.View
import androidx.viewbinding.ViewBinding
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.dialog.PartyDialogHelper

/**
 * The partner notice row's avatar (type 0) and name (type 1): both open the member profile for
 * userInfo's virtual uid, with the context of the row's root.
 */
class PartnerProfileClickListener(
    val binding: ViewBinding,
    val userInfo: UserInfo,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                PartyDialogHelper.showMemberProfileDefaultSource(binding.root.context, userInfo.virtual_uid, true)
            }
            else -> {
                PartyDialogHelper.showMemberProfileDefaultSource(binding.root.context, userInfo.virtual_uid, true)
            }
        }
    }
}
