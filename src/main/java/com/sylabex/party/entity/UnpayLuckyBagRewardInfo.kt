/*
 * Describes one reward entry; every field may be null, and only resource_info can be reassigned
 * later.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class UnpayLuckyBagRewardInfo(
    val num: Int?,
    val resource_id: String?,
    val resource_type: String?,
    val valid_day: Int?,
    var resource_info: RewardInfo?
) : BaseBean
