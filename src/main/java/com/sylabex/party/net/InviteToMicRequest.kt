/*
 * Suspending request that sends the given string map to the PartyApi chatInviteToMic call,
 * creating the API service from RequestHelper.api on every invocation.
 */
package com.sylabex.party.net

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

class InviteToMicRequest(val map: MutableMap<String, String?>) {
    suspend operator fun invoke(): IResult<Any?> {
        return RequestHelper.api.create(PartyApi::class.java).chatInviteToMic(
            map
        )
    }
}
