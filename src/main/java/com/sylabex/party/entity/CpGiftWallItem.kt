package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import e4.c_2

/**
 * Every field has a default, so gift may be null and counts start at 0.
 */
data class CpGiftWallItem(
    @c_2("gift_num") val num: Int = 0,
    @c_2("gift_info") val gift: Gift? = null,
    val intimacy: Int = 0
) : BaseBean
