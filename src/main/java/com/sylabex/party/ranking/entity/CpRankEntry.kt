/*
 * One CP ranking row as parsed by Gson: rank, score value, level, an optional hof_date, and the
 * sender and receiver users.
 */
package com.sylabex.party.ranking.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CpRankEntry(
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("value") val value: Double = 0.0,
    @SerializedName("level") val level: Int = 0,
    @SerializedName("hof_date") val hofDate: String? = null,
    @SerializedName("sender_info") val senderInfo: RankUserInfo = RankUserInfo(),
    @SerializedName("receiver_info") val receiverInfo: RankUserInfo = RankUserInfo(),
)
