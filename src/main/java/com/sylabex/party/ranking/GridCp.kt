/*
 * Grid item wrapping one CpRankEntry; passes 8 to RankItemBase.
 */
package com.sylabex.party.ranking

import com.sylabex.party.ranking.entity.CpRankEntry

data class GridCp(val entry: CpRankEntry) : RankItemBase(8)
