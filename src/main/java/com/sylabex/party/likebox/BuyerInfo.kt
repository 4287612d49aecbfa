/*
 * Holds a buyer's id, avatar and nickname, read from the user_id, avatar and nickname JSON fields.
 */
package com.sylabex.party.likebox

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class BuyerInfo(
    @JsonFieldName("user_id") val userId: String,
    @JsonFieldName("avatar") val avatar: String,
    @JsonFieldName("nickname") val nickname: String,
) : BaseBean
