/*
 * Describes a granted resource whose id and type may be null, while valid_day, num and
 * resource_info may not.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class OpenTreasureBoxResInfo(
    val resource_id: String?,
    val resource_type: String?,
    val valid_day: Int,
    val num: Int,
    val resource_info: Gift,
) : BaseBean
