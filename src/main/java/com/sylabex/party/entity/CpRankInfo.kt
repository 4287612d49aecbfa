/*
 * Holds a ranking result read from the JSON keys my_rank and rank_info; defaults are zero and an
 * empty list.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import serialization.JsonFieldName

data class CpRankInfo(
    @field:JsonFieldName("my_rank") var myRank: Int = 0,
    @field:JsonFieldName("rank_info") var rankInfo: List<CpRankItem> = listOf(),
) : BaseBean
