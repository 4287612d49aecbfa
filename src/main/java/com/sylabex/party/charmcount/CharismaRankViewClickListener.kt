/*
 * Click listener for charisma rank rows in a FamilyMultiTypeAdapter. It reads the row user's
 * virtual_uid and calls showMemberProfile with owner.m(), the source "charisma_list" and true.
 */
package com.sylabex.party.charmcount

import android.view.View
import com.sylabex.ofo.business.chat.family.FamilyMultiTypeAdapter
import com.sylabex.party.dialog.PartyDialogHelper
import com.sylabex.party.message.handler.CharismaCounterRankInfo

class CharismaRankViewClickListener(val owner: FamilyMultiTypeAdapter, val item: CharismaCounterRankInfo, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Type 0 and every other value run the identical call, so the type passed in has no effect
        // on the result.
        when (type) {
            0 -> {
                val virtualUid = item.user_info.virtual_uid
                PartyDialogHelper.showMemberProfile(owner.m(), virtualUid, "charisma_list", true)
            }

            else -> {
                val virtualUid = item.user_info.virtual_uid
                PartyDialogHelper.showMemberProfile(owner.m(), virtualUid, "charisma_list", true)
            }
        }
    }
}
