/*
 * Suspending request that calls quitParty with the party id and source string, creating the
 * service on every invocation.
 */
package com.sylabex.party.net

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

class QuitPartyRequest(val partyId: String, val source: String) {
    suspend operator fun invoke(): IResult<Any?> {
        return RequestHelper.api.create(PartyApi::class.java).quitParty(partyId, source)
    }
}
