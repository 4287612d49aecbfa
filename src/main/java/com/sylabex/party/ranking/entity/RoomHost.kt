package com.sylabex.party.ranking.entity

import androidx.annotation.Keep
import json.JsonFieldName

/** 房间主信息 */
@Keep
data class RoomHost(
    @JsonFieldName("user_id") val userId: String = "",
    @JsonFieldName("avatar") val avatar: String = "",
    @JsonFieldName("nickname") val nickname: String = ""
)
