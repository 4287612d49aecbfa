/*
 * Makes one controlPartyTimer call for a party through the chat model's service, passing the
 * action and duration unchanged, and returns its result.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.TimerInfo

class TimerActionRequest(private val model: PartyChatModel, private val partyId: String, private val action: Int, private val duration: Long) {
    suspend operator fun invoke(): IResult<TimerInfo> {
        return model.service.controlPartyTimer(partyId, action, duration)
    }
}
