/*
 * Builds the enter-room parameters and calls PartyApi.enterRoom, returning its IResult.
 */
package com.sylabex.party.net

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.entity.PartyRoom

internal suspend fun enterRoomRequest(
    id: String,
    source: String,
    lockCode: String,
    tab: String,
    extMap: HashMap<String, Any>
): IResult<PartyRoom> {
    val api = RequestHelper.api.create(PartyApi::class.java)
    val param = hashMapOf<String, Any>(
        "party_id" to id,
        "source" to source,
        "pwd" to lockCode,
        "tab" to tab
    )
    // extMap is added last, so its entries override keys of the same name; for example, a "tab"
    // entry replaces the tab argument.
    param.putAll(extMap)
    return api.enterRoom(param)
}
