/*
 * Pairs a purchase's summary info with its optional list of claim records.
 */
package com.sylabex.party.likebox

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class LikeBoxRecords(
    @field:JsonFieldName("buy_record_info") val info: LikeBoxListItem,
    val list: List<LikeBoxRecord>?,
) : BaseBean
