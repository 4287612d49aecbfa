/*
 * Records one receiver's resource and its count; valid_day is nullable, so readers must handle its
 * absence.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class OnePersonFinResourceDic(
    val receiver: String,
    val resource_id: String,
    val resource_type_trans: String,
    val resource_name: String,
    val valid_day: Int?,
    val num: Int,
) : BaseBean
