/*
 * One record: required creation time and resource name as strings, nullable resource type.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class RedemptionRecordItemInfo(
    val create_time: String,
    val resource_name: String,
    val resource_type: String?
) : BaseBean
