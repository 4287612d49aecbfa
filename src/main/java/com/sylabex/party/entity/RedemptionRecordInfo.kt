/*
 * Wraps a non-null list of redemption record items, which has no default.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class RedemptionRecordInfo(
    val record_info_list: List<RedemptionRecordItemInfo>
) : BaseBean
