/*
 * Grid item for one person entry, its rank type and a hall flag; passes 7.
 */
package com.sylabex.party.ranking

import com.sylabex.party.ranking.entity.PersonRankEntry

data class GridCell(val entry: PersonRankEntry, val type: RankType, val isHall: Boolean) :
    RankItemBase(7)
