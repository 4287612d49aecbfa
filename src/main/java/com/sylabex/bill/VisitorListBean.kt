package com.sylabex.bill

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

/** One visitor in the older visitors page (VisitorListResultBean). */
data class VisitorListBean(
    var user_id: String = "",
    var user_info: UserInfo? = null,
    var last_visited_ts: Long = 0,
    var visit_num: Int = 0,
) : BaseBean
