/*
 * Holds is_trigger_popup, a new_friend_unread count and new_friend_users, which defaults to an
 * empty list.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class RequestUnreadList(
    val is_trigger_popup: Boolean,
    val new_friend_users: List<UserInfo> = ArrayList(),
    val new_friend_unread: Int,
) : BaseBean
