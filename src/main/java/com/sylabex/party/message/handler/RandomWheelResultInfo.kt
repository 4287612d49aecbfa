/*
 * A bean that pairs a random wheel result string with a non-null user info.
 */
package com.sylabex.party.message.handler

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class RandomWheelResultInfo(
    val result: String,
    val user_info: UserInfo
) : BaseBean
