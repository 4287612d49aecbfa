/*
 * Suspending request that sends the given string map to the PartyApi changeMute call, creating the
 * service on every invocation.
 */
package com.sylabex.party.net

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

class ChangeMuteRequest(val map: MutableMap<String, String?>) {
    suspend operator fun invoke(): IResult<Any?> {
        return RequestHelper.api.create(PartyApi::class.java).changeMute(
            map
        )
    }
}
