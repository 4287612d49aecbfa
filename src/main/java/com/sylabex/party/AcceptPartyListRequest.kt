/*
 * Suspending call to PartyApi.getPartyList with arguments 1 and 20. It returns the raw IResult for
 * the caller to unwrap.
 */
package com.sylabex.party

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.entity.PartyListResult

internal suspend fun PartyHomeFragment.fetchAcceptPartyList(): IResult<PartyListResult> {
    return RequestHelper.api.create(PartyApi::class.java).getPartyList(1, 20)
}
