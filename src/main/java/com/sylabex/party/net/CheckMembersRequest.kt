/*
 * Suspending request that passes the read-only params map to checkMembers on the PartyApi imported
 * from the parent package, returning a non-null result type.
 */
package com.sylabex.party.net

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi

class CheckMembersRequest(val params: Map<String, Any>) {
    suspend operator fun invoke(): IResult<Any> {
        return RequestHelper.api.create(PartyApi::class.java).checkMembers(params)
    }
}
