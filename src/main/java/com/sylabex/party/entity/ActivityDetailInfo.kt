/*
 * Pairs an activity notice with a show id, user info, a host flag and a mutable subscribed flag.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class ActivityDetailInfo(
    val activity_info: ActivityNoticeInfo,
    val is_host: Boolean,
    val show_id: String,
    val user_info: UserInfo,
    var subscribed: Boolean
) : BaseBean
