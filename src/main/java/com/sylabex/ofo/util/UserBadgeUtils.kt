package com.sylabex.ofo.util

import com.sylabex.ofo.business.login.entity.UserInfo

/** The badge shown beside a user's name in the party chat. */
object UserBadgeUtils {
    /**
     * The icon of the medal [userInfo] wears (its thumbnail: a url or an image id), or null when it
     * wears none or the profile carries no medals.
     */
    @JvmStatic
    fun getBadgeIcon(userInfo: UserInfo): String? =
        userInfo.medalList?.firstOrNull { it.isWear }?.thumbnail?.takeIf { it.isNotEmpty() }
}
