package com.sylabex.party.likebox

import com.sylabex.core.platform.BaseBean
import e4.c_2

/**
 * resources is nullable, so an option may come with no resource list.
 */
data class LikeBoxBuyOption(
    @c_2("like_box_id")
    val boxId:String,
    @c_2("coin_price")
    val price:Int,
    @c_2("reward_cnt")
    val rewardCount:Int,
    val resources:List<LikePartyBoxResource>?
):BaseBean
