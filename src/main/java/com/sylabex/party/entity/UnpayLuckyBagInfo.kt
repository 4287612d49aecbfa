/*
 * Pairs a countdown, kept as seconds left and an end time that both default to zero, with a
 * nullable reward list.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class UnpayLuckyBagInfo(
    val count_down_left_seconds: Long = 0L,
    var count_down_end_time: Long = 0,
    var rewards_info: List<UnpayLuckyBagRewardInfo>?
) : BaseBean
