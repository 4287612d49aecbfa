/*
 * Describes one gift-grab winner, with nickname, avatar, win count and gift thumbnail, mapped from
 * JSON keys.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class GiftGrabWinner(
    val nickname: String,
    val avatar: String,
    @JsonFieldName("win_cnt")
    val giftNum: Int,
    @JsonFieldName("gift_thumbnail")
    val giftThumbnail: String
) : BaseBean
