/*
 * One reward entry mapped from JSON keys: a count, resource id and type, days of validity, and
 * optional nested resource details.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class ChargeRewardItem(
    @JsonFieldName("num") val num: Int,
    @JsonFieldName("resource_id") val resourceId: String,
    @JsonFieldName("resource_info") val resourceInfo: ChargeRewardResourceInfo?,
    @JsonFieldName("resource_type") val resourceType: String,
    @JsonFieldName("valid_day") val validDay: Int
) : BaseBean
