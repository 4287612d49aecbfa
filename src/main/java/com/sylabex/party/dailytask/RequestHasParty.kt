/*
 * Suspends on PartyApi's hasParty call through a service built from RequestHelper.api.
 */
package com.sylabex.party.dailytask

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.HasPartyInfo

suspend fun requestHasParty(): IResult<HasPartyInfo> {
    return RequestHelper.api.create(PartyApi::class.java).hasParty()
}
