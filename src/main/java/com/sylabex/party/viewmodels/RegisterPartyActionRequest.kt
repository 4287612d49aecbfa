/*
 * Suspending request that builds a fresh string map with party_id and source from its constructor
 * values and sends it through registerPartyAction on the model's service.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult

internal class RegisterPartyActionRequest(
    private val model: PartyChatModel,
    private val partyId: String,
    private val source: String,
) : suspend () -> IResult<Any> {
    override suspend fun invoke(): IResult<Any> =
        model.service.registerPartyAction(
            HashMap<String, String>().apply {
                put("party_id", partyId)
                put("source", source)
            }
        )
}
