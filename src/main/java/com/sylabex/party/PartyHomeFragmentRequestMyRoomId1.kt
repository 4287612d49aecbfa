package com.sylabex.party

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.entity.PartyListResult

/**
 * Requests the mine list from PartyApi. MyRoomIdResultHandler reads only own_party
 * from it.
 */
internal suspend fun requestMyRoomId(): IResult<PartyListResult> {
    return RequestHelper.api.create(PartyApi::class.java)
        .getMineList(1, 2)
}
