/*
 * Holds one row of a personal ranking: its rank, score value, optional hof_date and the ranked
 * user's details.
 */
package com.sylabex.party.ranking.entity

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for this
 * class.
 */
@Keep
data class PersonRankEntry(
    @JsonFieldName("rank")
    val rank: String = "0",

    @JsonFieldName("value")
    val value: Double = 0.0,

    @JsonFieldName("hof_date")
    val hofDate: String? = null,

    @JsonFieldName("user_info")
    val userInfo: PersonRankUserInfo = PersonRankUserInfo()
)
