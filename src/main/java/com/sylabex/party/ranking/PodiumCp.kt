package com.sylabex.party.ranking

import com.sylabex.party.ranking.entity.CpRankEntry

/**
 * Passes 0. Elements may be null.
 */
data class PodiumCp(val entries: List<CpRankEntry?>) : RankItemBase(0)
