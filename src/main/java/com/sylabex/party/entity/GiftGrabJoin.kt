/*
 * Carries the data for joining a gift grab: the sender, team type, an H5 URL with its fullscreen
 * flag and height, and content text.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import json.JsonFieldName

data class GiftGrabJoin(
    @JsonFieldName("sender_info")
    val sender: UserInfo?,
    @JsonFieldName("team_type")
    val teamType: String,
    @JsonFieldName("h5_url")
    val url: String,
    val fullscreen: Boolean = false,
    @JsonFieldName("h5_height")
    val h5Height: String? = "1.6",
    val content: String
): BaseBean
