/*
 * Calls the party API's breakPropose endpoint as a suspend function, sending the given id under
 * the single key other_uid.
 */
package com.sylabex.party

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

internal class BreakProposeRequest(private val loverId: String) : suspend () -> IResult<Any> {

    override suspend fun invoke(): IResult<Any> {
        val partyApi = RequestHelper.api.create(PartyApi::class.java)
        return partyApi.breakPropose(linkedMapOf("other_uid" to loverId))
    }
}
