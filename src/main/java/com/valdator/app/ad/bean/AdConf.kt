package com.valdator.app.ad.bean

import com.sylabex.core.platform.BaseBean

/**
 * The rewarded-ad config the server sends (AdApi.getAdConf): how many rewarded ads are left today
 * and the coins one pays. times_left is counted down locally after a completed ad; times_limit is
 * the day's total (AdRewardDialog shows times_limit - times_left of it as done).
 */
data class AdConf(
    var times_left: Int = 0,
    val coins: Int = 0,
    val times_limit: Int = 10
) : BaseBean
