/*
 * Holds what a new-member banner shows: its visibility, an expiry time that callers must supply
 * (it may be null), optional text, and a remote icon URL or a default local icon.
 */
package com.sylabex.ofo.business.chat.views

import com.sylabex.ofo.R

data class ImNewMemberBannerData(
    val shouldShow: Boolean = true,
    val expireAt: Long?,
    val text: String? = null,
    val leftIconUrl: String? = null,
    val leftIconRes: Int = R.mipmap.app_icon_new_member_gift
)
