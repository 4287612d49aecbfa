package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

/**
 * 购买super like
 */
data class BuySuperLikeItem(
    var times: Int = 0,
    var coins: Int = 0
): BaseBean
