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
