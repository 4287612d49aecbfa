package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Description: coins rain 结果
 */
data class CoinsRainResultModel(
    var sender_user_info: UserInfo,
    var coins_rain_id: String,
    var result: MutableList<CoinsRainUserInfoModel>?,
    var target: Int,
    var diamonds: Int,
) : BaseBean
