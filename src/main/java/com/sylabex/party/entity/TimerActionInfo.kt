/*
 * Pairs countdown state with a user, as a plain holder without parceling.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class TimerActionInfo(
    val countdown:TimerInfo,
    val user_info:UserInfo,
) : BaseBean
