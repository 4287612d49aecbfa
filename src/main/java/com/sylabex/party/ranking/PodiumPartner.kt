package com.sylabex.party.ranking

import com.sylabex.party.ranking.entity.PartnerRankEntry

/**
 * Passes 10. Elements may be null.
 */
data class PodiumPartner(val entries: List<PartnerRankEntry?>) : RankItemBase(10)
