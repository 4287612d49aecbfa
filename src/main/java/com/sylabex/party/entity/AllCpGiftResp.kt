/*
 * Holds CpGiftWallItem entries plus achieved and total progress counts, with JsonFieldName mapping
 * the snake_case keys.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class AllCpGiftResp(
    @JsonFieldName("achieved_progress")
    val achievedProgress: Int,
    @JsonFieldName("total_progress")
    val totalProgress: Int,
    val gifts: List<CpGiftWallItem>?,
    @JsonFieldName("has_next")
    val hasNext: Boolean
) : BaseBean
