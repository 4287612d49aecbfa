/*
 * Holds one lucky bag: the sender's avatar and name, a required id and type string, and its
 * optional gift list, coin and keyword contents.
 */
package com.sylabex.party.lucky

import app.common.JsonFieldName
import com.sylabex.core.platform.BaseBean

/**
 * Coins and keyword use the same item type, and any sender field or content may be null, so
 * readers must allow for each being absent.
 */
data class LuckyBag(
    @JsonFieldName("sender_user_avatar")
    val senderAvatar: String?,
    @JsonFieldName("sender_user_name")
    val senderName: String?,
    @JsonFieldName("lucky_bag_id")
    val id: String,
    @JsonFieldName("lucky_bag_type")
    val type: String,
    val gift: List<LuckyBagGiftItem>?,
    val coins: LuckyBagCoinAndKeyWordItem?,
    val keyword: LuckyBagCoinAndKeyWordItem?,
) : BaseBean
