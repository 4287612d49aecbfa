/*
 * One newcomer benefit entry, pairing a resource id and type with its Gift details.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class NewComersBenefitItem(
    val num: Int,
    val resource_id: String,
    val resource_info: Gift,
    val resource_type: String,
    val valid_day: Int
) : BaseBean
