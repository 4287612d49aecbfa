package com.sylabex.party.ranking.entity

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * 房间标签信息
 */
@Keep
data class RoomLabelInfo(
    @field:JsonFieldName("label_name")
    val labelName: String = "",
    @field:JsonFieldName("label_color")
    val labelColor: String = "",
    @field:JsonFieldName("font_color")
    val fontColor: String = "",
    @field:JsonFieldName("icon")
    val icon: String = ""
)
