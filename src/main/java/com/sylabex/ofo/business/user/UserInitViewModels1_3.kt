/*
 * Tracks a party page event with the entry's party id and user id, then passes the activity's
 * partyTagVs binding and the entry to n_2.h.
 */
package com.sylabex.ofo.business.user

import analytics.Analytics
import androidx.work.n_2
import com.sylabex.ofo.business.user.entity.PartyEntry

internal class UserInitViewModels1_3(private val activity: UserInformationActivity) :
    (PartyEntry) -> Unit {

    override fun invoke(entry: PartyEntry) {
        Analytics.newPageEvent("homepage", "real_identity_homepage", "party").apply {
            putString("party_id", entry.new_party)
            putString("other_user_id", entry.userId)
        }.track()
        n_2.h(activity.binding.partyTagVs, entry)
    }
}
