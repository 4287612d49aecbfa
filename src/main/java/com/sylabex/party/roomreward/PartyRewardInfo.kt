/*
 * Holds a party's weekly reward status as parsed from JSON. It carries the level, trophy and
 * sender counts for last week and this week, plus the level table, the receiver list and last
 * week's level details.
 */
package com.sylabex.party.roomreward

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

data class PartyRewardInfo(
    @field:SerializedName("last_week_level") val lastWeekLevel: Int = 0,
    @field:SerializedName("this_week_level") val thisWeekLevel: Int = 0,
    @field:SerializedName("last_week_trophy") val lastWeekTrophy: Int = 0,
    @field:SerializedName("this_week_trophy") val thisWeekTrophy: Int = 0,
    @field:SerializedName("last_week_user_cnt") val lastWeekSenders: Int = 0,
    @field:SerializedName("this_week_user_cnt") val thisWeekSenders: Int = 0,
    @field:SerializedName("level_list") val levels: List<PartyRewardLevel>?,
    @field:SerializedName("received_user_list") val receivers: List<PartyRewardReceiver>?,
    @field:SerializedName("last_week_level_info") val lastWeekLevelInfo: PartyRewardLevel?
) : BaseBean
