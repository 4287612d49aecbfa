/*
 * Holds a record ID, gift, sender, receiver, privilege text and current level under snake_case
 * names; only curr_level is non-null.
 */
package com.sylabex.party.couple

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.Gift

data class PartyCpUpgradeModel(
    val record_id: String?,
    val gift_info: Gift?,
    val sender_info: UserInfo?,
    val receiver_info: UserInfo?,
    val curr_level: Int,
    val privilege: String?
) : BaseBean
