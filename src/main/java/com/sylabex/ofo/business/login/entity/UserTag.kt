/*
 * Pairs a tag id and name, from tag_id and tag_name, with a selected flag starting false.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean
import serialization.JsonFieldName

data class UserTag(
    @JsonFieldName("tag_id")
    val tagId: String,
    @JsonFieldName("tag_name")
    val tagName: String,
    var selected: Boolean = false
) : BaseBean
