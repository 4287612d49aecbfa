/*
 * Describes a broadcast icon by its image file id, a circle flag, its width and height, and its
 * horizontal and vertical margins.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class CommonBroadcastIcon(
    @field:JsonFieldName("file_id")
    val fileId: String,
    @field:JsonFieldName("is_circle")
    val isCircle: Boolean,
    val width: Int,
    val height: Int,
    @field:JsonFieldName("horizontal_margin")
    val horizontalMargin: Int,
    @field:JsonFieldName("vertical_margin")
    val verticalMargin: Int,
) : BaseBean
