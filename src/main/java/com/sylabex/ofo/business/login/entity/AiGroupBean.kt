/*
 * Pairs one other user with a list of pet users and two optional chat-limit flags; the pet list
 * defaults to empty.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class AiGroupBean(
    var other_user_info: UserInfo?,
    var pet_infos: List<UserInfo>? = listOf(),
    var limit_chat: Boolean? = null,
    var hour_limit_chat: Boolean? = null) : BaseBean {
    override fun toString(): String {
        return "AiGroupBean(other_user_info=$other_user_info, pet_infos=$pet_infos, limit_chat=$limit_chat, hour_limit_chat=$hour_limit_chat)"
    }
}
