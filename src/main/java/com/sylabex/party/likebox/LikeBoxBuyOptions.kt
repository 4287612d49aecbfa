/*
 * Gson-mapped container holding a list of LikeBoxBuyOption and two integer lists read from
 * probability_list and amount_list.
 */
package com.sylabex.party.likebox

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

data class LikeBoxBuyOptions(
    val list:List<LikeBoxBuyOption>,
    @SerializedName("probability_list")
    val probabilityList:List<Int>,
    @SerializedName("amount_list")
    val amountList:List<Int>
):BaseBean
