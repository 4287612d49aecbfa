package com.sylabex.bill

import com.sylabex.core.platform.BaseBean
import e4.c_2

/**
 * selected is mutable and starts true, so every recommended user begins chosen.
 */
data class RecommendUser(
    val avatar: String?,
    val nickname: String?,
    @c_2("user_id")
    val userId: String,
    var selected: Boolean = true,
) : BaseBean
