/*
 * Pairs a mutable UserInfo with an integer mode, and neither has a default.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class PartyLayoutApiMessage(
    var user_info: UserInfo,
    var mode: Int,
): BaseBean
