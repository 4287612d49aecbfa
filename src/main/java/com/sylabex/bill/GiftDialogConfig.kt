package com.sylabex.bill

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Wire keys in the SerializedName annotations differ from the property names.
 */
data class GiftDialogConfig(
    @SerializedName("enable_first_recharge")val hasFirstChargeReward:Boolean,
    @SerializedName("tab_list")val tabs:List<GiftTabItem>
): BaseBean {

}
