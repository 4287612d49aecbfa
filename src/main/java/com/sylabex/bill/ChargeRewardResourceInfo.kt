/*
 * Nested resource details for a reward item: file id, name and thumbnail strings.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class ChargeRewardResourceInfo(
    @JsonFieldName("fileid") val fileId: String,
    @JsonFieldName("name") val name: String,
    @JsonFieldName("thumbnail") val thumbnail: String
) : BaseBean
