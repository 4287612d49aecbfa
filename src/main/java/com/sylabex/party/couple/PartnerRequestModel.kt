/*
 * Maps the JSON keys request_id, gift_info, sender_info and receiver_info onto properties; only
 * the request ID is non-null, so the gift and both users may be absent.
 */
package com.sylabex.party.couple

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.Gift
import json.JsonFieldName

data class PartnerRequestModel(
    @JsonFieldName("request_id")
    val requestId: String,
    @JsonFieldName("gift_info")
    val giftInfo: Gift?,
    @JsonFieldName("sender_info")
    val senderInfo: UserInfo?,
    @JsonFieldName("receiver_info")
    val receiverInfo: UserInfo?,
) : BaseBean
