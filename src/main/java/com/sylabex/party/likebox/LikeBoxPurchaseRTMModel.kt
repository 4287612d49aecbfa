/*
 * Holds a like box purchase payload read from JSON, where @JsonFieldName maps like_button_info and
 * user_info onto likeInfo and userInfo.
 */
package com.sylabex.party.likebox

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.LikeInfo
import json.JsonFieldName

data class LikeBoxPurchaseRTMModel(
    @JsonFieldName("like_button_info")
    val likeInfo: LikeInfo?,
    @JsonFieldName("user_info")
    val userInfo: UserInfo?,
    val resources: List<LikePartyBoxResource>?,
    val amount: Int
) : BaseBean
