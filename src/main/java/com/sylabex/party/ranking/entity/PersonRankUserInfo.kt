package com.sylabex.party.ranking.entity

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * 个人榜 UserInfo
 *
 * 在 [RankUserInfo] 的字段之外增加了 [medal]、[wealthLevel]、[charmLevel]。
 */
@Keep
data class PersonRankUserInfo(
    @JsonFieldName("avatar")
    val avatar: String = "",

    @JsonFieldName("gened_id")
    val genedId: Int = 0,

    @JsonFieldName("user_id")
    val userId: String = "",

    @JsonFieldName("nickname")
    val nickname: String = "",

    @JsonFieldName("party_id")
    val partyId: String? = null,

    @JsonFieldName("medal")
    val medal: String = "",

    @JsonFieldName("wealth_level")
    val wealthLevel: Int = 0,

    @JsonFieldName("charm_level")
    val charmLevel: Int = 0,

    @JsonFieldName("online")
    val online: Boolean = false,

    @JsonFieldName("banned")
    val banned: Boolean = false
)
