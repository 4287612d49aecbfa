package com.sylabex.party.ranking

/**
 * Passes 1 and keeps the rank type alongside entries, which may hold nulls.
 */
data class PodiumPerson(val entries: List<Any?>, val type: RankType) : RankItemBase(1)
