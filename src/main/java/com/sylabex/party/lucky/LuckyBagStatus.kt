package com.sylabex.party.lucky

import com.sylabex.core.platform.BaseBean
import e4.c_2

/**
 * statusCode 0 or -611 opens the bag. Otherwise message is shown.
 */
data class LuckyBagStatus(
    @c_2("code")
    val statusCode: Int,
    val message: String
) : BaseBean
