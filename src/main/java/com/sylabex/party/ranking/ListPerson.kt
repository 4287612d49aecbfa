/*
 * List item for one person entry and its rank type; passes 4.
 */
package com.sylabex.party.ranking

import com.sylabex.party.ranking.entity.PersonRankEntry

data class ListPerson(val entry: PersonRankEntry, val type: RankType) : RankItemBase(4)
