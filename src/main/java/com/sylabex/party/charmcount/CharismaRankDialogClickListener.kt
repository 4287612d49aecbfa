/*
 * Click listener for charisma rank rows in a MultiItemAdapter. It reads the row user's virtual_uid
 * and calls showMemberProfileDefaultSource with owner.m() and true.
 */
package com.sylabex.party.charmcount

import android.view.View
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.party.dialog.PartyDialogHelper
import com.sylabex.party.message.handler.CharismaCounterRankInfo

class CharismaRankDialogClickListener(val owner: MultiItemAdapter, val item: CharismaCounterRankInfo, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Both branches make the same call, so type does not change what a tap does.
        when (type) {
            0 -> {
                val virtualUid = item.user_info.virtual_uid
                PartyDialogHelper.showMemberProfileDefaultSource(owner.m(), virtualUid, true)
            }

            else -> {
                val virtualUid = item.user_info.virtual_uid
                PartyDialogHelper.showMemberProfileDefaultSource(owner.m(), virtualUid, true)
            }
        }
    }
}
