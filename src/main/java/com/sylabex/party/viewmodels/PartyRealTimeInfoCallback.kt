/*
 * Passes the real-time rank result to the model's treasureLive through k, unchanged.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.k
import com.sylabex.party.entity.rankresponse.RealTimeRankResult

class PartyRealTimeInfoCallback(
    private val model: PartyChatModel
) {
    operator fun invoke(it: RealTimeRankResult) {
        model.treasureLive.k(it)
    }
}
