/*
 * Room invite data where every field defaults to null or zero, so an instance can be built with no
 * arguments.
 */
package com.sylabex.ofo.business.match.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.PartyRoom

data class RoomInviteInfo(
    var party_info: PartyRoom? = null,
    var user_info: UserInfo? = null,
    var now: Long = 0,
    var page_name: String? = null,
) : BaseBean
