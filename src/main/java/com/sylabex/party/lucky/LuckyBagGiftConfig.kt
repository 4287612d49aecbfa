package com.sylabex.party.lucky

import com.sylabex.core.platform.BaseBean
import e4.c_2

/**
 * Starts selected, unlike LuckyBagGiftItem, and stays mutable after construction.
 */
data class LuckyBagGiftConfig(
    @c_2("total_price")
    val totalPrice: Int,
    @c_2("resource_list")
    val giftItemList: List<LuckyBagGiftItem>,
    var selected: Boolean = true
) : BaseBean
