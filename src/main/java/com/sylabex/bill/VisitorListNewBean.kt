package com.sylabex.bill

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * One visitor of the current user's profile: who (user_id, user_info), when last and how often,
 * and the relation (is_friend: chat each other, is_followed: already liked, is_superlike: came
 * with a super like). The list screens mark is_friend / is_followed in place after an action.
 */
data class VisitorListNewBean(
    var user_id: String = "",
    var user_info: UserInfo? = null,
    var last_visited_ts: Long = 0,
    var visit_num: Int = 0,
    @get:JvmName("getIsFriend") @set:JvmName("setIsFriend")
    var is_friend: Boolean = false,
    @get:JvmName("getIsFollowed") @set:JvmName("setIsFollowed")
    var is_followed: Boolean = false,
    @get:JvmName("getIsSuperlike") @set:JvmName("setIsSuperlike")
    var is_superlike: Boolean = false,
) : BaseBean {
    fun is_friend(): Boolean = is_friend

    fun is_followed(): Boolean = is_followed

    fun is_superlike(): Boolean = is_superlike
}
