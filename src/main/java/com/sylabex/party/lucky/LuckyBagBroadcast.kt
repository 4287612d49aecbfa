/*
 * Holds the announcement of a lucky bag sent in a party, with the sender's uid, avatar and name,
 * the party id and the total price.
 */
package com.sylabex.party.lucky

import app.common.JsonFieldName
import com.sylabex.core.platform.BaseBean

/**
 * The duration defaults to 6000 when not given.
 */
data class LuckyBagBroadcast(
    val type: String,
    val duration: Long = 6000L,
    @JsonFieldName("sender_uid")
    val senderUid: String,
    @JsonFieldName("sender_avatar")
    val senderAvatar: String,
    @JsonFieldName("sender_name")
    val senderName: String,
    @JsonFieldName("party_id")
    val partyId: String,
    @JsonFieldName("total_price")
    val totalPrice: Int
) : BaseBean
