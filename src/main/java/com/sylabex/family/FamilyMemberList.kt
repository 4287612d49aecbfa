/*
 * Holds one page of members, which may be null, plus a has_next flag.
 */
package com.sylabex.family

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class FamilyMemberList(
    val list: List<FamilyMember>? = null,
    @JsonFieldName("has_next")
    val hasNext: Boolean
) : BaseBean
