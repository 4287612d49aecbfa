package com.sylabex.party.manager

import com.sylabex.ofo.business.login.entity.UserInfo

/** The badge a chat row shows after a sender's name. */
object UserBadgeUtils {
    /**
     * The sender's first worn medal (its thumbnail, else its file id); null when the user wears
     * none, so callers fall back to the cached or fetched icon.
     */
    @JvmStatic
    fun getBadgeIcon(user: UserInfo): String? {
        val medal = user.medalList?.firstOrNull { it.isWear } ?: return null
        return medal.thumbnail.ifEmpty { medal.fileId }.ifEmpty { null }
    }
}
