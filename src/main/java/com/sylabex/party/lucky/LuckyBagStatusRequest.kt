/*
 * Suspends to fetch a lucky bag's status from LuckyBagApi, passing the session's room id and the
 * message's bag id.
 */
package com.sylabex.party.lucky

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartySession

suspend fun requestLuckyBagStatus(session: PartySession, msg: LuckyBagMsg): IResult<LuckyBagStatus> {
    return RequestHelper.api
        .create(LuckyBagApi::class.java).getLuckyBagStatus(
            session.room.id, msg.luckyBag.id
        )
}
