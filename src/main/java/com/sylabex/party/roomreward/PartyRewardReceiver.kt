package com.sylabex.party.roomreward

import com.sylabex.core.platform.BaseBean
import e4.c_2

/**
 * enabled and selected are mutable and part of equals and hashCode, so changing them changes
 * equality.
 */
data class PartyRewardReceiver(
    @field:c_2("user_id") val userId: String = "",
    val nickname: String = "",
    val avatar: String? = "",
    var enabled: Boolean = false,
    var selected: Boolean = false
) : BaseBean {
    override fun toString(): String {
        return "PartyRewardReceiver(userId=$userId, nickname=$nickname, avatar=$avatar, enabled=$enabled, selected=$selected)"
    }
}
