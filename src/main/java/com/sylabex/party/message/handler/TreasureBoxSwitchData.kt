/*
 * A bean with a nullable user info and a nullable party box info, carried as a BaseBean payload.
 */
package com.sylabex.party.message.handler

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.PartyBoxInfo

data class TreasureBoxSwitchData(
    val user_info: UserInfo?,

    val party_box_info: PartyBoxInfo?

) : BaseBean
