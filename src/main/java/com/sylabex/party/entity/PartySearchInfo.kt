/*
 * Immutable data class implementing BaseBean that groups a PartyRoom list with a UserInfo list;
 * neither list is declared nullable.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class PartySearchInfo(
    val party: List<PartyRoom>,
    val user: List<UserInfo>
) : BaseBean
