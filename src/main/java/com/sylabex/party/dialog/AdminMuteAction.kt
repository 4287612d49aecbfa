/*
 * Sends an admin mute or unmute request for one seat position in a party on the scope given to
 * invoke.
 */
package com.sylabex.party.dialog

import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.net.PartyApi
import kotlinx.coroutines.CoroutineScope

internal class AdminMuteAction(
    private val partyId: String,
    private val targetPos: Int,
    private val mute: Boolean
) {
    operator fun invoke(scope: CoroutineScope) {
        // The flag goes out as 1 to mute and 0 to unmute; the success callback is empty, so the
        // reply is dropped.
        val body = hashMapOf<String, Any>(
            "party_id" to partyId,
            "target_pos" to targetPos,
            "mute" to if (mute) 1 else 0
        )
        RequestHelper.request(scope, {
            RequestHelper.api.create(PartyApi::class.java).adminMute(body)
        }, { }, null)
    }
}
