/*
 * One partner ranking row parsed from JSON: rank, score value, a partner_type string that defaults
 * to empty, and the sender and receiver users.
 */
package com.sylabex.party.ranking.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PartnerRankEntry(
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("value") val value: Double = 0.0,
    @SerializedName("partner_type") val partnerType: String = "",
    @SerializedName("sender_info") val senderInfo: RankUserInfo = RankUserInfo(),
    @SerializedName("receiver_info") val receiverInfo: RankUserInfo = RankUserInfo(),
)
