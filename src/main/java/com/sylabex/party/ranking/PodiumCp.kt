package com.sylabex.party.ranking

/**
 * Passes 0. Entries is List<Any?>, so elements may be null.
 */
data class PodiumCp(val entries: List<Any?>) : RankItemBase(0)
