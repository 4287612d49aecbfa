package com.valdator.app.ad.bean

import com.sylabex.core.platform.BaseBean

/**
 * The rewarded-ad config the server sends (AdApi.getAdConf): how many rewarded ads are left today
 * and the coins one pays. times_left is counted down locally after a completed ad.
 */
data class AdConf(
    var times_left: Int = 0,
    val coins: Int = 0
) : BaseBean
