/*
 * Holds accost state between the current user and another: nullable group and user info, three
 * flags, and two remaining counts, all defaulting to false or 0.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class AccostInfoBean(
    var group_info: AccostAiGroupIdBean?,
    var other_user_info: UserInfo?,
    var is_friend: Boolean = false,
    var is_accost: Boolean = false, // 是否已经搭讪过
    var other_accost: Boolean = false,// 对方是否已经搭讪过我
    var has_chat: Boolean = false, // 是否开启聊天
    var remaining_accost_times: Int = 0, // 剩余搭讪次数
    var purchased_remaining_accost_times: Int = 0
) : BaseBean
