package com.sylabex.party.ranking

/**
 * Passes 2. Entries is List<Any?>, so elements may be null.
 */
data class PodiumRoom(val entries: List<Any?>) : RankItemBase(2)
