/*
 * Holds cold-start data, namely a rejoin-room invite and whether a first-recharge reward is
 * enabled.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class ColdStartData(
    val accident_leave_recall: RejoinRoomInvite,
    // 是否有首充奖励
    @field:JsonFieldName("enable_first_recharge")
    val hasFirstChargeReward: Boolean,
) : BaseBean
