package com.sylabex.party.ranking

import com.sylabex.party.ranking.entity.PersonRankEntry

/**
 * Passes 6. Elements may be null.
 */
data class GridTop(val entries: List<PersonRankEntry?>, val type: RankType) : RankItemBase(6)
