/*
 * Describes a reward's resource name and images, with all three fields defaulting to empty
 * strings.
 */
package com.sylabex.party.dailyreward

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class ResourceInfo(
    val name: String ?= "",
    val thumbnail: String = "",
    @JsonFieldName("fileid") val fileId: String = "",
) : BaseBean
