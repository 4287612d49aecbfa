/*
 * Suspending request that sends the given string map to the PartyApi acceptInviteMic call,
 * creating the API service from RequestHelper.api on every invocation.
 */
package com.sylabex.party.net

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

class AcceptToMicNewRequest(val map: MutableMap<String, String?>) {
    suspend operator fun invoke(): IResult<Any?> {
        return RequestHelper.api.create(PartyApi::class.java).acceptInviteMic(
            map
        )
    }
}
