/*
 * Suspending request that sends the privately held string map to getToken and returns a typed
 * TokenBean result, creating the service on every invocation.
 */
package com.sylabex.party.net

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.entity.TokenBean

class TokenRequest(private val params: MutableMap<String, String?>) {
    suspend operator fun invoke(): IResult<TokenBean> {
        return RequestHelper.api.create(PartyApi::class.java).getToken(params)
    }
}
