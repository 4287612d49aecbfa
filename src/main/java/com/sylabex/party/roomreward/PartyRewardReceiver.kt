/*
 * Represents a user who may receive a reward, with id, nickname and avatar from JSON and two
 * mutable flags for use on screen.
 */
package com.sylabex.party.roomreward

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

data class PartyRewardReceiver(
    @field:SerializedName("user_id") val userId: String = "",
    val nickname: String = "",
    val avatar: String? = "",
    var enabled: Boolean = false,
    var selected: Boolean = false
) : BaseBean {
    override fun toString(): String {
        return "PartyRewardReceiver(userId=$userId, nickname=$nickname, avatar=$avatar, enabled=$enabled, selected=$selected)"
    }
}
