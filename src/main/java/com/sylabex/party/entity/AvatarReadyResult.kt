/*
 * Mutable avatar result whose fields default to false and empty strings.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class AvatarReadyResult(
    var need_notify: Boolean = false,
    var fileid: String = "",
    var virtual_avatar: String = ""
) : BaseBean
