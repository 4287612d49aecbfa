/*
 * Holds one ranking entry: sender and receiver user info plus a ring Gift, filled from snake_case
 * JSON keys via JsonFieldName; equals, hashCode and toString all read the same three fields, so
 * any new field belongs in each.
 */
package com.sylabex.party.entity

import json.JsonFieldName

class CpRankItem {
    /**
     * Starts as an empty instance, so the property is non-null before any parsing.
     */
    @field:JsonFieldName("receiver_info")
    var receiverInfo = HomeRankInfo.RankInfo.UserInfo()

    @field:JsonFieldName("sender_info")
    var senderInfo = HomeRankInfo.RankInfo.UserInfo()

    @field:JsonFieldName("ring_info")
    var ringInfo: Gift = Gift()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CpRankItem) return false

        if (receiverInfo != other.receiverInfo) return false
        if (senderInfo != other.senderInfo) return false
        if (ringInfo != other.ringInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = receiverInfo.hashCode()
        result = 31 * result + senderInfo.hashCode()
        result = 31 * result + ringInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "CpRankItem(receiverInfo=" +
                "$receiverInfo, senderInfo=$senderInfo, ringInfo=$ringInfo" +
                ")"
    }
}
