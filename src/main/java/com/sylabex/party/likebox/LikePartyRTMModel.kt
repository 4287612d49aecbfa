/*
 * Models a like-party message read from JSON: the like button info and avatar are required, while
 * the buyer nickname, user info and granted resource may be null.
 */
package com.sylabex.party.likebox

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.LikeInfo
import json.JsonFieldName

data class LikePartyRTMModel(
    @JsonFieldName("like_button_info") val likeInfo: LikeInfo,
    val avatar: String,
    @JsonFieldName("buyer_nickname") val buyerName: String?,
    @JsonFieldName("user_info") val userInfo: UserInfo?,
    val resource: LikePartyBoxResource?
) :
    BaseBean
