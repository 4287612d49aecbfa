/*
 * Avatar record whose type, file id and expiry are all required.
 */
package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean

data class AvatarInfo(
    val avatar_type: Int,
    val fileid: String,
    val expire_ts: Long
) : BaseBean
