/*
 * One like box purchase entry parsed from JSON, with record, sort and party ids, claimed and
 * reward counts, an all-claimed flag, and optional buyer info and resources. Only buyRecordId
 * among the ids is nullable.
 */
package com.sylabex.party.likebox

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class LikeBoxListItem(
    @JsonFieldName("buy_record_id")
    val buyRecordId: String?,
    @JsonFieldName("sort_id")
    val sortId: String,
    @JsonFieldName("party_id")
    val partyId: String,
    @JsonFieldName("claimed_cnt")
    val claimedCount: Int,
    @JsonFieldName("reward_cnt")
    val rewardCount: Int,
    @JsonFieldName("is_all_claimed")
    val isAllClaimed: Boolean,
    @JsonFieldName("buyer_info")
    val buyerInfo: BuyerInfo?,
    val resources: List<LikePartyBoxResource>?
) : BaseBean
