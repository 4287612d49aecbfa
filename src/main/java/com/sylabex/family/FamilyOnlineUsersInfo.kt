/*
 * Carries the number of online users, read from "online_user_num".
 */
package com.sylabex.family

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class FamilyOnlineUsersInfo(@JsonFieldName("online_user_num") val onlineUsersNum: Int) :
    BaseBean
