package com.sylabex.ofo.util

import com.sylabex.ofo.business.login.entity.NewUserTag
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * The new-user tag of [user] while it is still valid at [nowSeconds] (epoch seconds). A tag with a
 * non-positive expiry counts as expired.
 */
fun getNewUserTag(nowSeconds: Long, user: UserInfo?): NewUserTag? {
    val tag = user?.tag?.newUser ?: return null
    return if (tag.expireTs > 0 && nowSeconds <= tag.expireTs) tag else null
}

/**
 * The badge image of this user's still-valid new-user tag (an image id, or a full "http" URL): the
 * one the user info carries, else the one the party tag cache holds for the user; null when
 * neither has one (the message binder then fetches it by user id).
 */
fun UserInfo.getTeamGeneId(): String? =
    getNewUserTag(System.currentTimeMillis() / 1000L, this)?.icon?.takeIf { it.isNotEmpty() }
        ?: com.sylabex.party.manager.PartyNewUserTagRepo.getCachedIcon(user_id)
