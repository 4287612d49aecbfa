/*
 * Opens the member profile for userInfo's virtual uid using host's context rather than the clicked
 * view. Type 0 and any other type behave identically.
 */
package com.sylabex.party.message.custom

import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.dialog.PartyDialogHelper

class ProfileDialogClickListener(val userInfo: UserInfo?, val host: GiftMessageProvider, val type : Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0-> {
                // When userInfo is null, the click does nothing.
                userInfo?.let {
                    PartyDialogHelper.showMemberProfileDefaultSource(host.context, it.virtual_uid, true)
                }
            }
            else -> {
                userInfo?.let {
                    PartyDialogHelper.showMemberProfileDefaultSource(host.context, it.virtual_uid, true)
                }
            }
        }
    }
}
