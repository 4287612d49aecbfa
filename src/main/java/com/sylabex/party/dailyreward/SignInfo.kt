package com.sylabex.party.dailyreward

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

/**
 * @desc : 签到信息
 *
 */
data class SignInfo(
    @JsonFieldName("is_signed_in") val hasSignedToday: Boolean,
    @JsonFieldName("sign_in_days") val signedDays: Int,
    @JsonFieldName("reward_list") val rewardList: List<DailyReward> = arrayListOf(),
    @JsonFieldName("next_ts") val nextSignTs: Long,
) : BaseBean {

}
