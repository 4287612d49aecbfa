/*
 * One dialog tab's product, its optional reward info, and a selected flag that the click handler
 * flips in place.
 */
package com.sylabex.bill.firstcharge

import com.sylabex.bill.ChargeReward
import com.sylabex.bill.DiamondProduct
import com.sylabex.core.platform.BaseBean

data class FirstChargeRewardDialogTabItem(
    val product: DiamondProduct,
    val chargeReward: ChargeReward?,
    var selected: Boolean
): BaseBean
