/*
 * Carries countdown and trigger timestamps, the current time, a granted flag and the reward
 * details.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class UrgeRechargeInfo(
    val countdown_ts: Int,
    val granted: Boolean,
    val now: Long,
    val reward: UrgeRechargeRewardInfo,
    val triggered_ts: Long
) : BaseBean
