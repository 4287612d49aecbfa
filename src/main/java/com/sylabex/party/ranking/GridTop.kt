package com.sylabex.party.ranking

/**
 * Passes 6. Entries is List<Any?>, so elements may be null.
 */
data class GridTop(val entries: List<Any?>, val type: RankType) : RankItemBase(6)
