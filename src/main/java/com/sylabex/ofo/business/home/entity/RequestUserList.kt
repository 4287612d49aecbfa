/*
 * Holds a page of users plus follower counts.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError

/**
 * Only error has a default, null; every other field must be passed.
 */
data class RequestUserList(
    var count: Int,
    var has_next: Boolean,
    var users: List<UserInfo>,
    var active_follower_count: Int,
    var new_follower_count: Int,
    var error: LitNetError? = null
) : BaseBean
