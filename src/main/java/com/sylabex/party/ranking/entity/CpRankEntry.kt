package com.sylabex.party.ranking.entity

import androidx.annotation.Keep
import e4.c_2

/**
 * Every field has a default, so a no-argument constructor exists. Only hofDate may be null.
 */
@Keep
data class CpRankEntry(
    @c_2("rank") val rank: Int = 0,
    @c_2("value") val value: Double = 0.0,
    @c_2("level") val level: Int = 0,
    @c_2("hof_date") val hofDate: String? = null,
    @c_2("sender_info") val senderInfo: RankUserInfo = RankUserInfo(),
    @c_2("receiver_info") val receiverInfo: RankUserInfo = RankUserInfo(),
)
