/*
 * Holds one member badge's state for a party: rank flags, level, whether it is worn, and the
 * linked PartyRoom.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class MemberBadgeInfo(
    val group_total_first: Boolean,
    val group_weekly_first: Boolean,
    val in_group: Boolean,
    val inactive: Boolean,
    val is_host: Boolean,
    val level: Int,
    val is_wearing: Boolean,
    val member_group_name: String,
    val party_id: String,
    val party_info: PartyRoom
) : BaseBean
