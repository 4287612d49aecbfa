/*
 * Carries three nullable string ids that default to empty strings.
 */
package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean

data class AvatarPushInfo(
    val fileid: String? = "",
    val raw_fileid: String? = "",
    val product_id: String? = ""
) : BaseBean
