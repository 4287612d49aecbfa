/*
 * Immutable tab entry; @Keep stops code shrinking from removing or renaming it, and @JsonFieldName
 * gives each property its key.
 */
package com.sylabex.ofo.business.home.entity

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
data class DressupShopTabItem(
    @JsonFieldName("resource_type")
    val resourceType: String,
    @JsonFieldName("tab_name")
    val tabName: String
)
