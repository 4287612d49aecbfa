package com.sylabex.party.dialog.mine

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * A user who sent gifts to someone: the diamonds they spent on them and their place in the
 * ranking (1 first).
 */
data class GiftContributor(
    @JvmField val user_info: UserInfo,
    val contribute_diamonds: Long = 0,
    val rank: Int = 0
) : BaseBean
