/*
 * Passes 1. Holds nullable person entries that share one rank type.
 */
package com.sylabex.party.ranking

import com.sylabex.party.ranking.entity.PersonRankEntry

data class PodiumPerson(val entries: List<PersonRankEntry?>, val type: RankType) : RankItemBase(1)
