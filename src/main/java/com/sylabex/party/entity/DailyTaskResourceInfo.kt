/*
 * Immutable record of one rewarded resource; every field except resource_type is non-null.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class DailyTaskResourceInfo(
    val fileid: String,
    val name: String,
    val num: Int,
    val price: Int,
    val thumbnail: String,
    val valid_day: Int,
    val resource_type: String?,
) : BaseBean
