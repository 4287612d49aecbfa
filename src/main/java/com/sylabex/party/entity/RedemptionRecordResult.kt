/*
 * Pairs a redemption record list with a loadMore flag and a nullable LitNetError.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.network.LitNetError

data class RedemptionRecordResult(
    val loadMore: Boolean,
    val error: LitNetError?,
    val record_list: List<RedemptionRecordItemInfo>
) : BaseBean
