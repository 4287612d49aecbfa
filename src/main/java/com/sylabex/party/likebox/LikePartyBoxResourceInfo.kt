/*
 * Holds a resource's display name, with an optional file id and thumbnail.
 */
package com.sylabex.party.likebox

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class LikePartyBoxResourceInfo(
    val name: String,
    @JsonFieldName("fileid") val fileId: String?,
    val thumbnail: String?
) : BaseBean
