package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

/**
 * Description: coins rain 初始体
 */
data class CoinsRainRTMModel(
    var user_id: String,
    var coins_rain_id: String,
    var blessing: String,
    var target: Int,
    var diamonds: Int
) : BaseBean
