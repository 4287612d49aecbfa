/*
 * Describes a broadcast background by its file id and type string.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class CommonBroadcastBg(
    @field:JsonFieldName("file_id")
    val fileId: String,
    val type: String,
) : BaseBean
