/*
 * Requests a party list with getPartyList(1, 20); NewUserInviteRoomResolver picks the dialog room
 * from such a result's parties_info.
 */
package com.sylabex.party

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.entity.PartyListResult

internal suspend fun resolveDisplayRoomForNewUserInvite(): IResult<PartyListResult> {
    return RequestHelper.api.create(PartyApi::class.java).getPartyList(1, 20)
}
