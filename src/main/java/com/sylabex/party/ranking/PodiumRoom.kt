package com.sylabex.party.ranking

import com.sylabex.party.ranking.entity.RoomRankEntry

/**
 * Passes 2. Elements may be null.
 */
data class PodiumRoom(val entries: List<RoomRankEntry?>) : RankItemBase(2)
