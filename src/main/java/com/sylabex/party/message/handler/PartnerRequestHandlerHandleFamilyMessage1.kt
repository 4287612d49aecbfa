/*
 * Has the same retry schedule as the party room variant, but the source is family_group. A false
 * result from showPartnerRequestDialog means the dialog was not shown yet, which triggers another
 * wait.
 */
package com.sylabex.party.message.handler

import android.util.Log
import com.sylabex.party.couple.PartnerRequestModel
import kotlinx.coroutines.delay

internal suspend fun partnerRequestHandlerHandleFamilyMessage1(
    handler: PartnerRequestHandler,
    model: PartnerRequestModel
) {
    kotlinx.coroutines.delay(3000)
    Log.d("PartnerRequestHandler", "delay(3000)")
    repeat(24) {
        // Each failed try adds 500 ms, so the wait before the last looped try is 3000 + 23 × 500 =
        // 14500 ms.
        val showed = handler.showPartnerRequestDialog(model,"family_group")
        if (showed) {
            return
        } else {
            delay(500)
            Log.d("PartnerRequestHandler", "delay(500)")
        }
    }
    Log.d("PartnerRequestHandler", "finish repeat")
    // This runs only after all 24 tries return false. Its result is discarded either way.
    handler.showPartnerRequestDialog(model,"family_group")
}
