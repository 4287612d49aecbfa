/*
 * Bean pairing a type id with its text, read from JSON keys type_id and type_text.
 */
package com.sylabex.party.heat

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class RecType(
    @JsonFieldName("type_id")
    val typeId: String,
    @JsonFieldName("type_text")
    val typeText: String
) : BaseBean
