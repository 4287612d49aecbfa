package com.sylabex.party.activity

import com.sylabex.core.platform.BaseBean
import e4.c_2

/**
 * hasNext tells whether more entries follow this list.
 */
data class ActivityList(
    @c_2("has_next") val hasNext: Boolean,
    val list: List<ActivityBean>
) : BaseBean
