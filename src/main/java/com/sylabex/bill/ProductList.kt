/*
 * Holds the diamond products together with flags for a first-recharge reward and for H5 or agent
 * payment, read by Gson from the snake_case keys.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

data class ProductList(
    var products: List<DiamondProduct>,
    @SerializedName("enable_first_recharge")
    val hasFirstChargeReward: Boolean,
    @SerializedName("first_recharge_info")
    val chargeRewardInfo: Map<String, ChargeReward>?,
    @SerializedName("enable_h5_pay")
    val enableH5Pay: Boolean = false,
    @SerializedName("enable_agent_pay")
    val enableAgentPay: Boolean = false,
) : BaseBean
