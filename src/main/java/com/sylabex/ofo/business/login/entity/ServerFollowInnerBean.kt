/*
 * Wraps a single UserInfo in user_info as a BaseBean.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class ServerFollowInnerBean(
    val user_info: UserInfo,
) : BaseBean
