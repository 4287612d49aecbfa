/*
 * Gson-mapped box purchase option: an id, price and reward count read from like_box_id, coin_price
 * and reward_cnt, plus nullable resources.
 */
package com.sylabex.party.likebox

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

data class LikeBoxBuyOption(
    @SerializedName("like_box_id")
    val boxId:String,
    @SerializedName("coin_price")
    val price:Int,
    @SerializedName("reward_cnt")
    val rewardCount:Int,
    val resources:List<LikePartyBoxResource>?
):BaseBean
