/*
 * Wraps one calculator-info call for the party id fixed at construction as a suspending invokable,
 * returning the service's IResult unchanged so callers handle failure.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult
import com.sylabex.party.message.handler.CharismaCounterInfo

class CalculatorInfoRequest(
    private val model: PartyChatModel,
    private val partyId: String
) {
suspend operator fun invoke():
                IResult<CharismaCounterInfo> {
                return model.service.getCalculatorInfo(partyId)
            }
}
