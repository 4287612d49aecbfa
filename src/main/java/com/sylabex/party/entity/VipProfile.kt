/*
 * Gson-mapped snapshot of a user's VIP state: identity, level, lifetime and period points, and the
 * current and next level configurations.
 */
package com.sylabex.party.entity

import com.google.gson.annotations.SerializedName
import com.sylabex.core.platform.BaseBean

/**
 * Defaults on every parameter let missing JSON keys stay zero, empty or null.
 */
data class VipProfile(
    @SerializedName("user_id") var userId: Long = 0L,
    @SerializedName("username") var username: String = "",
    @SerializedName("avatar") var avatar: String = "",
    @SerializedName("vip_level") var vipLevel: Int = 0,
    @SerializedName("is_vip") var isVip: Boolean = false,
    @SerializedName("total_points") var totalPoints: Long = 0L,
    @SerializedName("period_points") var periodPoints: Long = 0L,
    @SerializedName("period_end_at") var periodEndAt: String? = null,
    @SerializedName("current_level_config") var currentLevelConfig: VipLevelConfig = VipLevelConfig(),
    @SerializedName("next_level_config") var nextLevelConfig: VipLevelConfig? = null,
    @SerializedName("coins_per_point") var coinsPerPoint: Int = 0
) : BaseBean
