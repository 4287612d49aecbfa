/*
 * Fetches the DistributeInfo for the dialog's room. The session must already be set.
 */
package com.sylabex.party.roomreward

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper

internal suspend fun RoomRewardDialog.requestRoomRewardInfo() : IResult<DistributeInfo> {
    return RequestHelper.api.create(RoomRewardApi::class.java).getUserInfo(session!!.room.id)
}
