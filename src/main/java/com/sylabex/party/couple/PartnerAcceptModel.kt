/*
 * Maps the JSON keys sender_info, receiver_info and partner_type onto properties; either user may
 * be null, but the type string is required.
 */
package com.sylabex.party.couple

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo
import json.JsonFieldName

data class PartnerAcceptModel(
    @JsonFieldName("sender_info")
    val senderInfo: UserInfo?,
    @JsonFieldName("receiver_info")
    val receiverInfo: UserInfo?,
    @JsonFieldName("partner_type")
    val type: String,
) : BaseBean
