package com.sylabex.party.ranking.entity

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * 通用 user_info
 */
@Keep
data class RankUserInfo(
    @JsonFieldName("avatar")
    val avatar: String = "",

    @JsonFieldName("gened_id")
    val genedId: Int = 0,

    @JsonFieldName("user_id")
    val userId: String = "",

    @JsonFieldName("nickname")
    val nickname: String = "",

    /** 所在房间 ID，可为 null */
    @JsonFieldName("party_id")
    val partyId: String? = null,

    @JsonFieldName("online")
    val online: Boolean = false,

    @JsonFieldName("banned")
    val banned: Boolean = false
)
