package com.sylabex.party.ranking

/**
 * Passes 10. Entries is List<Any?>, so elements may be null.
 */
data class PodiumPartner(val entries: List<Any?>) : RankItemBase(10)
