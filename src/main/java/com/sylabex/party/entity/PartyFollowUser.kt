package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * A follower of a room. invite_time is the second of the last invite to the member group, 0 when
 * never invited.
 */
data class PartyFollowUser(
    val user_info: UserInfo,
    var invite_time: Int = 0
) : BaseBean
