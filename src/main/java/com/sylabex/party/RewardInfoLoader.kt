/*
 * Fetches reward info for the activity's current party room, using the room id, through
 * RoomRewardApi. load suspends, so it must be called from a coroutine.
 */
package com.sylabex.party

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.roomreward.PartyRewardInfo
import com.sylabex.party.roomreward.RoomRewardApi

internal class RewardInfoLoader(
    private val activity: PartyChatActivity
) {
    suspend fun load(): IResult<PartyRewardInfo> {
        return RequestHelper.api.create(RoomRewardApi::class.java)
            .getPartyInfo(activity.partySession.room.id)
    }
}
