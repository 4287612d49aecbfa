/*
 * On accepting the invite for a room, logs the click and re-fetches the accept party list in the
 * scope s_2.j gives for the fragment. The result goes to AcceptListResultHandler, and a failure
 * goes to AcceptRequeryFailureHandler, each given the clicked room and the fragment.
 */
package com.sylabex.party

import android.util.Log
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.entity.PartyRoom
import kotlin.jvm.internal.s_2

internal class NewUserInviteAcceptClick(private val fragment: PartyHomeFragment) : (PartyRoom) -> Unit{

    override fun invoke(it: PartyRoom) {
        Log.d("NewUserInviteDbg", "accept clicked roomId=${it.id}")
        RequestHelper.request(
            scope = s_2.j(fragment),
            block = { fragment.fetchAcceptPartyList() },
            success = AcceptListResultHandler(it, fragment),
            error = AcceptRequeryFailureHandler(it, fragment)
        )
    }

}
