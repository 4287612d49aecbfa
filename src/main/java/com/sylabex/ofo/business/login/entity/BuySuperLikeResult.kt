/*
 * Holds two remaining counts and a coin balance, each zero unless set.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class BuySuperLikeResult(
    var remaining_times: Int = 0,
    var remaining_coins: Long = 0L,
    var total_superlike_remaining_times: Int = 0
) : BaseBean
