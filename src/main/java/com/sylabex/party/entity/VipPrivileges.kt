/*
 * Gson-mapped record of a VIP level's decorations, benefits and unlocked versus total counts.
 */
package com.sylabex.party.entity

import com.google.gson.annotations.SerializedName
import com.sylabex.core.platform.BaseBean

/**
 * All parameters default, so keys absent from JSON stay zero or empty.
 */
data class VipPrivileges(
    @SerializedName("level") var level: Int = 0,
    @SerializedName("exclusive_decorations") var exclusiveDecorations: List<VipDecoration> = emptyList(),
    @SerializedName("benefits") var benefits: List<VipBenefit> = emptyList(),
    @SerializedName("unlocked_count") var unlockedCount: Int = 0,
    @SerializedName("total_count") var totalCount: Int = 0
) : BaseBean
