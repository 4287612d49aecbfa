package com.sylabex.party.ranking.entity

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * 房间排行条目
 */
@Keep
data class RoomRankEntry(
    @field:JsonFieldName("rank")
    val rank: Int = 0,
    @field:JsonFieldName("value")
    val value: Double = 0.0,
    @field:JsonFieldName("party_info")
    val partyInfo: RoomRankPartyInfo = RoomRankPartyInfo()
)
