package com.sylabex.ofo.util

import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * The badge image of this user's still-valid new-user tag: either a full URL or an image id
 * that the caller appends to the image endpoint. Null when there is no valid tag or it has no
 * icon, in which case callers fetch the tag by user id instead.
 */
fun UserInfo.getTeamGeneId(): String? =
    getNewUserTag(System.currentTimeMillis() / 1000, this)?.icon?.takeIf { it.isNotEmpty() }
