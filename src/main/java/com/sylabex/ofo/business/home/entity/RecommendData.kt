/*
 * Holds a user info list and a party room list, both non-null and without defaults.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.PartyRoom

data class RecommendData(
    val user_info_list: List<UserInfo>,
    val party_info_list: List<PartyRoom>
) : BaseBean
