package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Description: Coins Rain 用户列表
 */
data class CoinsRainUserInfoModel(
    var user_info: UserInfo,
    var user_id: String,
    var diamonds: String
) : BaseBean
