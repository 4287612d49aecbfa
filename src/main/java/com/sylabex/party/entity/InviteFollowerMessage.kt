/*
 * Mutable data bean wrapping a single UserInfo in the user_info field.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class InviteFollowerMessage(
    var user_info: UserInfo
) : BaseBean
