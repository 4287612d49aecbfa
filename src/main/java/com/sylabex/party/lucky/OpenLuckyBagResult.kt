/*
 * Holds a JSON-mapped record of a type, count, price, resource file id and resource type with an
 * optional message; three fields use renamed keys.
 */
package com.sylabex.party.lucky

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class OpenLuckyBagResult(
    @JsonFieldName("lucky_bag_type")
    val type: String,
    val num: Int,
    val price: Int,
    @JsonFieldName("resource_fileid")
    val thumbnail: String,
    @JsonFieldName("resource_type")
    val resourceType: String,
    val msg: String?,
) : BaseBean
