package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

/**
 * @property remaining_diamonds Int 剩余钻石数
 * @property remaining_accost_times Int 剩余的Accost次数
 * @property purchased_remaining_accost_times Int 购买的剩余Accost次数
 * @property code Int
 * @constructor
 */
data class AccostResultBean(
    var fileid: String? = null,
    var has_first_photo: Boolean = false,
    var is_friend_and_not_receive: Boolean = false,
    var remaining_diamonds: Int = 0,
    var remaining_accost_times: Int = 0,
    var purchased_remaining_accost_times: Int = 0,
    var code: Int = 0
) : BaseBean
