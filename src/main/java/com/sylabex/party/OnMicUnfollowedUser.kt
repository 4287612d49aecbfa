/*
 * Holds an avatar, an id read from the user_id field, and a mutable selected flag that defaults to
 * true.
 */
package com.sylabex.party

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class OnMicUnfollowedUser(
    val avatar: String,
    @JsonFieldName("user_id") val userId: String,
    var selected: Boolean = true
) : BaseBean
