/*
 * Describes a broadcast's text, with its size, color, gravity, width and optional styled spans.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class CommonBroadcastContent(
    @field:JsonFieldName("text_size")
    val textSize: Int,
    val text: String,
    val color: String,
    val gravity: String,
    @field:JsonFieldName("horizontal_margin")
    val horizontalMargin: Int = 10,
    @field:JsonFieldName("vertical_margin")
    val verticalMargin: Int = 36,
    val width: Int,
    val spans: List<BroadcastContentSpan>?,
) : BaseBean
