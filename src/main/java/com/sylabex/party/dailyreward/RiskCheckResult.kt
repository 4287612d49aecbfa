package com.sylabex.party.dailyreward

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

/**
 * @desc : 风控检查结果
 *
 */
data class RiskCheckResult(
    @JsonFieldName("enable_sign_in") val enableSign: Boolean,
    @JsonFieldName("enable_task") val enableTask: Boolean,
    @JsonFieldName("enable_pop_up") val enablePopup: Boolean,
    @JsonFieldName("unclaimed_task_coins") val unclaimedCoins: Int,
    @JsonFieldName("vip_info") val vipInfo: VipCheckInfo? = null,
) : BaseBean
