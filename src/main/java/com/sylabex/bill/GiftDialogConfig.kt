package com.sylabex.bill

import com.sylabex.core.platform.BaseBean
import e4.c_2

/**
 * Wire keys in the c_2 annotations differ from the property names.
 */
data class GiftDialogConfig(
    @c_2("enable_first_recharge")val hasFirstChargeReward:Boolean,
    @c_2("tab_list")val tabs:List<GiftTabItem>
): BaseBean {

}
