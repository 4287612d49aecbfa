/*
 * Holds one like-box page: a ListResult of items plus unclaimed and total coin counts.
 */
package com.sylabex.party.likebox

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.network.ListResult

data class LikeBoxPageData(
    val list: ListResult<LikeBoxListItem>,
    val unclaimedCoins: Int,
    val allCoins: Int
) : BaseBean
