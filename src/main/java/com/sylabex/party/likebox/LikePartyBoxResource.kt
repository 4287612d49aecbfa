/*
 * Describes one resource granted from a like box, read from JSON keys such as resource_type and
 * valid_day; its info may be absent.
 */
package com.sylabex.party.likebox

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class LikePartyBoxResource(
    @JsonFieldName("resource_type") val type: String,
    @JsonFieldName("resource_id") val id: String,
    @JsonFieldName("valid_day") val validDays: Int,
    val num: Int,
    @JsonFieldName("resource_info") val info: LikePartyBoxResourceInfo?
) : BaseBean
