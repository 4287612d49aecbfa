/*
 * Sign-in state for one week and year; the reward list is non-null, unlike the result's resource
 * list.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class DailyTaskSignInRewardInfo(
    // 是否可以签到
    val enable_sign: Boolean,
    // 连续签到的天数
    val sign_index: Int,
    // 签到的周
    val week: Int,
    // 签到的年份
    val year: Int,
    // 连续签到的绿钻（绿钻为单天签到奖励）
    val everyday_reward_info_list: List<DailyTaskSingInRewardItemInfo>,
) : BaseBean
