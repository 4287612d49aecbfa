/*
 * Holds one claim entry, mapped from JSON: the reward, the claiming user and the claim timestamp.
 */
package com.sylabex.party.likebox

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class LikeBoxRecord(
    @field:JsonFieldName("reward_info") val rewardInfo: LikePartyBoxResource,
    @field:JsonFieldName("user_info") val userInfo: BuyerInfo,
    @field:JsonFieldName("claimed_ts") val timestamp: Int,
) : BaseBean
