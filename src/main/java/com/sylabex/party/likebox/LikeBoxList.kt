/*
 * Like box list response holding two coin totals, a flag for further pages, and a nullable item
 * list.
 */
package com.sylabex.party.likebox

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class LikeBoxList(
    @JsonFieldName("coin_price_all_unclaimed")
    val unclaimedCoins: Int,
    @JsonFieldName("coin_price_all_to_be_claimed")
    val allCoins: Int,
    @JsonFieldName("has_next")
    val hasNext: Boolean,
    val list: List<LikeBoxListItem>?
) : BaseBean
