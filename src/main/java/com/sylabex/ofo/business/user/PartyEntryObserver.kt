/*
 * Forwards each PartyEntry, together with the screen's party tag view stub, to n_2.h.
 */
package com.sylabex.ofo.business.user

import androidx.work.n_2
import com.sylabex.ofo.business.user.entity.PartyEntry

internal class PartyEntryObserver(
    private val activity: NewUserInformationActivity
) : (PartyEntry) -> Unit {

    override fun invoke(partyEntry: PartyEntry) {
        n_2.h(activity.binding.partyTagVs, partyEntry)
    }
}
