/*
 * Gift-wall response carrying achieved and total progress plus a nullable list of CpGiftWallItem
 * entries.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

data class CpGiftWallResp(
    @SerializedName("achieved_progress")val achievedProgress: Int,
    @SerializedName("total_progress")val totalProgress: Int,
    val gifts: List<CpGiftWallItem>?
) : BaseBean
