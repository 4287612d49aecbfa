/*
 * List item wrapping one RoomRankEntry; passes 5 to RankItemBase.
 */
package com.sylabex.party.ranking

import com.sylabex.party.ranking.entity.RoomRankEntry

data class ListRoom(val entry: RoomRankEntry) : RankItemBase(5)
