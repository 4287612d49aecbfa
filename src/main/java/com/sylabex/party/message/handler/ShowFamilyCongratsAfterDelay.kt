/*
 * Has the same timing as showCongratsAfterDelay: a 3 s wait, up to 24 calls of showCongratsDialog
 * 500 ms apart, a return on the first true, then a final unconditional call at 15 s.
 */
package com.sylabex.party.message.handler

import android.util.Log
import com.sylabex.party.couple.PartyCpUpgradeModel
import kotlinx.coroutines.delay

internal suspend fun PartyCpUpgradeHandler.showFamilyCongratsAfterDelay(model: PartyCpUpgradeModel) {
    delay(3000L)
    Log.d("PartyCpUpgradeHandler", "delay(3000)")

    // Retry up to 24 times, every 500 ms
    repeat(24) {
        if (PartyCpUpgradeHandler.showCongratsDialog(this, model)) {
            return
        }
        delay(500L)
        Log.d("PartyCpUpgradeHandler", "delay(500)")
    }
    Log.d("PartyCpUpgradeHandler", "finish repeat")

    PartyCpUpgradeHandler.showCongratsDialog(this, model)
}
