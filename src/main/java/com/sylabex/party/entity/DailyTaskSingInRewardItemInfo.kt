/*
 * One day's reward entry holding a diamond count and a multiplier that, being a var, can change
 * after construction.
 */
package com.sylabex.party.entity

import com.google.gson.annotations.SerializedName
import com.sylabex.core.platform.BaseBean

data class DailyTaskSingInRewardItemInfo(
    // 可签到获得绿钻数目（每日签到获得绿钻）
    val green_diamonds: Int,
    // Vip倍数，默认为1
    @SerializedName("vip_multiplier")
    var vip_multiplier: Int = 1
) : BaseBean
