/*
 * Suspends on PartyApi.getRandomParty through a proxy built from the shared request client and
 * returns the wrapped result.
 */
package com.sylabex.ofo.business.chat.message

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.RandomPartyInfo

internal suspend fun dealOfoJump9(): IResult<RandomPartyInfo> {
    return RequestHelper.api.create(
        PartyApi::class.java
    ).getRandomParty()
}
