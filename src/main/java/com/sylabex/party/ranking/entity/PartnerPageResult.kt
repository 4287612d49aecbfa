/*
 * One page of partner ranking rows from JSON, with the total count and the page number and size.
 */
package com.sylabex.party.ranking.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PartnerPageResult(
    @SerializedName("items") val items: List<PartnerRankEntry> = emptyList(),
    @SerializedName("total") val total: Int = 0,
    @SerializedName("page") val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 30,
)
