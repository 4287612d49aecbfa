/*
 * Holds the current user's real and virtual profiles plus the card, show, forbidden and vclub
 * flags read by SelfCardClickListener.
 */
package com.sylabex.party.findmyone

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class SelfCardInfo(
    val real_info: UserInfo,
    val virtual_info: UserInfo,
    val has_card: Boolean,
    val is_show: Boolean,
    val is_forbidden: Boolean,
    val is_in_vclub: Boolean,
) : BaseBean
