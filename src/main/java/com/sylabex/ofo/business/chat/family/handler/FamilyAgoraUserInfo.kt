/*
 * Holds a family room's mic status list, a sequence number and the online user count read from
 * "online_user_num".
 */
package com.sylabex.ofo.business.chat.family.handler

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.chat.family.FamilyMicStatus
import json.JsonFieldName

data class FamilyAgoraUserInfo(
    var list: MutableList<FamilyMicStatus> = mutableListOf(),
    var seq: Long,
    @JsonFieldName("online_user_num")
    val onlineUsersNum: Int
) : BaseBean
