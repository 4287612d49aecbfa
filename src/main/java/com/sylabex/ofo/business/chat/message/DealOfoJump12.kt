/*
 * Suspends on a single PartyApi call, getMineList with the fixed arguments 1 and 2, and returns
 * its wrapped result.
 */
package com.sylabex.ofo.business.chat.message

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.PartyListResult

internal suspend fun dealOfoJump12(): IResult<PartyListResult> {
    return RequestHelper.api.create(
        PartyApi::class.java
    ).getMineList(1, 2)
}
