/*
 * List item wrapping one PartnerRankEntry; passes 11 to RankItemBase.
 */
package com.sylabex.party.ranking

import com.sylabex.party.ranking.entity.PartnerRankEntry

data class ListPartner(val entry: PartnerRankEntry) : RankItemBase(11)
