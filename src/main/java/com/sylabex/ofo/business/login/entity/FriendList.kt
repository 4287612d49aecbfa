/*
 * Holds one page of users, possibly null, and whether another page follows.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class FriendList(
    val has_next: Boolean,
    val users: List<UserInfo>?,
) : BaseBean
