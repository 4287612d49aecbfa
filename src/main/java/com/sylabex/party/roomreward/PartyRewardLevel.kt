/*
 * Describes one reward level. It gives the trophy and sender counts needed to reach the level, the
 * coins paid to the owner, the coins paid to each admin, and the admin count.
 */
package com.sylabex.party.roomreward

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

data class PartyRewardLevel(
    @field:SerializedName("required_trophy") val requiredTrophy: Int = 0,
    @field:SerializedName("required_user_cnt") val requiredSenders: Int = 0,
    @field:SerializedName("owner_coin") val ownerCoin: Int = 0,
    @field:SerializedName("per_admin_coin") val adminCoin: Int = 0,
    @field:SerializedName("admin_cnt") val adminNum: Int = 0,
) : BaseBean {
    /**
     * Lists all five fields in the same format as the generated data class string.
     */
    override fun toString(): String {
        return "PartyRewardLevel(requiredTrophy=$requiredTrophy, requiredSenders=$requiredSenders, ownerCoin=$ownerCoin, adminCoin=$adminCoin, adminNum=$adminNum)"
    }
}
