/*
 * Immutable data bean combining a content string, an Int iconRes and a UserInfo.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class KeepTimeMsgInfo(
    val content: String, val iconRes: Int, val user_info: UserInfo
) : BaseBean
