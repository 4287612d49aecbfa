/*
 * Holds a mutable count and a mutable list of users, without parceling.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class TopUserInfo(
	var num:Int,
	var top_users:List<UserInfo>,
):BaseBean
