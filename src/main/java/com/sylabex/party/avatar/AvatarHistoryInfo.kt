/*
 * One avatar history entry; all fields but raw_fileid have defaults.
 */
package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean

data class AvatarHistoryInfo(
    val product_id: String? = "",
    val fileid: String? = "",
    val expire_ts: Long? = 0L,
    val raw_fileid: String?
) : BaseBean
