/*
 * Holds one member's creation timestamp, a changeable identity and optional user info tagged
 * "user_info".
 */
package com.sylabex.family

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import json.JsonFieldName

data class FamilyMember(
    val create_ts: Long,
    var identity: String,
    @JsonFieldName("user_info")
    val userInfo: UserInfo? = null
) : BaseBean
