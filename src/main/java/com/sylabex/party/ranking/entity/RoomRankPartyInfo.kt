package com.sylabex.party.ranking.entity

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * 房间排行中的房间信息
 */
@Keep
data class RoomRankPartyInfo(
    @field:JsonFieldName("id")
    val id: String = "",
    @field:JsonFieldName("cover_fileid")
    val coverFileid: String = "",
    @field:JsonFieldName("name")
    val name: String = "",
    @field:JsonFieldName("host")
    val host: RoomHost = RoomHost(),
    @field:JsonFieldName("is_active")
    val isActive: Boolean = false,
    @field:JsonFieldName("label_list")
    val labelList: List<RoomLabelInfo> = emptyList(),
    @field:JsonFieldName("banned")
    val banned: Boolean = false
)
