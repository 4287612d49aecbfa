/*
 * Holds one activity template, with its id read from the JSON field "r_id".
 */
package com.sylabex.party.activity

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class ActivityTemplate(
    @field:JsonFieldName("r_id")
    val id: String,
    val cover: String,
    val name: String,
    val desc: String,
) : BaseBean
