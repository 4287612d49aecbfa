/*
 * Pairs a UserInfo with an optional party_id, and both fields are mutable.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class AdminMessage(
    var user_info: UserInfo,
    var party_id: String?
) : BaseBean
