/*
 * One gift-wall entry mapped from the gift_num and gift_info keys; count and intimacy default to
 * 0, gift to null.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

data class CpGiftWallItem(
    @SerializedName("gift_num") val num: Int = 0,
    @SerializedName("gift_info") val gift: Gift? = null,
    val intimacy: Int = 0
) : BaseBean
