/*
 * Holds a page of party rooms together with the caller's own room, user info, banners and paging
 * flags.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.VirtualInfo

/**
 * Among the non-nullable fields, only cost_coins has no default, and daily_check_in defaults to
 * -1.
 */
data class PartyListResult(
    var own_party: PartyRoom?,
    var parties_info: List<PartyRoom>,
    var user_info: VirtualInfo?,
    var has_next: Boolean = false,
    var daily_check_in: Int = -1,
    var can_create: Boolean = false,
    var cost_coins: Int,
    var banners:List<PartyActivitiesBanner>?,
) : BaseBean
