package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

/**
 * @property allTags List<UserTag>  tags部分
 * @property myTags MutableList<UserTag>?
 * @constructor
 */
data class AllUserTags(
    @JsonFieldName("all_tag_infos")
    val allTags: List<UserTag>,
    @JsonFieldName("tag_infos")
    var myTags: MutableList<UserTag?>?
): BaseBean
