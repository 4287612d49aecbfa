/*
 * Holds a message's text, type, optional user and replacement list; level and origin_level default
 * to 0, room_mode to 1, and both boolean flags to false.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class CompatViewMessage(
    var content: String,
    var user_info: UserInfo?,
    var type: String,
    var replace: List<ReplaceInfo>?,
    var party_id: String?,
    var icon: String?,
    var level: Int? = 0,
    val origin_level: Int? = 0,
    val room_mode: Int? = 1,
    val privilege_level: String?,
    val auto_lock_mic: Boolean = false,
    val block_status: Boolean = false
) : BaseBean
