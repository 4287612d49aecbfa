/*
 * Holds a user together with their old and new level values.
 */
package com.sylabex.party

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class MemberLevelUpgradeInfo(
    val userInfo: UserInfo,
    val oldLevel: Int,
    val newLevel: Int
) : BaseBean
