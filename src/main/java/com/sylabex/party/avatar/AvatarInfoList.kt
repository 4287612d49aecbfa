/*
 * Wraps a nullable list of AvatarInfo items as a BaseBean.
 */
package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean

data class AvatarInfoList(
    val avatar_list: List<AvatarInfo>?,
) : BaseBean
