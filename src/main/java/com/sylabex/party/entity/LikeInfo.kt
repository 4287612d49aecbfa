package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Only num and countdownSec carry SerializedName keys; probability has none.
 */
data class LikeInfo(
    @field:SerializedName("like_cnt")
    val num: Int,
    val probability: Int,
    @field:SerializedName("countdown_sec")
    val countdownSec: Int
) : BaseBean
