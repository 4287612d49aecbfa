/*
 * Gson-mapped lucky bag gift configuration: a total price and its gift item list, selected by
 * default.
 */
package com.sylabex.party.lucky

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

data class LuckyBagGiftConfig(
    @SerializedName("total_price")
    val totalPrice: Int,
    @SerializedName("resource_list")
    val giftItemList: List<LuckyBagGiftItem>,
    var selected: Boolean = true
) : BaseBean
