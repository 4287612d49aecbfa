package com.sylabex.bill

import com.sylabex.core.platform.BaseBean
import e4.c_2

/**
 * enableH5Pay and enableAgentPay default to false when not supplied; chargeRewardInfo may be null.
 */
data class ProductList(
    var products: List<DiamondProduct>,
    @c_2("enable_first_recharge")
    val hasFirstChargeReward: Boolean,
    @c_2("first_recharge_info")
    val chargeRewardInfo: Map<String, ChargeReward>?,
    @c_2("enable_h5_pay")
    val enableH5Pay: Boolean = false,
    @c_2("enable_agent_pay")
    val enableAgentPay: Boolean = false,
) : BaseBean
