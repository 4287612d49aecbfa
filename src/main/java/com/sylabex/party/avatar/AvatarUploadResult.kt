/*
 * Upload response carrying the file id, which defaults to empty.
 */
package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean

data class AvatarUploadResult(
    val fileid: String? = ""
) : BaseBean
