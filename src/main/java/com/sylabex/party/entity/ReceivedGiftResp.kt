/*
 * Received gift items, defaulting to empty, plus nullable CP gift-wall data and rings under
 * JsonFieldName keys.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import json.JsonFieldName

data class ReceivedGiftResp(
    val received_gifts: List<ReceivedGiftItem> = mutableListOf(),
    @field:JsonFieldName("received_cp_gift")
    val cpGifts: CpGiftWallResp?,
    @field:JsonFieldName("received_rings")
    val cpRings: List<Gift>?
) : BaseBean
