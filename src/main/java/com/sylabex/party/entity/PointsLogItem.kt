/*
 * Maps one points log entry from JSON, with JsonFieldName binding each camelCase property to its
 * snake_case key.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import serialization.JsonFieldName

/**
 * Every field has a default, so the class can be built with no arguments.
 */
data class PointsLogItem(
    @JsonFieldName("change_type")
    var changeType: String = "",
    @JsonFieldName("description")
    var description: String = "",
    @JsonFieldName("points_delta")
    var pointsDelta: Int = 0,
    @JsonFieldName("created_at")
    var createdAt: String = "",
    @JsonFieldName("source_id")
    var sourceId: String? = null
) : BaseBean
