package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

/**
 * 购买right swipe
 */
data class BuyRightSwipeItem(
    var hours: Int = 0,
    var coins: Int = 0
): BaseBean
