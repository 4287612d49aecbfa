/*
 * Deserialized recharge-reward data: a recharged flag, discount value and optional list of reward
 * items.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class ChargeReward(
    @JsonFieldName("has_been_recharged") val hasCharged: Boolean,
    @JsonFieldName("off") val discount: Int,
    val reward: List<ChargeRewardItem>?
) : BaseBean
