package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

/**
 * The ids of a room's users on mic (nbroadcasters) and in the audience (naudience), as the
 * party_member_num request returns them.
 */
data class MemberNumber(
    val nbroadcasters: List<String> = emptyList(),
    val naudience: List<String> = emptyList()
) : BaseBean
