/*
 * One benefit entry whose count and resources may be null; claimed stays mutable.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class DailyBenefitItem(
    val type: String,
    val num: Int?,
    val resources: List<DailyBenefitGiftItem>?,
    var claimed: Boolean,
    val reward_resource: DailyBenefitGiftItem?
) : BaseBean
