/*
 * List item wrapping one CpRankEntry; passes 3 to RankItemBase.
 */
package com.sylabex.party.ranking

import com.sylabex.party.ranking.entity.CpRankEntry

data class ListCp(val entry: CpRankEntry) : RankItemBase(3)
