/*
 * Passes the ongoing poll info to the model's calculatorLive through k, without checking or
 * changing it.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.k
import com.sylabex.party.redpacket.OngoingPollInfo

class OngoingPollCallback(
    private val model: PartyChatModel
) {
operator fun invoke(it: OngoingPollInfo) {
                model.calculatorLive.k(it)
            }
}
