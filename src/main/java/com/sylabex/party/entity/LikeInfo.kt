package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import e4.c_2

/**
 * Only num and countdownSec carry c_2 keys; probability has none.
 */
data class LikeInfo(
    @field:c_2("like_cnt")
    val num: Int,
    val probability: Int,
    @field:c_2("countdown_sec")
    val countdownSec: Int
) : BaseBean
