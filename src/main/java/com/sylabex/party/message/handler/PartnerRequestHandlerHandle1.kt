/*
 * Retries showing the partner request dialog with source party_room. It waits 3 s, then tries up
 * to 24 times with 500 ms between tries, and finally makes one more try whose result is ignored.
 */
package com.sylabex.party.message.handler

import android.util.Log
import com.sylabex.party.couple.PartnerRequestModel
import kotlinx.coroutines.delay

internal suspend fun partnerRequestHandlerHandle1(
    handler: PartnerRequestHandler,
    model: PartnerRequestModel
) {
    // Worst case, the final try comes after 3000 + 24 × 500 = 15000 ms.
    kotlinx.coroutines.delay(3000)
    Log.d("PartnerRequestHandler", "delay(3000)")
    repeat(24) {
        val showed = handler.showPartnerRequestDialog(model , "party_room")
        if (showed) {
            // repeat is inline, so this return leaves the whole function, not just one iteration.
            return
        } else {
            delay(500)
            Log.d("PartnerRequestHandler", "delay(500)")
        }
    }
    Log.d("PartnerRequestHandler", "finish repeat")
    handler.showPartnerRequestDialog(model , "party_room")
}
