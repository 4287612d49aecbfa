/*
 * Mutable data holder wrapping a list of users as a BaseBean.
 */
package com.sylabex.family

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class SendGiftUsers(var list: List<UserInfo>) : BaseBean
