package com.sylabex.party.ranking.entity

import androidx.annotation.Keep
import e4.c_2

/**
 * The defaults describe an empty first page: no items, total 0 and page size 30.
 */
@Keep
data class PartnerPageResult(
    @c_2("items") val items: List<PartnerRankEntry> = emptyList(),
    @c_2("total") val total: Int = 0,
    @c_2("page") val page: Int = 1,
    @c_2("page_size") val pageSize: Int = 30,
)
