/*
 * Passes the charisma counter info to the model's reOpenInfoLive through k, without checks or
 * changes.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.k
import com.sylabex.party.message.handler.CharismaCounterInfo

class CalculatorInfoCallback(
    private val model: PartyChatModel
) {
    operator fun invoke(it: CharismaCounterInfo) {
        model.reOpenInfoLive.k(it)
    }
}
