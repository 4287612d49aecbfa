/*
 * Immutable BaseBean holder pairing a wheel-running flag with nullable coin-rain, box, bomb,
 * unpaid-bag, support, task, lucky-bag and like details.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.party.lucky.LuckyBag
import json.JsonFieldName

/**
 * Only likeInfo has a default, null; three properties carry JsonFieldName keys that differ from
 * their names.
 */
data class ReOpenInfo(
    val is_wheel_ongoing: Boolean,
    val activity_coins_rain: PartyRoom.ActivityCoinsRain?,
    val party_box_info: PartyBoxInfo?,
    val bomb_number_info: BombNumberInfo?,
    val unpay_lucky_bags: UnpayLuckyBagInfo?,
    val host_support: HostSupport?,
    @field:JsonFieldName("new_user_on_mic_task_info")
    val onMicTasks: List<OnMicTask>?,
    @field:JsonFieldName("lucky_bag_list")
    val luckyBagList: List<LuckyBag>?,
    @field:JsonFieldName("like_button_info")
    val likeInfo: LikeInfo? = null
) : BaseBean
