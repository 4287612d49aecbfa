/*
 * One page of recommended users; has_next decides whether loadData lets the list ask for another
 * page.
 */
package com.sylabex.party.discover

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import json.JsonFieldName

data class RecUserList(
    val list: List<UserInfo>? = null,
    @JsonFieldName("has_next") val hasNext: Boolean,
) : BaseBean
