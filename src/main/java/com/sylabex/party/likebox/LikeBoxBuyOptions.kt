package com.sylabex.party.likebox

import com.sylabex.core.platform.BaseBean
import e4.c_2

/**
 * probabilityList and amountList are separate Int lists; nothing here ties their lengths to list.
 */
data class LikeBoxBuyOptions(
    val list:List<LikeBoxBuyOption>,
    @c_2("probability_list")
    val probabilityList:List<Int>,
    @c_2("amount_list")
    val amountList:List<Int>
):BaseBean
