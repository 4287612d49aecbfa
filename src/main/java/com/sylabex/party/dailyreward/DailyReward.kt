/*
 * Describes one reward tier, read from JSON with annotated field names; num and validDay are
 * nullable and default to zero.
 */
package com.sylabex.party.dailyreward

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class DailyReward(
    val threshold: Int,
    @JsonFieldName("resource_id") val id: String,
    @JsonFieldName("resource_type") val type: String,
    val num: Int ?= 0,
    @JsonFieldName("valid_day") val validDay: Int ?= 0,
    @JsonFieldName("resource_info") val resourceInfo: ResourceInfo,
) : BaseBean
