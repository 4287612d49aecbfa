package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import e4.c_2

/**
 * gifts can be null, so callers must treat null and an empty list alike.
 */
data class CpGiftWallResp(
    @c_2("achieved_progress")val achievedProgress: Int,
    @c_2("total_progress")val totalProgress: Int,
    val gifts: List<CpGiftWallItem>?
) : BaseBean
