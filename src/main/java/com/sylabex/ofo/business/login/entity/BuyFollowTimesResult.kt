/*
 * Holds remaining_coins and deadline as Long values, each zero unless set.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class BuyFollowTimesResult(
    var remaining_coins: Long = 0L,
    var deadline: Long = 0L
) : BaseBean
